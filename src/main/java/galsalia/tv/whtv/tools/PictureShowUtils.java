/*
 * Decodes twice: the first pass reads only the bounds, the second decodes with a power-of-two
 * sample size. A final scale then brings the long side down to size.
 */
package galsalia.tv.whtv.tools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

public class PictureShowUtils {

	/**
	 * 读取图片文件，长边缩小到约size像素（size为0时原样），文件不存在时返回null
	 */
	public static Bitmap getImage(String path, int size) {
		if (!new File(path).isFile()) return null;
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, opts);
		int max = Math.max(opts.outWidth, opts.outHeight);
		opts.inJustDecodeBounds = false;
		opts.inSampleSize = 1;
		if (size > 0) {
			// Example: a long side of 1000 with size 300 moves to 2 (500 ≥ 300) and stops there
			// (250 < 300). The 500-pixel decode is then scaled to 300.
			while (max / (opts.inSampleSize * 2) >= size) {
				opts.inSampleSize *= 2;
			}
		}
		Bitmap bmp = BitmapFactory.decodeFile(path, opts);
		if (bmp == null || size <= 0) return bmp;
		int w = bmp.getWidth();
		int h = bmp.getHeight();
		int m = Math.max(w, h);
		if (m <= size) return bmp;
		return Bitmap.createScaledBitmap(bmp, Math.max(1, w * size / m), Math.max(1, h * size / m), true);
	}
}

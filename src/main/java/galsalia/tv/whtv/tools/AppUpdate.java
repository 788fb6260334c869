/*
 * Handles self-update in three steps that must run in order. checkAppEdtion reads the version
 * reply and stores msg and url. downLoadFile fetches that url to a fixed file on external storage
 * and reports progress through a Handler. openFile hands the file to the package installer.
 * downLoadFile depends on the url saved by a check that got that far.
 */
package galsalia.tv.whtv.tools;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.http.HttpEntity;
import org.json.JSONObject;

import galsalia.tv.whtv.framework.MainActivity;
import galsalia.tv.whtv.net.HttpHelper;

/**
 * 检查并下载新版本
 */
public class AppUpdate {
	private final String URL = "http://service.example/capi/getversion.php";
	private final String FILE_NAME = "whtv.apk";
	/** 更新提示信息 **/
	private String msg = "";
	/** 新版本文件地址 **/
	private String url;

	/**
	 * 后台版本号大于已安装的versionCode时返回true，任何失败返回false
	 */
	public boolean checkAppEdtion(Context context) {
		try {
			JSONObject obj = new JSONObject(HttpHelper.doGet(URL, null));
			int vcode = obj.getInt("vcode");
			msg = obj.getString("msg");
			url = obj.getString("url");
			int current = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
			// Example: a server vcode of 2 against an installed versionCode of 1 gives true; equal
			// codes give false.
			return vcode > current;
		} catch (Exception e) {
			// Any failure, including a missing key, returns false. msg and url may already hold
			// values from keys read before the failure.
			e.printStackTrace();
			return false;
		}
	}

	public String getMsg() {
		return msg;
	}

	/**
	 * 下载新版本，进度变化时发送APP_DOWNING（arg1为百分比），失败时发送APP_DOWNLOAD_FAILED并返回null
	 */
	public File downLoadFile(Handler handler) {
		File dir = new File(Environment.getExternalStorageDirectory() + FileChangedString.File_INPUT_PATH);
		dir.mkdirs();
		// A file left by an earlier download under the same name is overwritten.
		File file = new File(dir, FILE_NAME);
		try {
			HttpEntity entity = HttpHelper.getEntity(url, null, 1);
			long total = entity.getContentLength();
			long done = 0;
			int percent = -1;
			try (InputStream in = entity.getContent(); OutputStream out = new FileOutputStream(file)) {
				byte[] buf = new byte[8192];
				int len;
				while ((len = in.read(buf)) != -1) {
					out.write(buf, 0, len);
					done += len;
					// percent starts at -1, so the first chunk always reports. After that a
					// message goes out only when the whole percent changes: for 200 bytes,
					// reaching 3 bytes gives 1%. With an unknown length (total ≤ 0) no progress is
					// sent.
					if (total > 0 && (int) (done * 100 / total) != percent) {
						percent = (int) (done * 100 / total);
						handler.obtainMessage(MainActivity.APP_DOWNING, percent, 0).sendToTarget();
					}
				}
			}
			return file;
		} catch (Exception e) {
			e.printStackTrace();
			// A partly written file stays on disk. The caller gets null, and openFile ignores
			// null.
			handler.sendEmptyMessage(MainActivity.APP_DOWNLOAD_FAILED);
			return null;
		}
	}

	/**
	 * 打开安装程序，file为null时不做任何事
	 */
	public void openFile(File file, Context context) {
		if (file == null) return;
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		context.startActivity(intent);
	}
}

/*
 * Keeps the local records of video uploads in one SQLite table. getObj hands out one shared helper
 * bound to the application context, onCreate builds the table the first time the database is
 * opened, and queryDataByPath maps one row into an UploadData. The schema is version 1 and
 * onUpgrade does nothing.
 */
package galsalia.tv.whtv.module.uploadservice;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import galsalia.tv.whtv.UploadData;
import galsalia.tv.whtv.tools.FileChangedString;

/**
 * 上传视频的本地记录
 */
public class UploadDBTools extends SQLiteOpenHelper {
	private static final String TABLE = "upload";
	/**
	 * The single shared instance, created lazily under the class lock in getObj.
	 */
	private static UploadDBTools obj;

	private UploadDBTools(Context context) {
		super(context, FileChangedString.File_DATABASE_PATH, null, 1);
	}

	public static synchronized UploadDBTools getObj(Context context) {
		// Only the application context is kept, because the instance lives for the whole process
		// rather than for one screen.
		if (obj == null) obj = new UploadDBTools(context.getApplicationContext());
		return obj;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// vid is the autoincrement key. path has no unique constraint, so several rows may share
		// the same path.
		db.execSQL("CREATE TABLE " + TABLE + " (vid INTEGER PRIMARY KEY AUTOINCREMENT, path TEXT, key TEXT, title TEXT, info TEXT, vtime TEXT, "
				+ "fileSize INTEGER, blok INTEGER, readLength INTEGER, progress INTEGER, isDone INTEGER, "
				+ "idx INTEGER, image TEXT, url TEXT, type INTEGER, good INTEGER, watch INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * 按文件路径查找记录，没有时返回null
	 */
	public UploadData queryDataByPath(String path) {
		// Matches the exact path through a bound argument. If several rows match, only the first
		// row the cursor returns is used.
		Cursor c = getReadableDatabase().query(TABLE, null, "path=?", new String[] { path }, null, null, null);
		try {
			if (!c.moveToFirst()) return null;
			UploadData data = new UploadData();
			data.setVid(c.getInt(c.getColumnIndexOrThrow("vid")));
			data.setPath(c.getString(c.getColumnIndexOrThrow("path")));
			data.setKey(c.getString(c.getColumnIndexOrThrow("key")));
			data.setTitle(c.getString(c.getColumnIndexOrThrow("title")));
			data.setInfo(c.getString(c.getColumnIndexOrThrow("info")));
			data.setVtime(c.getString(c.getColumnIndexOrThrow("vtime")));
			data.setFileSize(c.getLong(c.getColumnIndexOrThrow("fileSize")));
			data.setBlok(c.getInt(c.getColumnIndexOrThrow("blok")));
			data.setReadLength(c.getInt(c.getColumnIndexOrThrow("readLength")));
			data.setProgress(c.getInt(c.getColumnIndexOrThrow("progress")));
			data.setIsDone(c.getInt(c.getColumnIndexOrThrow("isDone")));
			data.setIdx(c.getInt(c.getColumnIndexOrThrow("idx")));
			data.setImage(c.getString(c.getColumnIndexOrThrow("image")));
			data.setUrl(c.getString(c.getColumnIndexOrThrow("url")));
			data.setType(c.getInt(c.getColumnIndexOrThrow("type")));
			data.setGood(c.getInt(c.getColumnIndexOrThrow("good")));
			data.setWatch(c.getInt(c.getColumnIndexOrThrow("watch")));
			return data;
		} finally {
			// Runs on every exit, including the early null return and a column lookup that throws.
			c.close();
		}
	}
}

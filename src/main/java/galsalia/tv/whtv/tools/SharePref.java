/*
 * Stores the signed-in user's state in one private preferences file. Each pair of methods writes
 * and reads one key. Writes use commit, and reads fall back to false, an empty string or 0 when a
 * key was never stored. Every instance opens the same file by name, so a value saved through one
 * instance can be read through another.
 */
package galsalia.tv.whtv.tools;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 用户信息存储，私有的SharedPreferences文件"WHTV2_USER"，与ShareData的"WHTV2"分开
 */
public class SharePref {
	private final String SHARE_NAME = "WHTV2_USER";
	private final int SHARE_MODE = Context.MODE_PRIVATE;
	private final String KEY_LOGIN = "KEY_LOGIN";
	private final String KEY_UID = "KEY_UID";
	private final String KEY_UUID = "KEY_UUID";
	private final String KEY_USER_NAME = "KEY_USER_NAME";
	private final String KEY_USER_NUMBER = "KEY_USER_NUMBER";
	private final String KEY_UPLOAD_PIC = "KEY_UPLOAD_PIC";
	private final String KEY_RANDOM_HEAD_PIC = "KEY_RANDOM_HEAD_PIC";
	private final String KEY_GET_LOGIN_TIME = "KEY_GET_LOGIN_TIME";
	private final String KEY_INITIAL_COINS = "KEY_INITIAL_COINS";
	private SharedPreferences shared;

	public SharePref(Context context) {
		shared = context.getSharedPreferences(SHARE_NAME, SHARE_MODE);
	}

	public void saveLogin(boolean login) {
		shared.edit().putBoolean(KEY_LOGIN, login).commit();
	}

	public boolean getLogin() {
		return shared.getBoolean(KEY_LOGIN, false);
	}

	public void saveUid(String uid) {
		shared.edit().putString(KEY_UID, uid).commit();
	}

	public String getUid() {
		// Empty string when no uid has been saved, as before login.
		return shared.getString(KEY_UID, "");
	}

	public void saveUuid(String uuid) {
		shared.edit().putString(KEY_UUID, uuid).commit();
	}

	public String getUuid() {
		return shared.getString(KEY_UUID, "");
	}

	public void saveUserName(String name) {
		shared.edit().putString(KEY_USER_NAME, name).commit();
	}

	public String getUserName() {
		return shared.getString(KEY_USER_NAME, "");
	}

	/**
	 * 手机号
	 */
	public void saveUserNumber(String number) {
		shared.edit().putString(KEY_USER_NUMBER, number).commit();
	}

	public String getUserNumber() {
		return shared.getString(KEY_USER_NUMBER, "");
	}

	/**
	 * This class has no setter for this key or for KEY_RANDOM_HEAD_PIC. It returns whatever string
	 * is stored under the key in the file.
	 */
	public String getUploadPic() {
		return shared.getString(KEY_UPLOAD_PIC, "");
	}

	public String getRandomHeadPic_str() {
		return shared.getString(KEY_RANDOM_HEAD_PIC, "");
	}

	/**
	 * 签到日期
	 */
	public void saveUserGetLoginTime(String time) {
		shared.edit().putString(KEY_GET_LOGIN_TIME, time).commit();
	}

	public String getUserGetLoginTime() {
		return shared.getString(KEY_GET_LOGIN_TIME, "");
	}

	public void saveInitialCoins(int coins) {
		shared.edit().putInt(KEY_INITIAL_COINS, coins).commit();
	}

	public int getInitialCoins() {
		// 0 until a coin count has been saved.
		return shared.getInt(KEY_INITIAL_COINS, 0);
	}
}

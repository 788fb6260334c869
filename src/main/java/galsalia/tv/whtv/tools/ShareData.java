/*
 * Wraps one private SharedPreferences file named "WHTV2" with typed save/get pairs, one key per
 * setting: login state, sign time, cached JSON for ads and backend messages, push user ID, and
 * game counters and flags. Every save commits before returning, and every get supplies a default
 * when the key was never written. MsgUtils parses the backend and yao-message JSON stored here.
 */
package galsalia.tv.whtv.tools;

import android.content.Context;
import android.content.SharedPreferences;

public class ShareData {
	private final String SHARE_NAME = "WHTV2";
	private final int SHARE_MODE = Context.MODE_PRIVATE;
	/**
	 * These key strings are the names stored on the device, so renaming one makes previously saved
	 * values unreachable.
	 */
	private final String KEY_SIGN_TIME = "KEY_SIGN_TIME";
	private final String KEY_IS_LOGIN = "KEY_IS_LOGIN";
	private final String KEY_AD_JSON = "KEY_AD_JSON";
	private final String KEY_BACKEND_JSON = "KEY_BACKEND_JSON";
	private final String KEY_MP3 = "KEY_MP3";
	private final String KEY_PUSH_USER_ID = "KEY_PUSH_USER_ID";
	private final String KEY_UTERM = "KEY_UTERM";
	private final String KEY_LAST_MSG_ID = "KEY_LAST_MSG_ID";
	private final String KEY_FIRST = "KEY_FIRST";
	private final String KEY_300_RIGESTER = "KEY_300_RIGESTER";
	private final String KEY_YSZ_RATE = "KEY_YSZ_RATE";
	private final String KEY_YSZ_RATENUM = "KEY_YSZ_RATENUM";
	private final String KEY_YSZ_GOD_GUIZE = "KEY_YSZ_GOD_GUIZE";
	private final String KEY_YAO_MSG = "KEY_YAO_MSG";
	private final String KEY_UNIQUE_GAME_NUM = "KEY_UNIQUE_GAME_NUM";
	private final String KEY_UNIQUE_GAME_TERMNUM = "KEY_UNIQUE_GAME_TERMNUM";
	private SharedPreferences shared;

	public ShareData(Context context) {
		// Android returns one shared preferences object per file name within a process, so
		// separate ShareData instances see each other's writes.
		shared = context.getSharedPreferences(SHARE_NAME, SHARE_MODE);

	}

	public void saveSignTime(long time) {
		// commit() writes synchronously on the calling thread, so every save here blocks until the
		// value is on disk.
		shared.edit().putLong(KEY_SIGN_TIME, time).commit();
	}

	public long getSignTime() {
		// Returns 0 when nothing was saved, so a never-saved sign time cannot be told apart from a
		// saved 0.
		return shared.getLong(KEY_SIGN_TIME, 0);
	}

	public void saveIsLogin(boolean isLogin) {
		shared.edit().putBoolean(KEY_IS_LOGIN, isLogin).commit();
	}

	public boolean getIsLogin() {
		return shared.getBoolean(KEY_IS_LOGIN, false);
	}
	
	public void saveAD(String ad){
		shared.edit().putString(KEY_AD_JSON, ad).commit();
	}
	
	public String getAD(){
		return shared.getString(KEY_AD_JSON, "");
	}
	
	public void saveBackend(String ad){
		shared.edit().putString(KEY_BACKEND_JSON, ad).commit();
	}
	
	public String getBackend(){
		// The "" default is unparsable JSON, which sends MsgUtils to its resource fallbacks.
		return shared.getString(KEY_BACKEND_JSON, "");
	}
	
	public void saveMp3(String ad){
		shared.edit().putString(KEY_MP3, ad).commit();
	}
	
	public String getMp3(){
		return shared.getString(KEY_MP3, "");
	}
	
	public void savePushUserID(String ad){
		shared.edit().putString(KEY_PUSH_USER_ID, ad).commit();
	}
	
	public String getPushUserID(){
		return shared.getString(KEY_PUSH_USER_ID, "");
	}
	
	public void saveUterm(String uterm){
		shared.edit().putString(KEY_UTERM, uterm).commit();
	}
	
	public String getUterm(){
		return shared.getString(KEY_UTERM, "");
	}
	
	public void saveLastSysMsgID(String sys_msg_id){
		shared.edit().putString(KEY_LAST_MSG_ID, sys_msg_id).commit();
	}
	
	public String getLastSysMsgID(){
		return shared.getString(KEY_LAST_MSG_ID, "");
	}
	
	public void saveFirst(){
		// Only ever stores false. Because getFirst defaults to true, it returns true until
		// saveFirst is called once and false from then on, and nothing here resets it.
		shared.edit().putBoolean(KEY_FIRST, false).commit();
	}
	
	public boolean getFirst(){
		return shared.getBoolean(KEY_FIRST, true);
	}
	
	public void save300(boolean is300){
		shared.edit().putBoolean(KEY_300_RIGESTER, is300).commit();
	}
	
	public boolean get300(){
		return shared.getBoolean(KEY_300_RIGESTER, false);
	}
	
	public void saveYszRate(int rate){
		shared.edit().putInt(KEY_YSZ_RATE, rate).commit();
	}
	
	public int getYszRate(){
		// Unsaved values default to 10 here and to 100 in getYszRateNum.
		return shared.getInt(KEY_YSZ_RATE, 10);
	}
	
	public void saveYszRateNum(int ratenum){
		shared.edit().putInt(KEY_YSZ_RATENUM, ratenum).commit();
	}
	
	public int getYszRateNum(){
		return shared.getInt(KEY_YSZ_RATENUM, 100);
	}

	public void saveYSZGodGuize(boolean isGod){
		shared.edit().putBoolean(KEY_YSZ_GOD_GUIZE, isGod).commit();
	}
	
	public boolean getYSZGodGuize(){
		return shared.getBoolean(KEY_YSZ_GOD_GUIZE, true);
	}
	
	public void saveYaoMsg(String yao_msg){
		shared.edit().putString(KEY_YAO_MSG, yao_msg).commit();
	}
	
	public String getYaoMsg(){
		// The "" default makes each of MsgUtils' Yqs/Answer getters return "".
		return shared.getString(KEY_YAO_MSG, "");
	}
	
	public void saveUniqueTermnum(String termnum){
		shared.edit().putString(KEY_UNIQUE_GAME_TERMNUM, termnum).commit();
	}
	
	public String getUniqueTermnum(){
		return shared.getString(KEY_UNIQUE_GAME_TERMNUM, "");
	}
	
	public void saveUniqueNum(int num){
		// The count is stored as an int under its own key, separate from the String termnum.
		// Reading a key with a getter of a different type throws ClassCastException, so each key
		// must keep one type.
		shared.edit().putInt(KEY_UNIQUE_GAME_NUM, num).commit();
	}
	
	public int getUniqueNum(){
		return shared.getInt(KEY_UNIQUE_GAME_NUM, 0);
	}
}

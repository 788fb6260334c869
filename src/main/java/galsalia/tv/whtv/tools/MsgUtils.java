/*
 * Reads display texts from JSON strings cached in ShareData. getGuaMainMsg and getYaoMainMsg fall
 * back to string resources when the stored JSON is absent, unparsable or lacks the key. The four
 * Yqs/Answer getters return "" in those cases instead. Each call creates a new ShareData and
 * parses the whole stored string again, so nothing is cached between calls.
 */
package galsalia.tv.whtv.tools;

import android.content.Context;

import com.galsalia.tv.whtv.R;

import org.json.JSONException;
import org.json.JSONObject;

public class MsgUtils {
	
	public static String getGuaMainMsg(Context mContext) {
		String guaMsg;
		// getBackend returns "" when nothing was saved; new JSONObject("") then throws
		// JSONException, which sends control to the resource fallback.
		String mBackJsonStr=new ShareData(mContext).getBackend();
		try {
			JSONObject mBackObj = new JSONObject(mBackJsonStr);
			guaMsg = mBackObj.getString("guamsg");
		} catch (JSONException e) {
			guaMsg=mContext.getResources().getString(R.string.msg_gua_main);
		}
		return guaMsg;
	}
	
	public static String getYaoMainMsg(Context mContext,int which){
		String yaoMsg;
		String mBackJsonStr=new ShareData(mContext).getBackend();
		try {
			JSONObject mBackObj = new JSONObject(mBackJsonStr);
			// Any which other than 1 or 2, for example 0 or 3, reads yaomsg01 exactly as 1 does.
			if(which==1){
				yaoMsg = mBackObj.getString("yaomsg01");
			}else if(which==2){
				yaoMsg = mBackObj.getString("yaomsg02");
			}else{
				yaoMsg = mBackObj.getString("yaomsg01");
			}
		} catch (JSONException e) {
			// The fallback mirrors the key choice above, so which=2 gets msg_yao_main2 and every
			// other value gets msg_yao_main1.
			if(which==1){
				yaoMsg=mContext.getResources().getString(R.string.msg_yao_main1);
			}else if(which==2){
				yaoMsg=mContext.getResources().getString(R.string.msg_yao_main2);
			}else{
				yaoMsg=mContext.getResources().getString(R.string.msg_yao_main1);
			}
		}
		return yaoMsg;
	}
	
	public static String getYqsMsgTitle(Context mContext){
		String title="";
		String mJsonStr=new ShareData(mContext).getYaoMsg();
		try {
			JSONObject mJsonObj=new JSONObject(mJsonStr);
			// A missing "tmsga" key throws JSONException, so title keeps its initial "", the same
			// result as an empty or unparsable cache.
			title=mJsonObj.getString("tmsga");
		} catch (JSONException e) {
			
		}
		return title;
	}
	
	public static String getYqsMsgText(Context mContext){
		String text="";
		String mJsonStr=new ShareData(mContext).getYaoMsg();
		try {
			JSONObject mJsonObj=new JSONObject(mJsonStr);
			text=mJsonObj.getString("dmsga");
		} catch (JSONException e) {
			
		}
		return text;
	}
	
	public static String getAnswerMsgErrTitle(Context mContext){
		String title="";
		String mJsonStr=new ShareData(mContext).getYaoMsg();
		try {
			JSONObject mJsonObj=new JSONObject(mJsonStr);
			title=mJsonObj.getString("tmsgb");
		} catch (JSONException e) {
			
		}
		return title;
	}
	
	public static String getAnswerMsgErrText(Context mContext){
		String text="";
		String mJsonStr=new ShareData(mContext).getYaoMsg();
		try {
			JSONObject mJsonObj=new JSONObject(mJsonStr);
			text=mJsonObj.getString("dmsgb");
		} catch (JSONException e) {
			
		}
		return text;
	}

}

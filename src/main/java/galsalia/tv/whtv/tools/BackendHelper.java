/*
 * Applies the backend's day or night color to the main background. getDay and getNight pull one
 * color string out of the JSON, and setBackground parses it. The context must be an Activity whose
 * layout holds main_layout_bg.
 */
package galsalia.tv.whtv.tools;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;

import com.galsalia.tv.whtv.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 根据后台设置（ShareData.getBackend）设置主界面背景色
 */
public class BackendHelper {
	private Context context;

	public BackendHelper(Context context) {
		this.context = context;
	}

	/**
	 * 白天的背景色，键"daycolor"
	 */
	public void getDay(String json) throws JSONException {
		// A missing key and a color that cannot be parsed both end as JSONException.
		setBackground(new JSONObject(json).getString("daycolor"));
	}

	/**
	 * 夜间的背景色，键"nightcolor"
	 */
	public void getNight(String json) throws JSONException {
		setBackground(new JSONObject(json).getString("nightcolor"));
	}

	private void setBackground(String color) throws JSONException {
		int c;
		try {
			c = Color.parseColor(color);
		} catch (IllegalArgumentException e) {
			// 颜色格式不对时当作后台数据错误，背景保持不变
			throw new JSONException("bad color: " + color);
		}
		((Activity) context).findViewById(R.id.main_layout_bg).setBackgroundColor(c);
	}
}

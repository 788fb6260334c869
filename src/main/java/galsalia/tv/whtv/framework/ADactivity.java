/*
 * Shows a web page chosen by an integer key taken from the launching intent. onCreate sets up the
 * WebView and starts a worker thread that fetches the ad JSON and saves it only if it parses.
 * Whether the fetch succeeds or fails, the thread then posts SHOW_PAGE, and showPage looks the key
 * up in the saved copy on the main thread.
 */
package galsalia.tv.whtv.framework;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galsalia.tv.whtv.R;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import galsalia.tv.whtv.net.ServerAPI;
import galsalia.tv.whtv.tools.ShareData;

/**
 * 通用入口：按ACTION_KEY在广告信息中找到网页地址并显示
 */
@SuppressLint({ "HandlerLeak", "SetJavaScriptEnabled" })
public class ADactivity extends BasicActivity {
	private final int SHOW_PAGE = 0;
	/** 要显示的内容，如1002 **/
	private int actionKey;
	private WebView wv;

	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SHOW_PAGE:
				showPage();
				break;
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ad_layout);
		actionKey = getIntent().getIntExtra("ACTION_KEY", 0);
		wv = (WebView) findViewById(R.id.ad_wv);
		wv.getSettings().setJavaScriptEnabled(true);
		wv.setWebViewClient(new WebViewClient());
		// 获取广告信息，失败时用上次保存的
		new Thread() {
			public void run() {
				try {
					String str = new ServerAPI(ADactivity.this).getAD();
					// The object is built only to check that the text parses; on JSONException,
					// saveAD is skipped and the copy saved earlier stays in place.
					new JSONObject(str);
					new ShareData(ADactivity.this).saveAD(str);
				} catch (IOException e) {
					e.printStackTrace();
				} catch (JSONException e) {
					e.printStackTrace();
				}
				handler.sendEmptyMessage(SHOW_PAGE);
			};
		}.start();
	}

	private void showPage() {
		String url = "";
		try {
			// The key is the decimal text of actionKey, so 1002 is looked up as "1002". optString
			// returns "" for a missing key, and a saved copy that does not parse leaves url as ""
			// as well.
			url = new JSONObject(new ShareData(this).getAD()).optString(String
					.valueOf(actionKey));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (url.equals("")) {
			wv.setVisibility(View.GONE);
			findViewById(R.id.ad_empty_tv).setVisibility(View.VISIBLE);
		} else {
			wv.loadUrl(url);
		}
	}
}

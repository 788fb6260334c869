/*
 * Lists system messages. onCreate finds the list view, then starts a worker thread that asks
 * ServerAPI for notices after the last stored message id, saves the reply's "lastid" back to
 * ShareData and posts the parsed list to the handler. The handler runs on the main thread and
 * turns each notice into a two-line row, or shows a toast when the request or the JSON fails. The
 * list view must be found before the thread starts, because the handler writes to it.
 */
package galsalia.tv.whtv.module.sysmsg;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.galsalia.tv.whtv.R;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import galsalia.tv.whtv.beans.Noti;
import galsalia.tv.whtv.framework.BasicActivity;
import galsalia.tv.whtv.net.ServerAPI;
import galsalia.tv.whtv.tools.ShareData;
import galsalia.tv.whtv.tools.SharePref;

/**
 * 系统消息列表
 */
@SuppressLint("HandlerLeak")
public class SysMsgActivity extends BasicActivity {
	/**
	 * Message codes shared by the worker thread and the handler; each message carries one of them
	 * in what.
	 */
	private final int GET_MSG_SUCCESS = 0;
	private final int GET_MSG_FAILD = 1;
	private ListView lv_msg;

	private Handler handler = new Handler() {
		@SuppressWarnings("unchecked")
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case GET_MSG_SUCCESS:
				ArrayList<String> items = new ArrayList<String>();
				// Each row is "name\ntime". An empty list gives an empty adapter and no toast.
				for (Noti noti : (ArrayList<Noti>) msg.obj) {
					items.add(noti.getName() + "\n" + noti.getTime());
				}
				lv_msg.setAdapter(new ArrayAdapter<String>(SysMsgActivity.this,
						android.R.layout.simple_list_item_1, items));
				break;
			case GET_MSG_FAILD:
				Toast.makeText(SysMsgActivity.this, "网络连接失败", Toast.LENGTH_SHORT)
						.show();
				break;
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sys_msg_layout);
		lv_msg = (ListView) findViewById(R.id.sys_msg_lv);
		new Thread() {
			public void run() {
				try {
					ShareData sd = new ShareData(SysMsgActivity.this);
					ServerAPI api = new ServerAPI(SysMsgActivity.this);
					String str = api.parseNoti(new SharePref(SysMsgActivity.this).getUid(),
							sd.getLastSysMsgID());
					ArrayList<Noti> notis = api.getNoti(str);
					// 首页的新消息数从这个id之后算起
					sd.saveLastSysMsgID(new JSONObject(str).getString("lastid"));
					handler.obtainMessage(GET_MSG_SUCCESS, notis).sendToTarget();
				} catch (IOException e) {
					e.printStackTrace();
					handler.sendEmptyMessage(GET_MSG_FAILD);
				} catch (JSONException e) {
					e.printStackTrace();
					handler.sendEmptyMessage(GET_MSG_FAILD);
				}
			};
		}.start();
	}
}

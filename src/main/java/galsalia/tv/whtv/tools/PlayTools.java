/*
 * Checks whether the current interaction round is open by calling ServerAPI.checkSign on a
 * background thread and passing the outcome to the UI thread through a Handler. A signed result or
 * a failed call hands the prize field to the registered LoadDataCallback. An unsigned result shows
 * a prompt dialog whose button finishes the owning Activity. Register the callback before getData,
 * because a result delivered before registration is dropped.
 */
package galsalia.tv.whtv.tools;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.galsalia.tv.whtv.R;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;

import galsalia.tv.whtv.beans.Prize;
import galsalia.tv.whtv.net.ServerAPI;

/**
 *
 * @Description:检测签到状态的工具类
 */
@SuppressLint({ "ShowToast", "HandlerLeak" })
public class PlayTools {
	// Message.what codes that the background thread sends and handleMessage switches on.
	private final int SIGN = 0;// 签到成功
	private final int NOT_SIGN = 1;// 没有签到
	private final int CONNECT_ERR = 2;
	private final int START = 3;

	private Thread thread;
	private Toast toast;
	private Activity context;

	private boolean isStop;

	private LoadDataCallback dataCallback;
	private Dialog dialog_tishi;
	private TextView tv_tishi;
	private Button btn_ent;
	private Prize prize;

	public PlayTools(Activity context) {
		super();
		this.context = context;
		toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
		dialog_tishi = new Dialog(context);
		dialog_tishi.setCanceledOnTouchOutside(false);
		// Android requires requestWindowFeature before setContentView, so this order must be kept.
		dialog_tishi.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog_tishi.setContentView(R.layout.dialog_tishi);
		tv_tishi = (TextView) dialog_tishi.findViewById(R.id.dialog_tishi_text);
		// Hides the dialog's second button, so its only action is btn_ent.
		dialog_tishi.findViewById(R.id.dialog_tishi_btn1).setVisibility(
				View.GONE);
		btn_ent = (Button) dialog_tishi.findViewById(R.id.dialog_tishi_btn);
		btn_ent.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				PlayTools.this.context.finish();
				dialog_tishi.dismiss();
			}
		});

	}

	public void getData() {
		// While a check is running, further getData calls do nothing; the finally block clears
		// thread so the next call can start a new check.
		if (thread == null) {
			thread = new Thread() {
				@Override
				public void run() {
					ServerAPI api = new ServerAPI(context);
					try {
						prize = api.checkSign();

						// Once stop() sets isStop it is never cleared, so no SIGN or NOT_SIGN
						// result is delivered for this or any later check. Exceptions still send
						// CONNECT_ERR.
						if (isStop)
							return;
						if (prize.isSign()) {
							handler.sendEmptyMessage(SIGN);
						} else {
							handler.sendEmptyMessage(NOT_SIGN);
						}

					} catch (ClientProtocolException e) {
						e.printStackTrace();
						handler.sendEmptyMessage(CONNECT_ERR);
					} catch (IOException e) {
						e.printStackTrace();
						handler.sendEmptyMessage(CONNECT_ERR);
					} catch (JSONException e) {
						e.printStackTrace();
						handler.sendEmptyMessage(CONNECT_ERR);
					} finally {
						thread = null;
					}

				}

			};

			thread.start();
		}
	}

	public void setDataCallback(LoadDataCallback callback) {
		this.dataCallback = callback;
	}

	// A Handler created without a Looper binds to the thread that constructs PlayTools, so
	// construct it on the UI thread for the dialog calls in handleMessage to work.
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SIGN:
				if (dataCallback != null) {
					dataCallback.callBack(prize);
				}
				break;
			case NOT_SIGN:
				tv_tishi.setText("互动环节已结束,请等待下次吧！");
				dialog_tishi.show();
				break;
			case CONNECT_ERR:
				// prize is assigned only when checkSign returns, so on an error the callback
				// receives the previous prize, or null if no check has succeeded yet.
				if (dataCallback != null) {
					dataCallback.callBack(prize);
				}
				break;
			}
		}

	};

	public void stop() {
		isStop = true;
	}

	static public interface LoadDataCallback {
		void callBack(Prize prize);
	}
}

/*
 * Account screen that switches between a login and registration form and a read-only info panel,
 * based on the login flag in SharePref. Each network action runs on a new thread through ServerAPI
 * and reports back by posting a message to handler, so all view changes happen on the main thread.
 * Login and registration both end in saveUser, which writes the user to SharePref and closes the
 * screen. Logout clears the flag and redraws the form in place.
 */
package galsalia.tv.whtv.module.myaccount;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.galsalia.tv.whtv.R;

import java.io.IOException;
import java.util.Random;

import org.json.JSONException;

import galsalia.tv.whtv.beans.UserLogin;
import galsalia.tv.whtv.beans.UserRegister;
import galsalia.tv.whtv.framework.BasicActivity;
import galsalia.tv.whtv.net.ServerAPI;
import galsalia.tv.whtv.tools.GlobalUtils;
import galsalia.tv.whtv.tools.SharePref;

/**
 * 我的帐号：未登录时登录或注册，登录后显示用户信息
 */
@SuppressLint("HandlerLeak")
public class MyAccountActivity extends BasicActivity implements OnClickListener {
	/** 未登录时的表单和登录后的信息 **/
	private View v_form, v_info;
	/** 手机号，密码，验证码，邀请码 **/
	private EditText et_phone, et_password, et_code, et_invite;
	private Button btn_get_code;
	/** 名字，号码，金币 **/
	private TextView tv_name, tv_number, tv_coins;
	private SharePref pref;
	/** 登录或注册时输入的手机号 **/
	private String phone;
	/** 获取验证码的倒计时秒数 **/
	private int time;

	/**
	 * Created during construction with no looper argument, so it is bound to the main looper. The
	 * worker threads only post messages to it and never touch views.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case GlobalUtils.MYINFO_SEND_CODE_SUCCESS:
				// Starts the countdown, and the first MYINFO_UPDATE_DATA runs at once. With
				// GET_CODE_TIME of 3, the button shows 3秒 now, 2秒 after one second and 1秒 after
				// two, then takes back its label and re-enables after three.
				time = GlobalUtils.GET_CODE_TIME;
				btn_get_code.setEnabled(false);
				handler.sendEmptyMessage(GlobalUtils.MYINFO_UPDATE_DATA);
				break;
			case GlobalUtils.MYINFO_SEND_CODE_FAILD:
				Toast.makeText(MyAccountActivity.this, "验证码发送失败", Toast.LENGTH_SHORT)
						.show();
				break;
			case GlobalUtils.MYINFO_UPDATE_DATA:
				// 每秒减一，到0时恢复按钮
				if (time > 0) {
					btn_get_code.setText(time + "秒");
					time--;
					handler.sendEmptyMessageDelayed(GlobalUtils.MYINFO_UPDATE_DATA, 1000);
				} else {
					btn_get_code.setText("获取验证码");
					btn_get_code.setEnabled(true);
				}
				break;
			case GlobalUtils.MYINFO_LOGIN_SUCCESS:
				UserLogin ul = (UserLogin) msg.obj;
				saveUser(ul.getUid(), ul.getUuid(), ul.getNickname(), ul.getCoin());
				break;
			case GlobalUtils.MYINFO_REGISTER_SUCCESS:
				UserRegister ur = (UserRegister) msg.obj;
				// 注册时上传的就是现有金币，所以金币不变
				saveUser(ur.getUid(), ur.getUuid(), phone, null);
				break;
			case GlobalUtils.MYINFO_LOGIN_FAILD:
			case GlobalUtils.MYINFO_REGISTER_FAILD:
				Toast.makeText(MyAccountActivity.this, (String) msg.obj, Toast.LENGTH_SHORT)
						.show();
				break;
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_account_layout);
		pref = new SharePref(this);
		v_form = findViewById(R.id.my_account_form);
		v_info = findViewById(R.id.my_account_info);
		et_phone = (EditText) findViewById(R.id.my_account_phone_et);
		et_password = (EditText) findViewById(R.id.my_account_password_et);
		et_code = (EditText) findViewById(R.id.my_account_code_et);
		et_invite = (EditText) findViewById(R.id.my_account_invite_et);
		btn_get_code = (Button) findViewById(R.id.my_account_get_code_btn);
		tv_name = (TextView) findViewById(R.id.my_account_name_tv);
		tv_number = (TextView) findViewById(R.id.my_account_number_tv);
		tv_coins = (TextView) findViewById(R.id.my_account_coins_tv);
		btn_get_code.setOnClickListener(this);
		findViewById(R.id.my_account_login_btn).setOnClickListener(this);
		findViewById(R.id.my_account_register_btn).setOnClickListener(this);
		findViewById(R.id.my_account_logout_btn).setOnClickListener(this);
		showViews();
	}

	/**
	 * 未登录显示表单，登录后显示名字，号码和金币
	 */
	private void showViews() {
		if (pref.getLogin()) {
			v_form.setVisibility(View.GONE);
			v_info.setVisibility(View.VISIBLE);
			tv_name.setText(pref.getUserName());
			tv_number.setText(pref.getUserNumber());
			tv_coins.setText("金币:" + pref.getInitialCoins());
		} else {
			v_form.setVisibility(View.VISIBLE);
			v_info.setVisibility(View.GONE);
		}
	}

	/**
	 * 保存登录的用户并关闭界面
	 * 
	 * @param coin
	 *            服务器返回的金币数，null时保留现有金币
	 */
	private void saveUser(String uid, String uuid, String name, String coin) {
		pref.saveLogin(true);
		pref.saveUid(uid);
		pref.saveUuid(uuid);
		pref.saveUserName(name);
		// Saves the phone field, which holds the text captured at the most recent click rather
		// than at the click that started this request.
		pref.saveUserNumber(phone);
		if (coin != null) {
			// Throws NumberFormatException on non-numeric text, on the main thread, before
			// finish() runs.
			pref.saveInitialCoins(Integer.parseInt(coin));
		}
		finish();
	}

	@Override
	public void onClick(View v) {
		// Read on every click, including logout, and kept in a field because the worker threads
		// and saveUser read it later.
		phone = et_phone.getText().toString();
		final String password = et_password.getText().toString();
		switch (v.getId()) {
		case R.id.my_account_get_code_btn:
			// The code is GlobalUtils.RANDOM_FOR_REGISTER plus a value from 0 to 89999, since
			// nextInt(90000) excludes 90000. It is generated here and sent to the server together
			// with the phone.
			final String code = String.valueOf(GlobalUtils.RANDOM_FOR_REGISTER
					+ new Random().nextInt(90000));
			new Thread() {
				public void run() {
					try {
						ServerAPI api = new ServerAPI(MyAccountActivity.this);
						// Calling equals on the constant means a null parse result counts as
						// failure instead of throwing; any non-matching result or exception falls
						// through to MYINFO_SEND_CODE_FAILD.
						if (GlobalUtils.REGISTER_SEND_SUCCESS.equals(api.parseCode(api
								.sentCode(phone, code)))) {
							handler.sendEmptyMessage(GlobalUtils.MYINFO_SEND_CODE_SUCCESS);
							return;
						}
					} catch (IOException e) {
						e.printStackTrace();
					} catch (JSONException e) {
						e.printStackTrace();
					}
					handler.sendEmptyMessage(GlobalUtils.MYINFO_SEND_CODE_FAILD);
				};
			}.start();
			break;
		case R.id.my_account_login_btn:
			new Thread() {
				public void run() {
					try {
						ServerAPI api = new ServerAPI(MyAccountActivity.this);
						UserLogin ul = api.parseLogin(api.doLogin(phone, password));
						// Only the exact string "1" counts as success; any other result shows the
						// server's msg in a toast.
						if (ul.getResult().equals("1")) {
							handler.obtainMessage(GlobalUtils.MYINFO_LOGIN_SUCCESS, ul)
									.sendToTarget();
						} else {
							handler.obtainMessage(GlobalUtils.MYINFO_LOGIN_FAILD,
									ul.getMsg()).sendToTarget();
						}
					} catch (IOException e) {
						e.printStackTrace();
						handler.obtainMessage(GlobalUtils.MYINFO_LOGIN_FAILD, "网络连接失败")
								.sendToTarget();
					} catch (JSONException e) {
						e.printStackTrace();
						handler.obtainMessage(GlobalUtils.MYINFO_LOGIN_FAILD, "网络连接失败")
								.sendToTarget();
					}
				};
			}.start();
			break;
		case R.id.my_account_register_btn:
			// The local coin count is uploaded at registration, which is why the success branch
			// keeps it instead of reading a count back.
			final String money = String.valueOf(pref.getInitialCoins());
			final String vcode = et_code.getText().toString();
			final String icode = et_invite.getText().toString();
			new Thread() {
				public void run() {
					try {
						ServerAPI api = new ServerAPI(MyAccountActivity.this);
						UserRegister ur = api.parseRegister(api.doRegister(phone,
								password, money, vcode, icode, null, null, null, null));
						if (ur.getResult().equals("1")) {
							handler.obtainMessage(GlobalUtils.MYINFO_REGISTER_SUCCESS, ur)
									.sendToTarget();
						} else {
							handler.obtainMessage(GlobalUtils.MYINFO_REGISTER_FAILD,
									ur.getMsg()).sendToTarget();
						}
					} catch (IOException e) {
						e.printStackTrace();
						handler.obtainMessage(GlobalUtils.MYINFO_REGISTER_FAILD, "网络连接失败")
								.sendToTarget();
					} catch (JSONException e) {
						e.printStackTrace();
						handler.obtainMessage(GlobalUtils.MYINFO_REGISTER_FAILD, "网络连接失败")
								.sendToTarget();
					}
				};
			}.start();
			break;
		case R.id.my_account_logout_btn:
			// Clears only the flag, uid and uuid. Name, number and coins stay in SharePref; name
			// and number are overwritten at the next successful login or registration.
			pref.saveLogin(false);
			pref.saveUid("");
			pref.saveUuid("");
			showViews();
			break;
		}
	}
}

/*
 * Runs the home screen: tiles that open other screens, a sign-in button, an avatar and coin
 * display, a notice line scrolling across the top and a bottom news carousel. onCreate wires the
 * views, may show a first-run prompt, checks for an app update on a worker thread, and starts
 * AnimThread to move the top notice. Each onResume waits one second, reloads coins and avatar from
 * preferences, then starts GetIndexThread. That thread replaces newsNews, mainInfo and glod_count
 * and sends UPDATA_UI, which starts a ThreadCross to feed news items to startAnim every four
 * seconds. Worker threads write the shared fields and report to the main thread only through
 * handler and mHandler messages.
 */
package galsalia.tv.whtv.framework;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.AbsoluteLayout;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.Toast;

import com.galsalia.tv.whtv.R;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import galsalia.tv.whtv.beans.MainRollNews;
import galsalia.tv.whtv.beans.VideoList;
import galsalia.tv.whtv.module.aboutus.AboutUsActivity;
import galsalia.tv.whtv.module.moresetting.MoreSettingActivity;
import galsalia.tv.whtv.module.myaccount.MyAccountActivity;
import galsalia.tv.whtv.module.news.NewsDetailInfoActivity;
import galsalia.tv.whtv.module.news.PlayNewsVideoActivity;
import galsalia.tv.whtv.module.sysmsg.SysMsgActivity;
import galsalia.tv.whtv.module.yaoqianshu.JudgeActivity;
import galsalia.tv.whtv.net.ServerAPI;
import galsalia.tv.whtv.tools.AppUpdate;
import galsalia.tv.whtv.tools.BackendHelper;
import galsalia.tv.whtv.tools.PictureShowUtils;
import galsalia.tv.whtv.tools.SDLog;
import galsalia.tv.whtv.tools.ShareData;
import galsalia.tv.whtv.tools.SharePref;
import galsalia.tv.whtv.tools.Utils;
import galsalia.tv.whtv.view.LoginDialog;
import galsalia.tv.whtv.view.RegisterDialog;
import galsalia.tv.whtv.view.SDpopupWindow;

/**
 * Both Handler fields are created while the activity is constructed on the main thread, so
 * messages sent to them from worker threads are handled on the main thread. This is where each
 * view change made for those threads happens.
 */
@SuppressLint("HandlerLeak")
public class MainActivity extends BasicActivity implements OnClickListener {

	/** “摇金蟾”按钮 **/
	private View v_yaojinbi;
	/** “胡彩票”按钮 **/
	private View v_prize;
	/** “看视频”按钮 **/
	private View v_video;
	/** “优惠券”按钮 **/
	private View v_activity;
	/** “刮奇虫”按钮 **/
	private View v_ggk;
	/** “进招游戏”按钮 **/
	private View v_more_game;
	/** 虚假的滚动TextView **/
	private TextView tvTopNoti;
	/** “进招游戏”对话框 **/
	private Dialog gameDialog;
	/** 金币数 **/
	private TextView tv_gold;
	/** 顶部通知滚动线程 **/
	private AnimThread anim_thread;
	/** 主界面滚动的新闻 **/
	private ThreadCross cross;
	/** 新闻的动画 **/
	private TranslateAnimation an;
	/** 新闻的进入动画 **/
	private Animation anIn;
	/** 新闻的退出动画 **/
	private Animation anOut;
	/** 底部的最新新闻 **/
	private FrameLayout tvBottomLeastNews;
	/** 主界面的背景 **/
	private LinearLayout l_bg;
	/** 返回键的Dialog **/
	private Dialog dialog_title;
	/** 返回键Dialog中的标题 **/
	private TextView tv_d_title;
	/** 返回键Dialog中的内容 **/
	private TextView tv_d_text;
	/** 返回键Dialog中的确定和取消按钮 **/
	private Button btn_d_b1, btn_d_b2;
	/** 最新的新闻的存储Arraylist **/
	private ArrayList<MainRollNews> newsNews;
	/** 含有主界面信息的String **/
	private String mainInfo = "";
	/** 动画的参数n **/
	private int n = 0;
	/** 获取主界面信息的线程 **/
	private GetIndexThread getindex;
	/** 界面是否在前台（onResume之后、onPause之前） **/
	private boolean isForeground = false;
	/** 金币数 **/
	private int glod_count = 0;
	/** 活动图标是否需要显示 **/
	private boolean isHot = false;
	/** 刮刮看的活动图标是否需要显示 **/
	private boolean isGgkHot = false;
	/** 要登陆的dialog **/
	private LoginDialog login_dialog;
	/** 要注册的dialog **/
	private RegisterDialog register_dialog;
	/** 升级app对象 **/
	private AppUpdate appUpdate;
	/** 升级app Dialog **/
	private Dialog update;
	/** 更新提示信息 **/
	private TextView tv_msg;
	public final static int APP_UPDATE_NOTIFICATION = 0;
	/**
	 * Message codes for mHandler. APP_DOWNING carries a percentage in arg1, and APP_SETUP carries
	 * the downloaded File in obj.
	 */
	public final static int APP_UPDATE = 2;
	public final static int APP_SETUP = 3;
	public final static int APP_DOWNING = 4;
	public final static int APP_DOWNLOAD_FAILED = 5;
	/** 头像 **/
	private ImageView ivHead_Pic;
	/** 头像包裹layout **/
	private LinearLayout ivHead_Pic_ll;
	/** 获得头像的宽高 **/
	private int width_main_head, height_main_head;
	/** 名字部分 **/
	private TextView tv_main_name;
	/** 金币部分 **/
	private TextView tv_main_coins;
	/** 头像的 图片文件 **/
	private String uPic;
	/**
	 * Side of the square avatar, set in onWindowFocusChanged to the smaller side of the avatar
	 * wrapper. It stays 0 until the first focus change, so the call to testMainPagePhoto made from
	 * init passes 0 to PictureShowUtils.getImage.
	 */
	private int common_height_width;
	/** 签到 **/
	private ImageView iv_qian_dao;
	/**
	 * Written by the sign-in worker thread before it sends SIGN_IN_SUMBIT. The handler reads them
	 * only after that message arrives.
	 */
	private String sign_result, sign_coins;
	/** 用户信息存储 **/
	private SharePref pref;
	/** 点击金币显示引导的pop **/
	private SDpopupWindow pop_tishi;
	/** 我的帐号，邀请好友，系统信息，关于我们 **/
	private ImageButton ibMyAccount, ibInviteFriends, ibGetPrize, ibAboutUs;
	private RelativeLayout scorllNewsTop;
	/** 新消息数量 **/
	private int msg_new_cout = 0;
	/**
	 * Message codes for handler. The values are all distinct, so a single switch can route each
	 * one.
	 */
	private final int UPDATA_UI = 1000;
	private final int POP_WINDOWS_DISMISS = 1001;
	private final int HAS_PRIZE = 1002;
	private final int SCORLL_LEAST_NEWS = 1003;
	private final int SIGN_IN_SUMBIT = 16;
	private final int SIGN_IN_SUMBIT_FALSE = 17;
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case SIGN_IN_SUMBIT:
				// A result of "1" means coins were granted, and sign_coins must be an integer
				// string. For example, glod_count 120 and coin "10" show 130. The sum is only
				// displayed: glod_count and the stored coins keep their old values, and tv_gold
				// keeps the old number.
				if (sign_result.equals("1")) {
					// 签到赠送成功
					int lastCoins = glod_count
							+ Integer.parseInt(sign_coins);
					tv_main_coins.setText(String.valueOf(lastCoins));
					iv_qian_dao
							.setImageResource(R.drawable.main_page_qian_dao_yi);
					// Stores today's date string, so init shows the signed-in icon for the rest of
					// the same day.
					pref.saveUserGetLoginTime(getSignTime());
					Toast.makeText(MainActivity.this, "签到成功,获得"+sign_coins+"金币奖励", Toast.LENGTH_SHORT)
					.show();
				} else {
					// Any result other than "1" is reported as already signed in for today.
					Toast.makeText(MainActivity.this, "您今天已经签到", Toast.LENGTH_SHORT)
							.show();
					iv_qian_dao
							.setImageResource(R.drawable.main_page_qian_dao_yi);
				}
				break;
			// Sent for any network or JSON failure in sumbitSignIn.
			case SIGN_IN_SUMBIT_FALSE:
				Toast.makeText(MainActivity.this, "签到失败,请检查网络", Toast.LENGTH_SHORT)
						.show();
				break;
			// Any running carousel is stopped and its animations cancelled before a new one is
			// created, so only one ThreadCross posts SCORLL_LEAST_NEWS at a time. No carousel is
			// started while the screen is paused or gone; the fetch after the next resume starts it.
			case UPDATA_UI:
				// glod_count was just set by GetIndexThread, either from the server or from
				// preferences.
				tv_gold.setText("我的金币:" + glod_count);
				if (newsNews != null && newsNews.size() > 0 && isForeground) {
					if (cross != null) {
						anIn.cancel();
						anOut.cancel();
						cross.stopCross();
						cross = null;
					}
					// 开始滚动头两条最新的新闻
					cross = new ThreadCross();
					cross.startCross();
					cross.start();
				}
				// mainInfo is the top notice text. AnimThread also sets it again each time the
				// line wraps.
				if (mainInfo != null) {
					tvTopNoti.setText(mainInfo);
				}
				break;
			case POP_WINDOWS_DISMISS:
				// Sent 3500 ms after the coin hint pop-up is shown from the tv_gold click.
				pop_tishi.dismiss();
				break;
			case HAS_PRIZE:
				// msg.obj must be the String text that the registration dialog shows.
				String str = (String) msg.obj;
				register_dialog.showDialog(str);
				break;
			case SCORLL_LEAST_NEWS:
				// arg1 is the ThreadCross index n. Indexes beyond a list that has since been
				// replaced with a shorter one are skipped.
				if (msg.arg1 < newsNews.size())
					startAnim(msg.arg1);
				break;
			}
		};
	};
	private NotificationManager mNotificationManager = null;
	private Notification mNotification = null;
	/**
	 * Handles the update flow. APP_DOWNING and APP_DOWNLOAD_FAILED use mNotification and
	 * mNotificationManager, so checkAppUpdate must have run before any of these messages arrive.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case APP_UPDATE:
				if (update != null) {
					update.show();
					// The text comes from the AppUpdate object after checkAppEdtion returned true.
					tv_msg.setText(appUpdate.getMsg());
				}
				break;
			case APP_SETUP:
				File file = (File) msg.obj;
				// obj is whatever downLoadFile returned.
				appUpdate.openFile(file, MainActivity.this);
				break;
			case APP_DOWNING:
				// The bar has a max of 100, so arg1 37 shows the bar at 37/100 and the text "37%".
				// Notification id 0 is reused, so each progress step replaces the same
				// notification.
				mNotification.contentView.setProgressBar(
						R.id.down_app_notification_title_progressBar, 100,
						msg.arg1, false);
				mNotification.contentView.setTextViewText(
						R.id.down_app_notification_progress, msg.arg1 + "%");
				mNotificationManager.notify(0, mNotification);
				break;
			case APP_DOWNLOAD_FAILED:
				// On failure the bar goes back to 0, and the ticker and timestamp are refreshed on
				// the same notification id.
				mNotification.tickerText = "下载失败！";
				mNotification.when = System.currentTimeMillis();
				mNotification.contentView.setProgressBar(
						R.id.down_app_notification_title_progressBar, 100, 0,
						false);
				mNotification.contentView.setTextViewText(
						R.id.down_app_notification_progress, "下载失败!");
				mNotificationManager.notify(0, mNotification);
				break;
			}
		};
	};

	/**
	 * Builds the update dialog, the notification and its manager before the check thread starts.
	 * APP_UPDATE uses update and tv_msg, and download progress uses mNotification. The dialog is
	 * only shown when the check reports an update.
	 */
	private void checkAppUpdate() {
		update = new Dialog(this, 1);
		update.setContentView(R.layout.app_update_dialog);
		update.getWindow().setBackgroundDrawableResource(R.color.dialog_bg_color);
		tv_msg = (TextView) update.findViewById(R.id.app_update_dialog_msg);
		tv_msg.setMovementMethod(ScrollingMovementMethod.getInstance()); // 如果内容过多就滚动显示
		// 创建点击的意图
		Intent notifictionIntent = new Intent(this, getClass());
		// 设定点击后回到本程序原界面,注:如果下一级页面，还有子页面，则FLAG应设为SINGLE_TOP|CLEAR_TOP
		notifictionIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// Tapping the notification brings back this activity. SINGLE_TOP reuses the instance if it
		// is on top.
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
				notifictionIntent, 0);
		mNotification = new Notification(R.drawable.icon_launcher, getResources()
				.getString(R.string.down_app_prompt),
				System.currentTimeMillis()); // 实例化通知器
		// With AUTO_CANCEL the notification is removed once the user taps it.
		mNotification.flags |= Notification.FLAG_AUTO_CANCEL;
		RemoteViews contentView = new RemoteViews(getPackageName(),
				R.layout.down_app_notification);
		contentView.setProgressBar(
				R.id.down_app_notification_title_progressBar, 100, 0, false);
		contentView.setTextViewText(R.id.down_app_notification_progress, "0%");
		mNotification.contentView = contentView;
		mNotification.contentIntent = contentIntent;
		mNotificationManager = (NotificationManager) this
				.getSystemService(Context.NOTIFICATION_SERVICE);
		appUpdate = new AppUpdate();
		// The version check runs off the main thread. APP_UPDATE is posted only when it returns
		// true.
		new Thread() {
			public void run() {
				if (appUpdate.checkAppEdtion(MainActivity.this)) {
					// 有更新
					Message msg = mHandler.obtainMessage(APP_UPDATE);
					mHandler.sendMessage(msg);
				}
			};
		}.start();
		Button update_now = (Button) update.findViewById(R.id.app_update_dialog_enter);
		Button update_esc = (Button) update.findViewById(R.id.app_update_dialog_esc);
		update_now.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// 立即升级
				update.dismiss();
				// The download blocks, so it runs on its own thread. mHandler is passed in so
				// progress can be reported, and the result is then sent as APP_SETUP.
				new Thread() {
					public void run() {
						File file = appUpdate.downLoadFile(mHandler);
						Message msg = mHandler.obtainMessage(APP_SETUP, file);
						mHandler.sendMessage(msg);
					}
				}.start();
			}
		});
		update_esc.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// 取消升级
				update.dismiss();
			}
		});
	}

	/**
	 * Order matters here: init creates the views and dialogs that btnListener and firstLoading
	 * use. AnimThread is started last and runs until onDestroy stops it.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_layout_whtv);
		init();
		btnListener();
		firstLoading();
		// 判断版本更新
		checkAppUpdate();
		anim_thread = new AnimThread();
		anim_thread.start();
	}
	/**
	 * Looks up all views, picks the sign-in icon, loads the cached coins and avatar, and builds
	 * the coin hint pop-up and the dialogs. No network access happens here.
	 */
	private void init() {
		tvTopNoti = (TextView) this.findViewById(R.id.main_page_top_noti);
		tvTopNoti.requestFocus();
		tvBottomLeastNews = (FrameLayout) findViewById(R.id.main_page_bottom_least_news);
		newsNews = new ArrayList<MainRollNews>();
		anIn = AnimationUtils.loadAnimation(this, R.anim.out_in_some_anim);
		anOut = AnimationUtils.loadAnimation(this, R.anim.in_out_some_anim);
		l_bg = (LinearLayout) this.findViewById(R.id.main_layout_bg);
		v_yaojinbi = this.findViewById(R.id.main_layout_yaojinbi);// 摇金币
		v_prize = this.findViewById(R.id.main_layout_price);// 猴彩票
		v_video = this.findViewById(R.id.main_layout_video);// 看视频
		v_activity = this.findViewById(R.id.main_layout_activity);// 优惠券
		v_ggk = this.findViewById(R.id.main_layout_ggk);// 刮奇虫
		v_more_game = this.findViewById(R.id.main_layout_jincaiyouxi);// 更多游戏
		
		// 头像和金币部分
		ivHead_Pic = (ImageView) findViewById(R.id.main_page_head_pic_tv);
		tv_main_name = (TextView) findViewById(R.id.main_page_name_tv);
		tv_main_coins = (TextView) findViewById(R.id.main_page_coin_num_tv);
		iv_qian_dao = (ImageView) findViewById(R.id.main_layout_qiandaoyouli);
		ibMyAccount = (ImageButton) findViewById(R.id.main_page_my_account_ib);
		ibInviteFriends = (ImageButton) findViewById(R.id.main_page_my_invite_friends_ib);
		ibGetPrize = (ImageButton) findViewById(R.id.main_page_my_get_prize_ib);
		ibAboutUs = (ImageButton) findViewById(R.id.main_page_about_us_ib);
		pref = new SharePref(MainActivity.this);
		// Compares today's year-month-day string with the saved sign-in date. If they match, the
		// already-signed icon is shown.
		if (getSignTime().equals(pref.getUserGetLoginTime())) {
			iv_qian_dao
					.setImageResource(R.drawable.main_page_qian_dao_yi);
		} else {
			iv_qian_dao
					.setImageResource(R.drawable.main_page_qian_dao_you_li);
		}
		addListener();
		scorllNewsTop = (RelativeLayout) findViewById(R.id.main_top_scorll_news);

		scorllNewsTop.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(MainActivity.this,"tvyyl_main_top_news");
			}
		});
		// 金币数
		tv_gold = (TextView) this.findViewById(R.id.main_layout_glod_count);
		// This is the cached value. onResume and GetIndexThread later replace it.
		glod_count = pref.getInitialCoins();
		tv_gold.setText("我的金币:" + glod_count);
		tv_main_coins.setText(String.valueOf(glod_count));
		// 头像
		testMainPagePhoto();
		
		// The pop-up is positioned from tv_gold's visible rectangle, 30 px below its top. It is
		// hidden again by POP_WINDOWS_DISMISS after 3500 ms.
		pop_tishi = new SDpopupWindow(this, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, true);
		pop_tishi.setContentView(R.layout.player_coin_tishi_pop);
		pop_tishi.setAnimationStyle(R.style.Animations_PopDown_ScaleShowbottom);
		tv_gold.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Rect r = new Rect();
				tv_gold.getGlobalVisibleRect(r);
				pop_tishi.showAtLocation(tv_gold, Gravity.TOP, r.left,
						r.top + 30);
				handler.sendEmptyMessageDelayed(POP_WINDOWS_DISMISS, 3500);
			}
		});

		register_dialog = new RegisterDialog(this);
		login_dialog = new LoginDialog(this);

		// The back-key dialog is built once here. dialog() fills in its texts and buttons each
		// time it is shown.
		dialog_title = new Dialog(this, 1);
		dialog_title.getWindow().setBackgroundDrawableResource(R.color.dialog_bg_color);
		dialog_title.setContentView(R.layout.dialog_tishi_title);
		tv_d_title = (TextView) dialog_title
				.findViewById(R.id.dialog_tishi_title_title);
		tv_d_text = (TextView) dialog_title
				.findViewById(R.id.dialog_tishi_title_text);
		btn_d_b1 = (Button) dialog_title.findViewById(R.id.dialog_tishi_title_btn);
		btn_d_b2 = (Button) dialog_title.findViewById(R.id.dialog_tishi_title_btn1);
	}

	/**
	 * Avatar choice when logged in: the uploaded picture file first, then a drawable looked up by
	 * the saved random name, then the default picture. When logged out, the default picture and a
	 * fixed name are shown.
	 */
	private void testMainPagePhoto() {
		if (pref.getLogin()) {
			uPic = pref.getUploadPic();
			if (uPic == null || uPic.equals("")) {
				if (pref.getRandomHeadPic_str().length() > 0) {
					// getIdentifier resolves the stored string as a drawable resource name inside
					// the given package.
					int id = getResources().getIdentifier(
							pref.getRandomHeadPic_str(), "drawable",
							"com.galsalia.tv.whtv");
					ivHead_Pic.setImageResource(id);
				} else {
					ivHead_Pic.setImageResource(R.drawable.boy_photo);
				}
			} else
				ivHead_Pic.setImageBitmap(PictureShowUtils.getImage(uPic,common_height_width));
			tv_main_name.setText(pref.getUserName());
		} else {
			tv_main_name.setText("本人");
			ivHead_Pic.setImageResource(R.drawable.boy_photo);
		}
	}

	/**
	 * Chooses day or night from the current hour: hours 7 to 17 count as day, so hour 6 or 18
	 * gives night. The JSON comes from backend data cached by GetIndexThread. A parse failure is
	 * only logged, and nothing is changed.
	 */
	private void setBackGround() {
		int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		ShareData sd = new ShareData(this);
		BackendHelper bh = new BackendHelper(this);
		String data = sd.getBackend();
		try {
			if (hour > 6 && hour < 18) {
				bh.getDay(data);
			} else
				bh.getNight(data);

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Routes the six home tiles to the shared onClick below.
	 */
	private void btnListener() {
		v_yaojinbi.setOnClickListener(this);
		v_more_game.setOnClickListener(this);
		v_prize.setOnClickListener(this);
		v_video.setOnClickListener(this);
		v_activity.setOnClickListener(this);
		v_ggk.setOnClickListener(this);
	}

	/*
	 * 初次判断是否是第一次开启
	 */
	private void firstLoading() {
		ShareData sd = new ShareData(MainActivity.this);
		if (sd.getFirst()) {
			register_dialog
					.showDialog("注册账号可保留个人金币记录，实物奖品兑换。可参与摇神争霸、独一无二等更多精彩金币竞技奖励。抢先注册即有机会获得大礼！");
			Intent i = new Intent(MainActivity.this, JudgeActivity.class);
			i.putExtra("firstLoading", true);
			startActivity(i);
			sd.saveFirst();
		}
	}

	/**
	 * Each case records an analytics event before starting its screen. Most cases open ADactivity
	 * with an integer ACTION_KEY that selects what it shows.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 通用入口，根据传入参数值显示不同内容
		case R.id.main_layout_yaojinbi:
			MobclickAgent.onEvent(this, "tvyyl_yjb");
			Intent i = new Intent(this, ADactivity.class);
			i.putExtra("ACTION_KEY", 1002);
			startActivity(i);
			break;
		case R.id.main_layout_price:
			MobclickAgent.onEvent(this, "tvyyl_hjp");
			Intent i_1 = new Intent(this, ADactivity.class);
			i_1.putExtra("ACTION_KEY", 1004);
			startActivity(i_1);
			break;

		case R.id.main_layout_video:
			MobclickAgent.onEvent(this, "tvyyl_ksp");
			Intent i_2 = new Intent(this, ADactivity.class);
			i_2.putExtra("ACTION_KEY", 1005);
			startActivity(i_2);
			break;

		case R.id.main_layout_activity:
			MobclickAgent.onEvent(this, "tvyyl_yjx");
			Intent i_3 = new Intent(this, ADactivity.class);
			i_3.putExtra("ACTION_KEY", 1006);
			startActivity(i_3);
			break;
		case R.id.main_layout_ggk:
			MobclickAgent.onEvent(this, "tvyyl_gqc");
			Intent i_4 = new Intent(this, ADactivity.class);
			i_4.putExtra("ACTION_KEY", 1007);
			startActivity(i_4);
			break;
		case R.id.main_layout_jincaiyouxi:
			gameDialog();
			break;
		case R.id.main_layout_life:
			MobclickAgent.onEvent(this, "tvyyl_hcz");
			Intent i_7 = new Intent(this, ADactivity.class);
			i_7.putExtra("ACTION_KEY", 1011);
			startActivity(i_7);
			break;
		case R.id.main_layout_more:
			MobclickAgent.onEvent(this, "tvyyl_zcdj");
			Intent i_8 = new Intent(this, MoreSettingActivity.class);
			// msg_new_cout holds the sysmsg count from the last index fetch, or 0 when logged out.
			i_8.putExtra("msgNewCout", msg_new_cout);
			SDLog.i("info", "msgNewCout++++++:" + msg_new_cout);
			startActivity(i_8);
			break;
		case R.id.main_layout_kcd:
			// 开采钻
			MobclickAgent.onEvent(this, "tvyyl_kcd");
			Intent i_9 = new Intent(this, ADactivity.class);
			i_9.putExtra("ACTION_KEY", 1009);
			startActivity(i_9);
			break;
		}
	}

	/**
	 * 启动获取主界面信息的线程
	 */
	private void getIndex() {
		if (getindex == null) {
			getindex = new GetIndexThread();
			getindex.start();
		}
	}

	@Override
	protected void onResume() {
		if (newsNews!=null && newsNews.size() > 0 && cross == null) {
			// 开始滚动头两条最新的新闻
			cross = new ThreadCross();
			cross.start();
		}
		if (cross != null) {
			anIn.cancel();
			anOut.cancel();
			cross.stopCross();
			cross = null;
		}
		// Clears news views left in the bottom frame from the previous carousel.
		tvBottomLeastNews.removeAllViews();
		super.onResume();
		isForeground = true;
		// Runs on the main thread one second after resume. It refreshes coins and avatar from
		// preferences, because another screen may have changed them, and then starts the index
		// fetch.
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				// 获取金币
				glod_count = new SharePref(MainActivity.this)
						.getInitialCoins();
				tv_gold.setText("我的金币:" + glod_count);
				tv_main_coins.setText(String.valueOf(glod_count));
				testMainPagePhoto();
				// 获取消息
				getIndex();
			}
		}, 1000);
		// 显示主界面背景图
		setBackGround();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onStop() {
		// Same teardown as onPause. cross is normally already null here.
		super.onStop();
		if (cross != null) {
			anIn.cancel();
			anOut.cancel();
			cross.stopCross();
			cross = null;
			tvBottomLeastNews.removeAllViews();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (cross != null) {
			cross.stopCross();
			anIn.cancel();
			anOut.cancel();
			cross = null;
			tvBottomLeastNews.removeAllViews();
		}
		// AnimThread checks its flag once per 33 ms pass, so one more step may still be posted
		// after this call.
		anim_thread.stopSelf();
	}

	/**
	 * Reuses the single dialog_title. Its listeners are set again on every call, and confirming
	 * finishes the activity.
	 */
	protected void dialog() {
		tv_d_title.setText("提示");
		tv_d_text.setText("确定要退出吗?");
		btn_d_b1.setText("确定");
		btn_d_b2.setText("取消");
		btn_d_b1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog_title.dismiss();
				finish();
			}
		});
		btn_d_b2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog_title.dismiss();
			}
		});
		dialog_title.show();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back never leaves directly; it asks for confirmation first. Other keys return false
		// without calling super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			dialog();
			return true;
		}
		return false;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Cleared so that an index fetch finishing while paused does not start the carousel.
		isForeground = false;
		MobclickAgent.onPause(this);
		if (cross != null) {
			anIn.cancel();
			anOut.cancel();
			cross.stopCross();
			cross = null;
			tvBottomLeastNews.removeAllViews();
			Log.i("info", "onPause");
		}
	}

	/**
	 * 开启底部新闻滚动
	 * 
	 * @param i
	 */
	private void startAnim(final int i) {
		final TextView tv = new TextView(this);
		final MainRollNews item = newsNews.get(i);
		LayoutParams lineP = new LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		lineP.setMargins(4, 0, 4, 0);
		lineP.gravity = Gravity.CENTER;
		tv.setLayoutParams(lineP);
		tv.setGravity(Gravity.CENTER);
		tv.setText(item.getName());
		tv.setTextSize(12);
		if (i % 2 == 0) {
			tv.setTextColor(Color.BLACK);
		} else {
			tv.setTextColor(Color.BLACK);
		}
		tv.setSingleLine(true);
		tv.setEllipsize(TextUtils.TruncateAt.END);
		tv.setShadowLayer(1, 0, 1, Color.WHITE);
		tvBottomLeastNews.addView(tv);
		tv.startAnimation(anIn);
		tvBottomLeastNews.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View ev) {
				if (item.getType().equals("0")) {
					MobclickAgent.onEvent(MainActivity.this,
							"tvyyl_main_bottom_news");
					Intent intent = new Intent(MainActivity.this,
							NewsDetailInfoActivity.class);
					intent.putExtra("name", item.getName());
					intent.putExtra("url", item.getUrl());
					startActivity(intent);
				}

				if (item.getType().equals("1")) {
					MobclickAgent.onEvent(MainActivity.this,
							"tvyyl_main_bottom_news");
					VideoList video = new VideoList();
					video.setVurl(item.getUrl());
					Intent intent = new Intent(MainActivity.this,
							PlayNewsVideoActivity.class);
					intent.putExtra("video", video);
					startActivity(intent);
				}
			}
		});
		// anIn is one shared Animation, so this listener replaces the previous one. Only the
		// newest TextView is removed when the animation ends.
		anIn.setAnimationListener(new AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// 500 ms after the entry animation ends, the exit animation starts and the view is
				// taken out of the frame.
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						tv.startAnimation(anOut);
						tvBottomLeastNews.removeView(tv);
					}
				}, 500);

			}
		});
	}

	/**
	 * 底部新闻轮播的线程
	 * 
	 */
	class ThreadCross extends Thread {
		private boolean isRun = true;

		@Override
		public void run() {
			while (isRun) {
				Message msg = new Message();
				msg.what = SCORLL_LEAST_NEWS;
				msg.arg1 = n;
				handler.sendMessage(msg);
				try {
					Thread.sleep(4000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				n++;
				// The size is read again on every pass because GetIndexThread may put a shorter
				// list in place.
				if (n >= newsNews.size()) {
					n = 0;
				}
			}
		}

		// 停止线程
		public void stopCross() {
			// The loop only checks the flag at the top of each pass, so a message already queued
			// can still reach the handler after the stop. SCORLL_LEAST_NEWS checks the index against
			// the list size for that reason.
			isRun = false;
		}

		// 启动线程
		public void startCross() {
			isRun = true;
		}
	}

	/**
	 * 让顶部新闻滚动的线程
	 * 
	 */
	class AnimThread extends Thread {
		private boolean isRun = true;

		public void stopSelf() {
			isRun = false;
		}

		@Override
		public void run() {
			while (isRun) {
				handler.post(new Runnable() {

					@Override
					public void run() {
						AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) tvTopNoti
								.getLayoutParams();
						// With an empty mainInfo the line does not move. Otherwise its width is
						// set to the measured text width and x moves 3 px left per step.
						if (!mainInfo.equals("")) {
							TextPaint paint = tvTopNoti.getPaint();
							float len = paint.measureText(mainInfo);
							lp.width = (int) len;
							lp.x -= 3;
						}
						// Once the right edge passes the left screen edge, the line restarts at
						// the right edge. For example, 600 px of text on a 1080 px screen needs
						// (1080+600)/3 = 560 steps, about 18.5 s.
						if ((lp.x + tvTopNoti.getWidth()) < 0) {
							lp.x = getResources().getDisplayMetrics().widthPixels;
							SDLog.i("info", mainInfo);
							tvTopNoti.setText(mainInfo);
						}
						tvTopNoti.setLayoutParams(lp);
					}
				});

				try {
					sleep(33);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}

	}

	/**
	 * Builds a new dialog on each call. The first entry always opens ADactivity. The second
	 * requires login; otherwise it shows the login prompt and the dialog stays open.
	 */
	private void gameDialog() {
		gameDialog = new Dialog(this, 1);
		gameDialog.setContentView(R.layout.main_layout_whtv_dialog);
		gameDialog.getWindow().setBackgroundDrawableResource(R.color.dialog_bg_color);
		ImageView iv_game, iv_unique, ivClose_d;
		iv_game = (ImageView) gameDialog.findViewById(R.id.main_layout_game);
		iv_unique = (ImageView) gameDialog
				.findViewById(R.id.main_layout_unique);
		ivClose_d = (ImageView) gameDialog
				.findViewById(R.id.main_page_dialog_close_iv);
		ivClose_d.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				gameDialog.dismiss();
			}
		});
		iv_game.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(MainActivity.this, "tvyyl_yszb");
				Intent i = new Intent(MainActivity.this, ADactivity.class);
				i.putExtra("ACTION_KEY", 1003);
				startActivity(i);
				gameDialog.dismiss();
			}
		});

		iv_unique.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(MainActivity.this, "tvyyl_dywe");
				SharePref sp = new SharePref(MainActivity.this);
				if (sp.getLogin()) {
					Intent i = new Intent(MainActivity.this, ADactivity.class);
					i.putExtra("ACTION_KEY", 1010);
					startActivity(i);
					gameDialog.dismiss();
				} else {
					// 提示登陆注册
					login_dialog.showDialog("请登录后再参与“独一无二”猜数字赢金币大奖活动");
				}
			}
		});
		gameDialog.show();
	}

	// 给我的帐号，邀请好友，系统信息，关于我们 添加监听
	private void addListener() {
		ibMyAccount.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(MainActivity.this, "tvyyl_zcdj_xgzc");
				Intent i = new Intent(MainActivity.this, MyAccountActivity.class);
				startActivity(i);
			}
		});
		ibInviteFriends.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(MainActivity.this, "tvyyl_zcdj_yqhy");
				if (pref.getLogin()) {
					// Logged-in users get an SMS draft containing an invite code built from their
					// uid by Utils.numberEncrypt. Logged-out users are sent to the account screen
					// instead.
					String strNum = Utils.numberEncrypt(pref.getUid(), 8);
					Uri uri = Uri.parse("smsto:");
					Intent it = new Intent(Intent.ACTION_SENDTO, uri);
					it.putExtra(
							"sms_body",
							"亲爱的，我正在玩睛彩武汉频道推出的一款火爆应用睛彩摇摇乐，可以摇金币换奖品，还有摇神争霸等刺激活动和游戏，推荐你也装一个，注册就送金币哦。给你一个邀请码"
									+ strNum
									+ "，注册时输入咱俩都能获得100金币！下载：http://t.cn/8kouX7N");

					startActivity(it);
				} else {
					Intent i = new Intent(MainActivity.this, MyAccountActivity.class);
					startActivity(i);
				}
			}
		});
		ibGetPrize.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(MainActivity.this, "tvyyl_zcdj_xtxx");
				Intent i = new Intent(MainActivity.this, SysMsgActivity.class);
				startActivity(i);
			}
		});
		ibAboutUs.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(MainActivity.this, "tvyyl_zcdj_gywm");
				Intent i = new Intent(MainActivity.this, AboutUsActivity.class);
				startActivity(i);
			}
		});
		iv_qian_dao.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Sign-in needs a login, because the server call is made for the current user.
				if (pref.getLogin()) {
					sumbitSignIn();
				} else {
					// 提示登录
					login_dialog.showDialog("请登录后再进行签到");
				}
			}
		});
	}

	/*
	 * 获得当前的日期
	 */
	private String getSignTime() {
		Calendar c = Calendar.getInstance();
		int year = c.get(Calendar.YEAR);
		int month = c.get(Calendar.MONTH) + 1;
		int day = c.get(Calendar.DAY_OF_MONTH);
		return year + "-" + month + "-" + day;
	}

	/**
	 * Expects a JSON reply with string fields "result" and "coin". A missing field, a network
	 * error or a parse error sends SIGN_IN_SUMBIT_FALSE. Both fields are set before the success
	 * message is sent.
	 */
	private void sumbitSignIn() {
		new Thread() {
			public void run() {
				try {
					String signInStr = new ServerAPI(MainActivity.this)
							.getSumbitSign();
					JSONObject sign_obj = new JSONObject(signInStr);
					sign_result = sign_obj.getString("result");
					sign_coins = sign_obj.getString("coin");
					handler.sendEmptyMessage(SIGN_IN_SUMBIT);
				} catch (ClientProtocolException e) {
					e.printStackTrace();
					handler.sendEmptyMessage(SIGN_IN_SUMBIT_FALSE);
				} catch (IOException e) {
					e.printStackTrace();
					handler.sendEmptyMessage(SIGN_IN_SUMBIT_FALSE);
				} catch (JSONException e) {
					e.printStackTrace();
					handler.sendEmptyMessage(SIGN_IN_SUMBIT_FALSE);
				}
			};
		}.start();
	}

	/**
	 * Runs on every focus change. It makes the avatar square, using the smaller side of its
	 * wrapper, so a 120x96 wrapper gives 96x96. The new LinearLayout params require the avatar's
	 * parent to be a LinearLayout.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		ivHead_Pic_ll = (LinearLayout) findViewById(R.id.main_page_head_pic_tv_ll);
		width_main_head = ivHead_Pic_ll.getWidth();
		height_main_head = ivHead_Pic_ll.getHeight();
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		if (width_main_head < height_main_head) {
			common_height_width = width_main_head;
		} else {
			common_height_width = height_main_head;
		}
		params.width = common_height_width;
		params.height = common_height_width;
		ivHead_Pic.setLayoutParams(params);
	}

	/**
	 * 启动访问最新信息接口的线程
	 * 
	 */
	class GetIndexThread extends Thread {
		@Override
		public void run() {
			try {
				String str = new ServerAPI(MainActivity.this).getIndex();
				JSONObject obj = new JSONObject(str);
				JSONArray arrStr = obj.getJSONArray("news");
				ArrayList<MainRollNews> list = new ArrayList<MainRollNews>();
				for (int i = 0; i < arrStr.length(); i++) {
					JSONObject object = arrStr.getJSONObject(i);
					MainRollNews news = new MainRollNews();
					news.setName(object.getString("name"));
					news.setId(object.getString("id"));
					news.setType(object.getString("type"));
					news.setUrl(object.getString("url"));
					list.add(news);
				}
				newsNews = list;// 底部滚动新闻，每次换成新的一份
				mainInfo = obj.getString("info");// 顶部滚动
				ShareData sd = new ShareData(MainActivity.this);
				SharePref sp = new SharePref(MainActivity.this);
				// Logged in, coins and the unread message count come from the server, and the
				// coins are also saved. Logged out, coins come from preferences and the count is
				// 0.
				if (sp.getLogin()) {
					glod_count = obj.getInt("usercoin");
					sp.saveInitialCoins(glod_count);
					msg_new_cout = obj.getInt("sysmsg");
				} else {
					glod_count = sp.getInitialCoins();
					msg_new_cout = 0;
				}
				// Any non-zero flag counts as set.
				int ret = obj.getInt("activityflag");
				if (ret == 0)
					isHot = false;
				else
					isHot = true;
				int i_ggk = obj.getInt("guamsg");
				if (i_ggk == 0)
					isGgkHot = false;
				else
					isGgkHot = true;

				handler.sendEmptyMessage(UPDATA_UI);
				// getindex is cleared here, before the backend settings are fetched, and on any
				// failure below. getIndex() starts a new fetch only while it is null.
				getindex = null;
				// Backend settings are fetched after the UI update and cached for setBackGround on
				// the next resume.
				sd.saveBackend(new ServerAPI(MainActivity.this).getBackend());
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			} finally {
				// Clears the field only if it still refers to this thread, so a failure before the
				// earlier reset does not block later fetches.
				if (getindex == this)
					getindex = null;
			}
		}
	}
}

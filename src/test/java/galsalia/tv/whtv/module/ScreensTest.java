/*
 * Drives real app screens under Robolectric against a local backend that returns canned JSON per
 * request path and records each request. Each test first registers the reply for a path, then
 * opens an activity, clicks or types into its views, and waits with until() for the asynchronous
 * result to show as a toast, a view change or the activity finishing. Shared preferences carry
 * state between screens and ServerAPI, so one screen's login or message id is checked through
 * later screens and calls. Replies use single-quoted JSON.
 */
package galsalia.tv.whtv.module;

import static galsalia.tv.whtv.TestSupport.until;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.*;

import com.galsalia.tv.whtv.R;

import java.time.Duration;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendStandIn;
import galsalia.tv.whtv.beans.VideoList;
import galsalia.tv.whtv.module.aboutus.AboutUsActivity;
import galsalia.tv.whtv.module.moresetting.MoreSettingActivity;
import galsalia.tv.whtv.module.myaccount.MyAccountActivity;
import galsalia.tv.whtv.module.news.*;
import galsalia.tv.whtv.module.sysmsg.SysMsgActivity;
import galsalia.tv.whtv.module.yaoqianshu.JudgeActivity;
import galsalia.tv.whtv.net.ServerAPI;
import galsalia.tv.whtv.tools.FileChangedString;
import galsalia.tv.whtv.tools.SharePref;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
	/**
	 * Request paths the screens call. b.answer sets the reply for a path and b.last returns the
	 * latest recorded request to it.
	 */
	static final String LOGIN = "/capi/user/checkuser2.php", CODE = "/capi/user/getcode.php",
			REG = "/capi/user/createuser105.php", SIGN = "/capi/award/adcheck107.php";
	BackendStandIn b;
	SharePref pref;

	@Before
	public void setUp() throws Exception {
		// Started before each test, and each test sets its own replies before opening a screen.
		b = BackendStandIn.start();
		// Reads the same preferences the screens write, so assertions see what login and
		// registration stored.
		pref = new SharePref(RuntimeEnvironment.getApplication());
	}

	/**
	 * setup() runs the activity through create, start and resume and makes it visible, so its
	 * views exist and any request it makes on open has been started when this returns.
	 */
	static <T extends Activity> T open(Class<T> c, Intent i) {
		return Robolectric.buildActivity(c, i).setup().get();
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Sets the text directly, as typed input would, without key events.
	 */
	static void type(Activity a, int id, String s) {
		((TextView) a.findViewById(id)).setText(s);
	}

	/**
	 * Six stored values joined by single spaces. An empty value leaves two spaces in a row, which
	 * is how a cleared uid or uuid shows up in the expected strings.
	 */
	String user() {
		return pref.getLogin() + " " + pref.getUid() + " " + pref.getUuid() + " " + pref.getUserName()
				+ " " + pref.getUserNumber() + " " + pref.getInitialCoins();
	}

	@Test
	public void accountLogInFailsThenLogsInAndOut() throws Exception {
		// A reply with result 0 is a failed login: the screen is expected to toast the server's
		// msg, store nothing and stay open.
		b.answer(LOGIN, "{'result':'0','key':'1','nickname':'','uid':'','uuid':'','msg':'密码错误'}");
		Activity a = open(MyAccountActivity.class, null);
		type(a, R.id.my_account_phone_et, "138");
		type(a, R.id.my_account_password_et, "pw");
		a.findViewById(R.id.my_account_login_btn).performClick();
		until(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(pref.getLogin() || a.isFinishing());
		// On success the stored phone number is the typed 138, not a value from the reply, and the
		// reply's coin becomes the initial coins.
		b.answer(LOGIN, "{'result':'1','key':'1','nickname':'Li','uid':'7','uuid':'u7','coin':'55'}");
		a.findViewById(R.id.my_account_login_btn).performClick();
		until(a::isFinishing);
		assertEquals("pw", b.last(LOGIN).fields.get("p"));
		assertEquals("true 7 u7 Li 138 55", user());
		// A new instance reads the stored login, so it shows the nickname and coin count.
		Activity c = open(MyAccountActivity.class, null);
		assertEquals("Li金币:55", text(c, R.id.my_account_name_tv) + text(c, R.id.my_account_coins_tv));
		c.findViewById(R.id.my_account_logout_btn).performClick();
		// Logout clears the login flag, uid and uuid.
		assertEquals("false  ", pref.getLogin() + " " + pref.getUid() + " " + pref.getUuid());
		// With no uid stored, this lookup returns -1 without sending a request.
		assertEquals(-1, new ServerAPI(c).getWeiboShareGold());
		assertEquals(View.VISIBLE, c.findViewById(R.id.my_account_form).getVisibility());
	}

	@Test
	public void accountSmsCodeCountdownAndRegister() throws Exception {
		// Code sending fails first with result 0, then succeeds after the reply changes to result
		// 1.
		b.answer(CODE, "{'result':'0'}");
		Activity a = open(MyAccountActivity.class, null);
		Button btn = a.findViewById(R.id.my_account_get_code_btn);
		type(a, R.id.my_account_phone_et, "138");
		btn.performClick();
		until(() -> "验证码发送失败".equals(ShadowToast.getTextOfLatestToast()));
		b.answer(CODE, "{'result':'1'}");
		btn.performClick();
		// A successful send starts a 60-second countdown on the button and disables it.
		until(() -> "60秒".contentEquals(btn.getText()));
		// The code sent in field c comes from the client, five digits from 10000 to 99999.
		int code = Integer.parseInt(b.last(CODE).fields.get("c"));
		assertTrue(code >= 10000 && code < 100000 && !btn.isEnabled());
		// Advancing the main looper 61 seconds runs past the countdown, which must restore the
		// label and enable the button.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
		assertTrue(btn.isEnabled() && "获取验证码".contentEquals(btn.getText()));

		// Stored before registering, because registration sends these coins and user() reads them
		// back.
		pref.saveInitialCoins(30);
		b.answer(REG, "{'result':'1','msg':'','uid':'8','uuid':'u8','key':'1'}");
		type(a, R.id.my_account_code_et, "12345");
		type(a, R.id.my_account_invite_et, "ab");
		a.findViewById(R.id.my_account_register_btn).performClick();
		until(a::isFinishing);
		Map<String, String> f = b.last(REG).fields;
		// Field c now carries the stored initial coins, while the typed SMS code goes in vcode and
		// the invite code in icode.
		assertEquals("138 30 12345 ab", f.get("m") + " " + f.get("c") + " " + f.get("vcode") + " " + f.get("icode"));
		// No nickname was given, so the stored user name is the phone number.
		assertEquals("true 8 u8 138 138 30", user());
	}

	@Test
	public void sysMsgListAndLastIdForIndex() throws Exception {
		b.answer("/capi/user/getmsglist.php", "{'lastid':'9','msglist':[{'name':'hi','idx':'1','time':'t1'}]}");
		Activity a = open(SysMsgActivity.class, null);
		ListView lv = a.findViewById(R.id.sys_msg_lv);
		until(() -> lv.getAdapter() != null);
		// Each list row is the message name and time on two lines.
		assertEquals("hi\nt1", lv.getAdapter().getItem(0));
		b.answer("/capi/getindex105.php", "{}");
		// The list screen saved lastid 9, and getIndex must send it as msgid.
		new ServerAPI(a).getIndex();
		assertEquals("9", b.last("/capi/getindex105.php").fields.get("msgid"));
	}

	/**
	 * Checks a detail page's title text and the URL its WebView loaded last.
	 */
	void page(Activity a, String title, String url) {
		assertEquals(title, text(a, R.id.news_detail_info_title_tv));
		assertEquals(url, shadowOf((WebView) a.findViewById(R.id.news_detail_info_wv)).getLastLoadedUrl());
	}

	@Test
	public void newsAboutVideoAndMoreSettings() {
		page(open(NewsDetailInfoActivity.class, new Intent().putExtra("name", "N").putExtra("url", "http://n.example/")),
				"N", "http://n.example/");
		// About us uses a fixed title and loads the path from FileChangedString.
		page(open(AboutUsActivity.class, null), "关于我们", FileChangedString.File_ABOUT_US_PATH);
		VideoList v = new VideoList();
		v.setVurl("http://n.example/v.mp4");
		Activity p = open(PlayNewsVideoActivity.class, new Intent().putExtra("video", v));
		assertEquals(v.getVurl(), shadowOf((VideoView) p.findViewById(R.id.play_news_video_vv)).getVideoPath());
		Activity m = open(MoreSettingActivity.class, new Intent().putExtra("msgNewCout", 3));
		// The count from the intent extra is shown in the system message row label.
		assertEquals("系统消息(3)", text(m, R.id.more_setting_sys_msg));
		int[] rows = { R.id.more_setting_sys_msg, R.id.more_setting_my_account, R.id.more_setting_about_us };
		Class<?>[] to = { SysMsgActivity.class, MyAccountActivity.class, AboutUsActivity.class };
		// getNextStartedActivity removes each intent as it returns it, so the loop checks each
		// row's target in click order.
		for (int i = 0; i < 3; i++) {
			m.findViewById(rows[i]).performClick();
			assertEquals(to[i].getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void judgeSignedNotSignedAndNetworkError() throws Exception {
		// A reply with s 1 makes the screen show tmsga as title and dmsga as text.
		String ok = "{'s':1,'result':0,'pcount':0,'seqid':'1','tid':5,'awardtype':0,'tmsga':'T','dmsga':'D'}";
		b.answer(SIGN, ok);
		Activity a = open(JudgeActivity.class, null);
		until(() -> "T".equals(text(a, R.id.judge_title_tv)));
		assertEquals("D", text(a, R.id.judge_text_tv));
		// The same reply with s 0 must show a notice dialog, and its button closes the dialog and
		// finishes the screen.
		b.answer(SIGN, ok.replace("'s':1", "'s':0"));
		Activity c = open(JudgeActivity.class, null);
		until(() -> ShadowDialog.getLatestDialog() != null);
		Dialog d = ShadowDialog.getLatestDialog();
		assertEquals("互动环节已结束,请等待下次吧！", ((TextView) d.findViewById(R.id.dialog_tishi_text)).getText().toString());
		d.findViewById(R.id.dialog_tishi_btn).performClick();
		assertTrue(c.isFinishing() && !d.isShowing());
		// A new backend with no reply set for the sign path. The screen must then toast a network
		// error and finish.
		BackendStandIn.start();
		Activity e = open(JudgeActivity.class, null);
		until(e::isFinishing);
		assertEquals("网络连接失败", ShadowToast.getTextOfLatestToast());
	}
}

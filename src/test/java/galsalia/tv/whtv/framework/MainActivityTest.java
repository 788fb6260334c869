/*
 * Drives MainActivity under Robolectric against a BackendStandIn that setUp starts for each test.
 * Tests set reply bodies for server paths, launch through start, then move the main looper with
 * idle or until before checking views, dialogs, started intents, toasts and saved preferences.
 * start calls ShareData.saveFirst, and the one test that skips it is the only one that sees the
 * register prompt. Login state, uid and name are saved before the activity is built, so the screen
 * finds them during setup. Worker threads are real, so waits poll instead of assuming timing.
 */
package galsalia.tv.whtv.framework;

import static com.galsalia.tv.whtv.R.id.*;
import static galsalia.tv.whtv.TestSupport.until;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.*;
import android.webkit.WebView;
import android.widget.*;

import com.galsalia.tv.whtv.R;

import java.nio.file.*;
import java.time.Duration;
import java.util.Calendar;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

import backend.BackendStandIn;
import galsalia.tv.whtv.beans.VideoList;
import galsalia.tv.whtv.module.aboutus.AboutUsActivity;
import galsalia.tv.whtv.module.moresetting.MoreSettingActivity;
import galsalia.tv.whtv.module.myaccount.MyAccountActivity;
import galsalia.tv.whtv.module.news.*;
import galsalia.tv.whtv.module.sysmsg.SysMsgActivity;
import galsalia.tv.whtv.module.yaoqianshu.JudgeActivity;
import galsalia.tv.whtv.tools.*;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * SIGN is the sign-in request path. N0 is one news item of type "0"; tests rename or retype it
	 * by replacing text.
	 */
	static final String SIGN = "/whapi/daycoin.php", N0 = "{\"id\":\"1\",\"name\":\"N0\",\"type\":\"0\",\"url\":\"http://c/0\"}";
	Application app;
	BackendStandIn b;
	SharePref p;
	ActivityController<MainActivity> c;
	MainActivity a;

	@Before
	public void setUp() throws Exception {
		b = BackendStandIn.start();
		app = RuntimeEnvironment.getApplication();
		p = new SharePref(app);
	}

	/**
	 * setup() runs onCreate, onStart and onResume before returning. c keeps the controller for
	 * later pause and resume.
	 */
	MainActivity start(boolean login) {
		new ShareData(app).saveFirst();
		if (login) {
			p.saveLogin(true);
			p.saveUid("42");
			p.saveUserName("Li");
		}
		c = Robolectric.buildActivity(MainActivity.class).setup();
		return a = c.get();
	}

	View v(int id) { return a.findViewById(id); }
	Object field(String name) { return ReflectionHelpers.getField(a, name); }
	static String t(View v) { return ((TextView) v).getText().toString(); }
	static String t(Dialog d, int id) { return t(d.findViewById(id)); }
	/**
	 * Returns the resource id the ImageView's drawable was created from, so image checks compare
	 * R.drawable ids.
	 */
	static int res(View v) { return shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId(); }
	static Dialog dlg() { return ShadowDialog.getLatestDialog(); }
	/**
	 * Takes the next started-activity intent off the queue, so each call uses up one.
	 */
	Intent next() { return shadowOf(a).getNextStartedActivity(); }
	/**
	 * Moves the looper clock forward by ms and runs whatever becomes due. until, by contrast,
	 * never moves the clock.
	 */
	static void idle(long ms) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms)); }

	Intent opened(Class<?> k) {
		Intent i = next();
		assertEquals(k.getName(), i.getComponent().getClassName());
		return i;
	}

	/**
	 * Clicks a tile, checks that ADactivity was started, and returns its ACTION_KEY extra (0 if
	 * the extra is absent).
	 */
	int key(View tile) {
		tile.performClick();
		return opened(ADactivity.class).getIntExtra("ACTION_KEY", 0);
	}

	/**
	 * Year, month and day joined by '-' with no zero padding; month 3 day 5 gives "…-3-5".
	 */
	static String today() {
		Calendar k = Calendar.getInstance();
		return k.get(Calendar.YEAR) + "-" + (k.get(Calendar.MONTH) + 1) + "-" + k.get(Calendar.DAY_OF_MONTH);
	}

	/**
	 * Index reply carrying the given news items and fixed values the tests check: info INFO,
	 * usercoin 120 and sysmsg 2.
	 */
	void answerIndex(String news) {
		b.answer("/capi/getindex105.php", "{\"news\":[" + news
				+ "],\"info\":\"INFO\",\"usercoin\":120,\"sysmsg\":2,\"activityflag\":1,\"guamsg\":0}");
	}

	void index(String news) throws Exception {
		answerIndex(news);
		// Moves the clock one second so delayed work due within it runs, then polls until the
		// bottom news area has children.
		idle(1000);
		until(() -> ((ViewGroup) v(main_page_bottom_least_news)).getChildCount() > 0);
	}

	@Test
	public void startShowsSavedCoinsUserAndSignState() {
		assertTrue(app instanceof MyPushApplication);
		// Coins saved before launch are shown before any index reply. Without login the name falls
		// back to 本人 and the picture to boy_photo.
		p.saveInitialCoins(7);
		start(false);
		assertEquals("我的金币:7", t(v(main_layout_glod_count)));
		assertEquals("7", t(v(main_page_coin_num_tv)));
		assertEquals("本人", t(v(main_page_name_tv)));
		assertEquals(R.drawable.boy_photo, res(v(main_page_head_pic_tv)));
		assertEquals(R.drawable.main_page_qian_dao_you_li, res(v(main_layout_qiandaoyouli)));
		// Written straight into the file because SharePref has no setter for it. The stored name
		// is resolved to R.drawable.icon_launcher.
		app.getSharedPreferences("WHTV2_USER", 0).edit().putString("KEY_RANDOM_HEAD_PIC", "icon_launcher").commit();
		// A saved sign date equal to today switches the sign tile to the signed image.
		p.saveUserGetLoginTime(today());
		start(true);
		assertEquals("Li", t(v(main_page_name_tv)));
		assertEquals(R.drawable.icon_launcher, res(v(main_page_head_pic_tv)));
		assertEquals(R.drawable.main_page_qian_dao_yi, res(v(main_layout_qiandaoyouli)));
	}

	@Test
	public void firstLaunchOnlyPromptsRegisterAndJudge() {
		// Built without start, so the first-launch flag is unset: the register dialog shows, and
		// JudgeActivity starts with firstLoading true.
		a = Robolectric.buildActivity(MainActivity.class).setup().get();
		Dialog d = dlg();
		assertTrue(d.isShowing());
		assertTrue(t(d, dialog_tishi_title_text).startsWith("注册账号可保留"));
		assertEquals("注册", t(d, dialog_tishi_title_btn));
		assertTrue(opened(JudgeActivity.class).getBooleanExtra("firstLoading", false));
		// A second launch starts nothing and shows no new dialog, so the first launch marked
		// itself done.
		a = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertNull(next());
		assertEquals(1, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void indexFillsScreenAndBackendSetsBackground() throws Exception {
		String bk = "{\"daycolor\":\"#FF112233\",\"nightcolor\":\"#FF445566\"}";
		// Backend colors are set before launch; the test later waits until ShareData holds the
		// same JSON.
		b.answer("/capi/getbackend107.php", bk);
		start(true);
		index(N0);
		assertEquals("INFO", t(v(main_page_top_noti)));
		assertEquals("N0", t(((ViewGroup) v(main_page_bottom_least_news)).getChildAt(0)));
		assertEquals("我的金币:120", t(v(main_layout_glod_count)));
		// The index usercoin is written back as the new initial coin count.
		assertEquals(120, p.getInitialCoins());
		// The index request sends the saved uid as a field.
		assertEquals("42", b.last("/capi/getindex105.php").fields.get("uid"));
		v(main_layout_more).performClick();
		// sysmsg from the index is passed to the settings screen as msgNewCout.
		assertEquals(2, opened(MoreSettingActivity.class).getIntExtra("msgNewCout", 0));
		ShareData sd = new ShareData(app);
		until(() -> bk.equals(sd.getBackend()));
		// A different reply is set before pause/resume, so the refetch on resume shows N1.
		answerIndex(N0.replace("N0", "N1"));
		c.pause().resume();
		int h = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		// The expected color follows the hour: day color for hours 7 through 17, night color
		// otherwise, so 18:00 uses the night color.
		assertEquals(Color.parseColor(h > 6 && h < 18 ? "#FF112233" : "#FF445566"),
				((ColorDrawable) v(main_layout_bg).getBackground()).getColor());
		idle(1000);
		ViewGroup news = (ViewGroup) v(main_page_bottom_least_news);
		until(() -> news.getChildCount() > 0 && "N1".equals(t(news.getChildAt(news.getChildCount() - 1))));
		// After the refetch newsNews still holds one item, so a reload replaces the list instead
		// of appending to it.
		assertEquals(1, ((java.util.List<?>) field("newsNews")).size());
	}

	@Test
	public void indexFetchedAgainAfterFailureAndCarouselOnlyWhileShown() throws Exception {
		start(true);
		idle(1000);
		// No index reply is set, so this fetch fails. getindex turning null marks that the fetch
		// has ended.
		until(() -> b.last("/capi/getindex105.php") != null && field("getindex") == null);
		// Pausing and resuming after a failure starts a new fetch.
		c.pause().resume();
		index(N0);
		c.pause();
		// Clearing the request log lets the next wait see only the fetch this resume starts.
		b.requests().clear();
		c.resume();
		idle(1000);
		c.pause();
		until(() -> b.last("/capi/getindex105.php") != null && field("getindex") == null);
		// idle(0) runs only tasks already due. cross stays null while paused, so the carousel does
		// not start on a hidden screen.
		idle(0);
		assertNull(field("cross"));
		c.resume();
		index(N0);
		// After resuming with data, cross is set again.
		until(() -> field("cross") != null);
	}

	@Test
	public void bottomNewsTapOpensArticleOrVideo() throws Exception {
		p.saveInitialCoins(7);
		start(false);
		index(N0);
		assertEquals("我的金币:7", t(v(main_layout_glod_count)));
		// A type 0 item opens the article screen with the item's name and url.
		v(main_page_bottom_least_news).performClick();
		Intent i = opened(NewsDetailInfoActivity.class);
		assertEquals("N0", i.getStringExtra("name"));
		assertEquals("http://c/0", i.getStringExtra("url"));
		// The first activity is paused before a second one is built in the same test.
		c.pause();
		// Only type holds a quoted "0", so this makes the item type 1, which opens the video
		// player with url as vurl.
		answerIndex(N0.replace("\"0\"", "\"1\""));
		start(false);
		index(N0.replace("\"0\"", "\"1\""));
		v(main_page_bottom_least_news).performClick();
		i = opened(PlayNewsVideoActivity.class);
		assertEquals("http://c/0", ((VideoList) i.getSerializableExtra("video")).getVurl());
	}

	void sign(String toast) throws Exception {
		v(main_layout_qiandaoyouli).performClick();
		until(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void signInAddsCoinsOrSaysSignedOrFails() throws Exception {
		p.saveInitialCoins(5);
		start(true);
		// With no sign reply set, the request fails, the toast says so, and the tile keeps the
		// unsigned image.
		sign("签到失败,请检查网络");
		assertEquals(R.drawable.main_page_qian_dao_you_li, res(v(main_layout_qiandaoyouli)));
		assertEquals("42", b.last(SIGN).fields.get("uid"));
		b.answer(SIGN, "{\"result\":\"1\",\"coin\":\"10\"}");
		// 5 saved coins plus the reply's 10 shows 15, and today's date is stored.
		sign("签到成功,获得10金币奖励");
		assertEquals("15", t(v(main_page_coin_num_tv)));
		assertEquals(R.drawable.main_page_qian_dao_yi, res(v(main_layout_qiandaoyouli)));
		assertEquals(today(), p.getUserGetLoginTime());
		// result 0 means the user has already signed today.
		b.answer(SIGN, "{\"result\":\"0\",\"coin\":\"0\"}");
		sign("您今天已经签到");
	}

	@Test
	public void loginDialogFromSignLeadsToAccountOrCancels() {
		start(false);
		// Without login, the sign tile shows LoginDialog and sends no request.
		v(main_layout_qiandaoyouli).performClick();
		Dialog d = dlg();
		assertEquals("请登录后再进行签到", t(d, dialog_tishi_title_text));
		assertEquals("登录", t(d, dialog_tishi_title_btn));
		d.findViewById(dialog_tishi_title_btn).performClick();
		opened(MyAccountActivity.class);
		assertFalse(d.isShowing());
		// A second click shows the same dialog instance again.
		v(main_layout_qiandaoyouli).performClick();
		assertTrue(d.isShowing());
		d.findViewById(dialog_tishi_title_btn1).performClick();
		assertFalse(d.isShowing());
		assertNull(next());
		// No sign request reached the backend at any point.
		assertNull(b.last(SIGN));
	}

	@Test
	public void tilesOpenTheirModule() {
		start(false);
		int[] ids = { main_layout_yaojinbi, main_layout_price, main_layout_video, main_layout_activity,
				main_layout_ggk, main_layout_kcd, main_layout_life };
		// Each tile id is paired, by index, with the ACTION_KEY it must pass to ADactivity.
		int[] keys = { 1002, 1004, 1005, 1006, 1007, 1009, 1011 };
		for (int k = 0; k < ids.length; k++) {
			assertEquals(keys[k], key(v(ids[k])));
		}
	}

	WebView ad(int key) {
		Intent i = new Intent(app, ADactivity.class).putExtra("ACTION_KEY", key);
		return Robolectric.buildActivity(ADactivity.class, i).setup().get().findViewById(ad_wv);
	}

	@Test
	public void adPageShowsKeyContentOrEmpty() throws Exception {
		// The reply maps action key 1002 to a page. 1003 has no entry, so its screen shows 暂无内容
		// and hides the WebView.
		b.answer("/capi/sign.php", "{\"1002\":\"http://c/y\"}");
		WebView w = ad(1002);
		until(() -> "http://c/y".equals(shadowOf(w).getLastLoadedUrl()));
		WebView e = ad(1003);
		View none = ((View) e.getParent()).findViewById(ad_empty_tv);
		until(() -> none.getVisibility() == View.VISIBLE);
		assertEquals("暂无内容", t(none));
		assertEquals(View.GONE, e.getVisibility());
		// A new backend started with no reply set still leads to the same page for 1002, so that
		// page comes from data kept from the first load.
		BackendStandIn.start();
		WebView saved = ad(1002);
		until(() -> "http://c/y".equals(shadowOf(saved).getLastLoadedUrl()));
	}

	@Test
	public void gameDialogOpensGamesOrAsksLogin() {
		start(false);
		View more = v(main_layout_jincaiyouxi);
		more.performClick();
		Dialog g = dlg();
		// The game entry opens key 1003 and closes the game dialog.
		assertEquals(1003, key(g.findViewById(main_layout_game)));
		assertFalse(g.isShowing());
		more.performClick();
		g = dlg();
		// Without login, the unique entry puts a login prompt over the still-open game dialog and
		// starts nothing.
		g.findViewById(main_layout_unique).performClick();
		assertTrue(t(dlg(), dialog_tishi_title_text).contains("独一无二"));
		assertTrue(dlg().isShowing() && g.isShowing());
		assertNull(next());
		// Login is read at click time, so saving it now lets the same dialog open key 1010.
		p.saveLogin(true);
		assertEquals(1010, key(g.findViewById(main_layout_unique)));
		assertFalse(g.isShowing());
		more.performClick();
		g = dlg();
		g.findViewById(main_page_dialog_close_iv).performClick();
		assertFalse(g.isShowing());
	}

	@Test
	public void topButtonsOpenTheirScreens() {
		start(false);
		v(main_page_my_account_ib).performClick();
		opened(MyAccountActivity.class);
		// Without login, invite leads to the account screen, as the account button does.
		v(main_page_my_invite_friends_ib).performClick();
		opened(MyAccountActivity.class);
		v(main_page_my_get_prize_ib).performClick();
		opened(SysMsgActivity.class);
		v(main_page_about_us_ib).performClick();
		opened(AboutUsActivity.class);
		p.saveLogin(true);
		p.saveUid("42");
		v(main_page_my_invite_friends_ib).performClick();
		Intent i = next();
		assertEquals(Intent.ACTION_SENDTO, i.getAction());
		assertEquals("smsto:", i.getDataString());
		// Once logged in, invite opens an SMS draft whose body holds the uid encoded to 8 digits;
		// 42 becomes 77777719.
		assertTrue(i.getStringExtra("sms_body").contains(Utils.numberEncrypt("42", 8)));
	}

	@Test
	public void coinTipClosesAfter3500ms() {
		start(false);
		v(main_layout_glod_count).performClick();
		PopupWindow w = shadowOf(app).getLatestPopupWindow();
		assertTrue(w.isShowing());
		// The popup is still showing at 3499 ms and gone at exactly 3500 ms.
		idle(3499);
		assertTrue(w.isShowing());
		idle(1);
		assertFalse(w.isShowing());
	}

	Dialog back() {
		// The back key must be reported as handled and must show the exit dialog.
		assertTrue(a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertTrue(dlg().isShowing());
		return dlg();
	}

	@Test
	public void backAsksBeforeExit() {
		start(false);
		Dialog d = back();
		assertEquals("确定要退出吗?", t(d, dialog_tishi_title_text));
		// btn1 is cancel: the dialog closes and the activity stays. btn confirms and finishes the
		// activity.
		d.findViewById(dialog_tishi_title_btn1).performClick();
		assertFalse(d.isShowing() || a.isFinishing());
		back().findViewById(dialog_tishi_title_btn).performClick();
		assertTrue(a.isFinishing());
	}

	Dialog update(String file) throws Exception {
		// vcode 2 must exceed the installed versionCode for the update dialog to appear with the
		// reply's msg.
		b.answer("/capi/getversion.php", "{\"vcode\":2,\"msg\":\"新版本\",\"url\":\"http://service.example" + file + "\"}");
		start(false);
		until(() -> dlg() != null && dlg().isShowing() && dlg().findViewById(app_update_dialog_msg) != null);
		assertEquals("新版本", t(dlg(), app_update_dialog_msg));
		return dlg();
	}

	String note() {
		// Reads the progress text of notification 0 by inflating its content view; null if nothing
		// was posted.
		Notification n = shadowOf((NotificationManager) a.getSystemService(Activity.NOTIFICATION_SERVICE)).getNotification(0);
		return n == null ? null : t(n.contentView.apply(a, new FrameLayout(a)).findViewById(down_app_notification_progress));
	}

	@Test
	public void updateDownloadsThenOpensInstaller() throws Exception {
		b.answer("/f.apk", "APK");
		Dialog u = update("/f.apk");
		u.findViewById(app_update_dialog_enter).performClick();
		assertFalse(u.isShowing());
		until(() -> shadowOf(a).peekNextStartedActivity() != null);
		Intent i = next();
		assertEquals(Intent.ACTION_VIEW, i.getAction());
		assertEquals("application/vnd.android.package-archive", i.getType());
		// The installer intent points at the downloaded file, whose bytes equal the reply body.
		assertEquals("APK", new String(Files.readAllBytes(Paths.get(i.getData().getPath()))));
		assertEquals("100%", note());
	}

	@Test
	public void updateFailureShownOrCancelled() throws Exception {
		// No reply is set for this file, so the download fails, the notification reads 下载失败!, and
		// no installer opens.
		update("/none.apk").findViewById(app_update_dialog_enter).performClick();
		until(() -> "下载失败!".equals(note()));
		assertNull(next());
		b = BackendStandIn.start();
		Dialog u = update("/none.apk");
		// Cancel closes the dialog, and the file is never requested.
		u.findViewById(app_update_dialog_esc).performClick();
		assertFalse(u.isShowing());
		assertNull(b.last("/none.apk"));
	}
}

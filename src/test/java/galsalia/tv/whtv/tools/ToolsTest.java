package galsalia.tv.whtv.tools;

import static galsalia.tv.whtv.TestSupport.until;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Context;

import com.galsalia.tv.whtv.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendStandIn;
import galsalia.tv.whtv.beans.Prize;

@RunWith(RobolectricTestRunner.class)
public class ToolsTest {
	Context c = RuntimeEnvironment.getApplication();

	@Test
	public void playToolsNetworkErrorHandsLastPrize() throws Exception {
		BackendStandIn.start().answer("/capi/award/adcheck107.php",
				"{'s':1,'result':1,'pcount':2,'seqid':'1','tid':5,'awardtype':0}");
		List<Prize> got = new ArrayList<>();
		PlayTools p = new PlayTools(Robolectric.buildActivity(Activity.class).setup().get());
		p.setDataCallback(got::add);
		p.getData();
		until(() -> got.size() == 1 && Thread.getAllStackTraces().keySet().stream()
				.noneMatch(t -> t.getClass().getEnclosingClass() == PlayTools.class));
		// Restarting drops the answer, so the second fetch gets a 404; getting the same Prize
		// object back shows that the last prize is handed out again on failure.
		BackendStandIn.start();
		p.getData();
		until(() -> got.size() == 2);
		assertTrue(got.get(0).isSign());
		assertSame(got.get(0), got.get(1));
	}

	String main() {
		return MsgUtils.getGuaMainMsg(c) + MsgUtils.getYaoMainMsg(c, 1) + MsgUtils.getYaoMainMsg(c, 2)
				+ MsgUtils.getYaoMainMsg(c, 3);
	}

	String yao() {
		return MsgUtils.getYqsMsgTitle(c) + MsgUtils.getYqsMsgText(c) + MsgUtils.getAnswerMsgErrTitle(c)
				+ MsgUtils.getAnswerMsgErrText(c);
	}

	@Test
	public void msgUtilsServerTextsElseFallbacks() {
		String y1 = c.getString(R.string.msg_yao_main1);
		// With nothing saved, type 3 falls back to the same text as type 1, and the answer texts
		// are empty.
		assertEquals(c.getString(R.string.msg_gua_main) + y1 + c.getString(R.string.msg_yao_main2) + y1, main());
		assertEquals("", yao());
		ShareData d = new ShareData(c);
		d.saveBackend("{'guamsg':'g','yaomsg01':'1','yaomsg02':'2'}");
		d.saveYaoMsg("{'tmsga':'a','dmsga':'b','tmsgb':'c','dmsgb':'d'}");
		// Type 3 also reads yaomsg01, which gives g121.
		assertEquals("g121", main());
		assertEquals("abcd", yao());
	}

	@Test
	public void shareDataDefaultsAndKept() {
		ShareData d = new ShareData(c);
		assertTrue(d.getFirst());
		assertEquals("", d.getUterm() + d.getLastSysMsgID() + d.getPushUserID());
		d.saveFirst();
		assertFalse(new ShareData(c).getFirst());
	}

	@Test
	public void sharePrefDefaultsAndKept() {
		SharePref p = new SharePref(c);
		assertFalse(p.getLogin());
		assertEquals("0", p.getUserGetLoginTime() + p.getInitialCoins());
		p.saveLogin(true);
		assertTrue(new SharePref(c).getLogin());
	}
}

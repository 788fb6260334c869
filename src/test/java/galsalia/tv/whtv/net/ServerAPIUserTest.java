/*
 * Covers the user calls of ServerAPI: registration, SMS codes, login and password change, profile
 * and news uploads, weibo binding and bonus, index and push registration, and system messages. The
 * tests check how each call is sent (method, plain fields, attached files) and that text with
 * spaces, ampersands and Chinese characters arrives unchanged. Stored login and ShareData values
 * are set first where a call reads them.
 */
package galsalia.tv.whtv.net;

import static org.junit.Assert.*;

import java.io.File;

import org.json.JSONObject;
import org.junit.Test;

import backend.BackendStandIn.Request;
import galsalia.tv.whtv.tools.ShareData;

public class ServerAPIUserTest extends ApiBaseTest {

	/**
	 * Account calls go by POST and carry a three-digit key from 100 to 999.
	 */
	void keyed(Request r) {
		assertEquals("POST", r.method);
		int key = Integer.parseInt(r.fields.get("key"));
		assertTrue(key >= 100 && key < 1000);
	}

	@Test
	public void registerCodeLoginPassword() throws Exception {
		new ShareData(ctx).savePushUserID("push1");
		on("/user/createuser105.php", "{'result':'1','msg':'ok','uid':'12','uuid':'uu','key':'k','award':'100'}");
		// The nickname holds a space, an ampersand and an equals sign, and it must arrive as one
		// intact field. The push id comes from ShareData.
		var r = api.parseRegister(api.doRegister("139", "pw", "5", "42", "ic", "小明 &x=1", null, "1990", null));
		var q = sent("/user/createuser105.php", "m", "139", "p", "pw", "c", "5", "vcode", "42", "icode", "ic",
				"nickname", "小明 &x=1", "birth", "1990", "pushid", "push1", "t", "1");
		keyed(q);
		assertTrue(q.secure);
		// A null gender argument leaves the field out.
		assertFalse(q.fields.containsKey("gender"));
		eq("1 ok 12 uu k 100", r.getResult(), r.getMsg(), r.getUid(), r.getUuid(), r.getKey(), r.getAward());

		on("/user/getcode.php", "{'result':'2'}");
		assertEquals("2", api.parseCode(api.sentCode("139", "c1")));
		assertEquals("POST", sent("/user/getcode.php", "m", "139", "c", "c1").method);

		on("/user/checkuser2.php", "{'result':'1','nickname':'n','uid':'12','uuid':'uu','key':'k',"
				+ "'coin':'30','phone':'139'}");
		var l = api.parseLogin(api.doLogin("139", "pw"));
		q = sent("/user/checkuser2.php", "m", "139", "p", "pw", "pushid", "push1", "t", "1");
		keyed(q);
		assertTrue(q.secure);
		// Absent from the reply, the weibo id parses as null.
		eq("1 n 12 uu k 30 139 null", l.getResult(), l.getNickname(), l.getUid(), l.getUuid(), l.getKey(),
				l.getCoin(), l.getPhone(), l.getSinaweibo());

		on("/user/changepwd103.php", "changed");
		assertEquals("changed", api.doFoundBackPassword("139", "np", "c2"));
		q = sent("/user/changepwd103.php", "m", "139", "p", "np", "c", "c2");
		keyed(q);
		assertTrue(q.secure);
	}

	@Test
	public void uploads() throws Exception {
		login("12");
		var ok = "{'result':'1'}";
		on("/user/updateuser104.php", ok);
		assertEquals("1", api.parseMyInfo(api.doMyInfoHeadPic(tmp("h.jpg"), new JSONObject().put("nick", "小 明"))));
		var q = sent("/user/updateuser104.php", "nick", "小 明");
		// files maps each form field name to the uploaded file's name.
		assertEquals("POST {myfile=h.jpg}", q.method + " " + q.files);

		on("/donews.php", ok);
		assertEquals("1", api.parseNews(api.doUploadNews1(new JSONObject().put("title", "t"),
				new File[] { tmp("a.jpg"), tmp("b.jpg") }, tmp("s.amr"))));
		q = sent("/donews.php", "title", "t", "userid", "12");
		// Image fields are numbered from 1 in array order, and the audio file goes in myaudio.
		assertEquals("{myimg1=a.jpg, myimg2=b.jpg, myaudio=s.amr}", q.files.toString());

		on("/donews107.php", ok);
		api.doUploadNews(new JSONObject().put("title", "武汉 a&b=c"), new String[] { "k1", "k2" }, "au");
		// This variant sends keys instead of files by GET, and the title must survive as one field
		// despite the space, & and =.
		q = sent("/donews107.php", "title", "武汉 a&b=c", "userid", "12", "myimg1", "k1", "myimg2", "k2", "myaudio1", "au");
		assertEquals("GET", q.method);

		on("/dofeedback.php", ok);
		assertEquals("1", api.parseFeedback(api.doFeedback(tmp("f.amr"), new JSONObject().put("msg", "m"))));
		assertEquals("{myaudio=f.amr}", sent("/dofeedback.php", "msg", "m").files.toString());

		on("/foods/dofoods.php", ok);
		// The raw reply is returned, and a null audio file adds no audio part.
		assertEquals(ok, api.doMyRecommendRood(new JSONObject().put("name", "鱼"), new File[] { tmp("c.jpg") }, null));
		assertEquals("{myimg1=c.jpg}", sent("/foods/dofoods.php", "name", "鱼", "userid", "12").files.toString());
	}

	@Test
	public void weiboAndBonus() throws Exception {
		// Without a stored uid this returns -1 and sends nothing.
		assertEquals(-1, api.getWeiboShareGold());
		assertNull(b.last("/capi/setweibo.php"));
		on("/user/binduser.php", "{'result':'1'}");
		assertEquals("1", api.parseBindWeiBo(api.doBindWeiBo("12", "1", "w9")));
		sent("/user/binduser.php", "u", "12", "t", "1", "weiboid", "w9");
		on("/user/unbinduser.php", "{'result':'2'}");
		assertEquals("2", api.parseRemoveBindWeiBo(api.removeBindWeiBo("12", "1")));
		sent("/user/unbinduser.php", "u", "12", "t", "1");
		on("/user/extrauser.php", "{'result':'3'}");
		assertEquals("3", api.parseBonusPoint(api.doBonusPoint("12", "2")));
		sent("/user/extrauser.php", "u", "12", "t", "2");

		login("12");
		on("/setweibo.php", "{'result':1,'coin':50}");
		assertEquals(50, api.getWeiboShareGold());
		sent("/setweibo.php", "uid", "12");
		on("/setweibo.php", "{'result':0,'coin':50}");
		// result 0 gives -1 even though a coin value is present.
		assertEquals(-1, api.getWeiboShareGold());
	}

	@Test
	public void adBackendIndexSignPush() throws Exception {
		on("/sign.php", "ad");
		on("/getbackend107.php", "be");
		on("/getindex105.php", "ix");
		assertEquals("ad", api.getAD());
		assertEquals("be", api.getBackend());
		login("12").saveInitialCoins(80);
		ShareData sd = new ShareData(ctx);
		sd.saveLastSysMsgID("33");
		assertEquals("ix", api.getIndex());
		// isfirst is 1 until saveFirst is called, then 0.
		sent("/getindex105.php", "uid", "12", "msgid", "33", "isfirst", "1");
		sd.saveFirst();
		api.getIndex();
		sent("/getindex105.php", "isfirst", "0");
		// This path lies under /whapi, so it is set and read directly instead of through on() and
		// sent().
		b.answer("/whapi/daycoin.php", "dc");
		assertEquals("dc", api.getSumbitSign());
		assertEquals("12", b.last("/whapi/daycoin.php").fields.get("uid"));
		on("/user/firstcode.php", "{}");
		api.sendPushUserID("p1");
		// coin carries the stored initial coins of 80.
		sent("/user/firstcode.php", "pushid", "p1", "t", "1", "coin", "80");
	}

	@Test
	public void systemMessages() throws Exception {
		on("/user/getmsglist.php", "{'lastid':'9','msglist':[{'name':'n','idx':'3','time':'t'}]}");
		// parseNoti sends the request and getNoti parses the reply. Each message carries the
		// reply's lastid.
		var n = api.getNoti(api.parseNoti("12", "5")).get(0);
		sent("/user/getmsglist.php", "uid", "12", "lastid", "5");
		eq("9 n 3 t", n.getLastid(), n.getName(), n.getIdx(), n.getTime());
		// An empty lastid leaves the field out.
		api.parseNoti("12", "");
		assertFalse(sent("/user/getmsglist.php").fields.containsKey("lastid"));
	}
}

/*
 * Covers the shop and signed calls of ServerAPI: goods lists and details, exchanges, exchange and
 * award histories, and the unique-number game. Signed requests are checked by rebuilding the
 * expected MD5 from name=value pairs followed by AC. Fields that go out encoded are compared after
 * dec().
 */
package galsalia.tv.whtv.net;

import static org.junit.Assert.*;

import org.junit.Test;

public class ServerAPIShopTest extends ApiBaseTest {
	/**
	 * Appended after the name=value pairs before hashing, to rebuild the expected signatures.
	 */
	static final String AC = "ac=SIGN_SECRET_PLACEHOLDER";

	@Test
	public void shopCalls() throws Exception {
		on("/award/advcode.php", "{'vcode':42}");
		assertEquals(42, api.parseVcode(api.getVcode()));
		on("/goods/list.php", "{'p':3,'mainurl':'http://m/','product':[{'image':'a.png','url':'http://x/u',"
				+ "'name':'N','price':5,'coin':6,'stock':7,'pid':8}]}");
		var s = api.getGoods(2);
		sent("/goods/list.php", "p", "2");
		// The page number comes from the reply's p, not from the requested page.
		assertEquals(3, api.parseGoodsPage(s));
		var g = api.parseGoods(s).get(0);
		// A relative image name is prefixed with mainurl, and an absolute url is left unchanged.
		eq("http://m/a.png http://x/u N 5 6 7 8", g.getImage(), g.getUrl(), g.getName(), g.getPrice(), g.getCoin(),
				g.getStock(), g.getPid());

		on("/goods/showbyid.php", "{'image':'i','url':'u','name':'D','price':1,'coin':2,'stock':3,'pid':4}");
		g = api.parseGoodsDetais(api.doGetGoodsDetail("4"));
		sent("/goods/showbyid.php", "pid", "4");
		eq("i u D 1 2 3 4", g.getImage(), g.getUrl(), g.getName(), g.getPrice(), g.getCoin(), g.getStock(), g.getPid());

		on("/goods/changebyid.php", "{'result':'1','msg':'m','count':'9'}");
		var e = api.parseExchange(api.doGetExchange("4", "12", "uu", "k", "1"));
		sent("/goods/changebyid.php", "pid", "4", "uid", "12", "uuid", "uu", "key", "k", "cnum", "1");
		eq("1 m 9", e.getResult(), e.getMsg(), e.getCount());

		var list = "{'product':[{'name':'n','flag':'f','imageurl':'i','pid':'p','buyuuid':'b',"
				+ "'change':'c','consume':'s','url':'u'}]}";
		on("/goods/changelist.php", list);
		on("/activity/awardlist.php", list);
		var x = api.parseHaveExchangeProduct(api.doHaveExchangeProduct("12", "1")).get(0);
		sent("/goods/changelist.php", "userid", "12", "p", "1");
		eq("n f i p b c s", x.getName(), x.getFlag(), x.getImageurl(), x.getPid(), x.getBuyuuid(), x.getChange(),
				x.getConsume());
		// The award list uses the same item shape, and its url is read as well.
		x = api.parseHaveHotReward(api.doHaveHotReward("12", "3")).get(0);
		sent("/activity/awardlist.php", "userid", "12", "p", "3");
		eq("n u", x.getName(), x.getUrl());
	}

	@Test
	public void signedCallsAndUniqueGame() throws Exception {
		var ok = "{'result':'1','msg':'ok'}";
		on("/activity/clickawardlist.php", ok);
		assertEquals("1:ok", api.parseTestHotMD5(api.doTestHotMD5("12", "8")));
		// signid is the MD5 of "uid=12aid=8" followed by AC.
		sent("/activity/clickawardlist.php", "uid", "12", "aid", "8", "signid", md5("uid=12aid=8" + AC));
		on("/goods/changebyid105.php", ok);
		assertEquals("1:ok", api.parseTestShopMD5(api.doTestShopMD5("12", "34", "2", "uu")));
		var q = sent("/goods/changebyid105.php", "uuid", "uu",
				"sign", md5("uid=12pid=34cnum=2" + AC)).fields;
		eq("12 34 2", dec(q.get("uid")), dec(q.get("pid")), dec(q.get("cnum")));

		var sp = login("12");
		sp.saveUserNumber("139");
		on("/unique/index.php", "{'awardcoin':'a','info':'b','infourl':'c','mines':'d','nexttime':'e',"
				+ "'open':1,'prizeurl':'f','wardnum':'g','warduser':'h','warninfo':'i','termnum':'j'}");
		var u = api.getUnique();
		sent("/unique/index.php", "uid", "12");
		eq("a b c d e 1 f g h i j", u.getAwardcoin(), u.getInfo(), u.getInfourl(), u.getMines(), u.getNexttime(),
				u.getOpen(), u.getPrizeurl(), u.getWardnum(), u.getWarduser(), u.getWarninfo(), u.getTermnum());

		on("/unique/dojoin.php", "joined");
		assertEquals("joined", api.uploadUnique("77"));
		q = sent("/unique/dojoin.php", "num", "77").fields;
		// Uid and phone come from the stored login. k decodes to the plain t sent with it.
		eq("12 139 " + q.get("t"), dec(q.get("uid")), dec(q.get("phone")), dec(q.get("k")));
		// This sign uses the encoded uid and phone exactly as sent, in the order uid, num, t,
		// phone.
		assertEquals(md5("uid=" + q.get("uid") + "num=77t=" + q.get("t") + "phone=" + q.get("phone") + AC), q.get("sign"));

		on("/unique/search.php", "pool");
		assertEquals("pool", api.getUniquePrizePool());
		on("/unique/numlist.php", "mine");
		assertEquals("mine", api.getUniqueGuess());
		sent("/unique/numlist.php", "uid", "12");
	}
}

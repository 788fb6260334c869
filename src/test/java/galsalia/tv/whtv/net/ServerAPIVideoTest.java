/*
 * Drives the app's video and news server calls and checks each one both ways: the form fields that
 * reach its path, and how its reply's JSON keys land on bean getters. Parse and list methods take
 * the raw reply string that the matching fetch returned, so the fetch must run first.
 */
package galsalia.tv.whtv.net;

import static org.junit.Assert.*;

import org.junit.Test;

import galsalia.tv.whtv.module.uploadservice.UploadDBTools;

public class ServerAPIVideoTest extends ApiBaseTest {

	@Test
	public void myVideosAndFavourites() throws Exception {
		login("12");
		// One item whose keys all carry distinct values, so each expected value shows which key it
		// came from; the same array serves as both mylist and favlist.
		var v = "[{'descmsg':'d','good':1,'idx':2,'image':'i','name':'n','time':'t','type':3,'url':'u','watch':4}]";
		on("/user/myinfo.php", "{'mylist':" + v + ",'favlist':" + v + "}");
		// getMyVideoInfo returns the raw reply, and both list getters below parse that one string.
		var s = api.getMyVideoInfo("12");
		sent("/user/myinfo.php", "uid", "12");
		var u = api.getMyVideoList(s).get(0);
		// Expected values are space-joined in getter order. Progress 100 and isDone 1 appear
		// nowhere in the reply, so getMyVideoList supplies them itself; it also maps descmsg, name
		// and time to info, title and vtime.
		eq("d 1 2 i n t 3 u 4 100 1", u.getInfo(), u.getGood(), u.getIdx(), u.getImage(), u.getTitle(), u.getVtime(),
				u.getType(), u.getUrl(), u.getWatch(), u.getProgress(), u.getIsDone());
		var m = api.getMyFavVideoList(s).get(0);
		// The favourite bean keeps the reply's key names but reports type 0 although the reply
		// gives 3.
		eq("d 1 2 i n t 0 u 4", m.getDescmsg(), m.getGood(), m.getIdx(), m.getImage(), m.getName(), m.getTime(),
				m.getType(), m.getUrl(), m.getWatch());

		on("/user/myvideolist.php", "mv");
		// getMyVideo hands back the body unparsed; uid 12 is not an argument, so it must come from
		// this test's login.
		assertEquals("mv", api.getMyVideo("7"));
		sent("/user/myvideolist.php", "uid", "12", "lastid", "7");
		// A blank lastid leaves the field out of the request instead of sending a space.
		api.getMyVideo(" ");
		assertFalse(sent("/user/myvideolist.php").fields.containsKey("lastid"));
		on("/user/myfavorlist.php", "mf");
		assertEquals("mf", api.getMyFavVideo("8"));
		sent("/user/myfavorlist.php", "uid", "12", "lastid", "8");

		on("/user/delvideo.php", "{'result':1}");
		// result 1 maps to true and 0 to false, and the same holds for deleting a favourite.
		assertTrue(api.delMyVideo(5));
		sent("/user/delvideo.php", "uid", "12", "vid", "5");
		on("/user/delvideo.php", "{'result':0}");
		assertFalse(api.delMyVideo(5));
		on("/user/delfavor.php", "{'result':1}");
		assertTrue(api.delMyFavVideo(6));
		sent("/user/delfavor.php", "uid", "12", "vid", "6");
		on("/user/delfavor.php", "{'result':0}");
		assertFalse(api.delMyFavVideo(6));
		on("/video/receivecoin.php", "gc");
		assertEquals("gc", api.getUploadGlod(9));
		sent("/video/receivecoin.php", "uid", "12", "vid", "9");
	}

	@Test
	public void videoListTermsClicksAwards() throws Exception {
		on("/video/getlist.php", "{'p':'2','title':'T','videolist':[{'vimage':'a','vtitle':'b',"
				+ "'vplaycount':'c','goodcount':'d','vurl':'e','vurlios':'f','vtime':'g','detail':'h','vid':'i'}]}");
		// With null in third place no sort field is sent; the other arguments go out as pid, tid
		// and p.
		var v = api.parseVideoPlayList(api.doVideoPlayList("1", "3", null, "2")).get(0);
		assertFalse(sent("/video/getlist.php", "pid", "1", "tid", "3", "p", "2").fields.containsKey("sort"));
		// p and title sit at the reply's top level and are copied onto each list item; counts stay
		// strings.
		eq("a b c d e f g h i 2 T", v.getVimage(), v.getVtitle(), v.getVplaycount(), v.getGoodcount(), v.getVurl(),
				v.getVurlios(), v.getVtime(), v.getDetail(), v.getVid(), v.getP(), v.getTitle());

		on("/video/gettermlist.php", "{'termlist':[{'name':'n','tid':'5'}]}");
		var t = api.parseVideoPastDateList(api.doVideoPastDateList("1")).get(0);
		sent("/video/gettermlist.php", "pid", "1");
		eq("n 5", t.getName(), t.getTid());

		on("/video/clickvideo.php", "{'result':'1'}");
		on("/video/upvideo.php", "{'result':'2'}");
		on("/video/favvideo.php", "{'result':'3'}");
		// Each endpoint replies with a different result, so "1 2 3" shows each parser reads its
		// own call's reply; there is no login here, so favvideo's uid comes only from the
		// argument.
		eq("1 2 3", api.parseClickVideoPlay(api.doClickVideoPlay("9")),
				api.parsePraiseVideo(api.doPraiseVideo("9", "1")), api.parseCollectVideo(api.doCollectVideo("9", "12")));
		sent("/video/clickvideo.php", "vid", "9");
		sent("/video/upvideo.php", "vid", "9", "vtype", "1");
		sent("/video/favvideo.php", "vid", "9", "uid", "12");

		on("/video/uploadindex.php", "{'list':[{'name':'n','image':'i','url':'u'}]}");
		var a = api.getAwardlist().get(0);
		eq("n i u", a.getName(), a.getImage(), a.getUrl());
	}

	@Test
	public void uploadVideoInfo() throws Exception {
		login("12");
		// The nanoTime suffix gives a path that no row of the upload table can already hold.
		String path = "/video/uploadvideo.php", file = "/sd/v" + System.nanoTime() + ".mp4";
		on(path, "{}");
		// With no row for the file, the call fails without sending anything.
		assertFalse(api.uploadLoacalVideoInfo(file));
		assertNull(b.last("/capi" + path));
		// The row's key, title, info and vtime columns go out as key, title, desc and stime; the
		// non-ASCII title checks that text survives encoding.
		UploadDBTools.getObj(ctx).getWritableDatabase().execSQL(
				"INSERT INTO upload (path, key, title, info, vtime) VALUES (?, 'k1', '标题', 'd', '12:00')", new Object[] { file });
		assertTrue(api.uploadLoacalVideoInfo(file));
		sent(path, "key", "k1", "uid", "12", "title", "标题", "desc", "d", "stime", "12:00");
		assertTrue(api.uploadNetVideoInfo("http://v/x", "t2", "d2"));
		sent(path, "uid", "12", "title", "t2", "desc", "d2", "url", "http://v/x");
	}

	@Test
	public void news() throws Exception {
		var i = "{'image':'i','name':'n','url':'u','id':'1','type':'0','desc':'d','time':'t'}";
		on("/news/getindex.php", "{'p':'2','c':'3','top':[" + i + "],'news':[" + i + "],'ad':[" + i
				+ "],'newslist':[" + i + "," + i + "]}");
		// parseNews does the fetch and returns the raw reply that getNews and getNewsListData then
		// parse.
		var s = api.parseNews("2", "3");
		sent("/news/getindex.php", "p", "2", "c", "3");
		var n = api.getNews(s);
		// Four lists come back, and the fourth holds both newslist entries.
		eq("1 1 1 2", n.get(0).size(), n.get(1).size(), n.get(2).size(), n.get(3).size());
		var top = n.get(0).get(0);
		// desc reads null on this item although the reply gives d, while p and c are copied from
		// the reply's top level.
		eq("i n u 1 0 null 2 3", top.getImage(), top.getName(), top.getUrl(), top.getId(), top.getType(), top.getDesc(),
				top.getP(), top.getC());
		var l = api.getNewsListData(s);
		var e = l.get(1);
		// getNewsListData parses newslist alone and keeps desc and time.
		eq("2 i n u 1 0 d t 2 3", l.size(), e.getImage(), e.getName(), e.getUrl(), e.getId(), e.getType(), e.getDesc(),
				e.getTime(), e.getP(), e.getC());
		// A null page and count send no fields at all.
		api.parseNews(null, null);
		assertTrue(sent("/news/getindex.php").fields.isEmpty());
	}
}

/*
 * Covers the game calls of ServerAPI: dice players and result updates, the TV player game, rank
 * lists, the prize pool and the digit encoding in Utils. Each test sets a reply, makes the call,
 * then checks the recorded fields. Encoded fields are compared after dec(), and parse methods are
 * checked by reading every getter back as one joined string.
 */
package galsalia.tv.whtv.net;

import static org.junit.Assert.*;

import org.junit.Test;

import galsalia.tv.whtv.tools.Utils;

public class ServerAPIGameTest extends ApiBaseTest {
	static final String P = "{'bimage':'b','coin':5,'image':'i','name':'n','uid':3}";

	@Test
	public void diceGame() throws Exception {
		on("/game/getplayer108.php", "{'seqid':'g1','w':'ww','player':[" + P + "," + P + "]}");
		// Every player gets the response-level seqid and w, so the second player's getters read g1
		// and ww.
		var gs = api.getGamers(12, 4);
		sent("/game/getplayer108.php", "uid", "12", "playnum", "4");
		var g = gs.get(1);
		eq("2 b 5 i n g1 3 ww", gs.size(), g.getBimage(), g.getCoin(), g.getImage(), g.getName(), g.getSeqid(),
				g.getUid(), g.getW());
		// A uid of 0 leaves the uid field out of the request.
		api.getGamers(0, 4);
		assertFalse(sent("/game/getplayer108.php").fields.containsKey("uid"));

		on("/game/updategame108.php", "ok");
		assertEquals("ok", api.updateGame("123", 0, "456", 4, true));
		// Uid 0 is sent as an empty uid, and the true flag becomes rc 1. The seqid and msg
		// arguments go out encoded.
		var q = sent("/game/updategame108.php", "ver", "108a", "playnum", "4", "uid", "", "rc", "1").fields;
		eq("123 456", dec(q.get("seqid")), dec(q.get("msg")));
		api.updateGame("1", 7, "2", 4, false);
		sent("/game/updategame108.php", "uid", "7", "rc", "0");
	}

	@Test
	public void godGame() throws Exception {
		on("/game/gettvplayer107.php", "{'seqid':'s','player':[" + P + "]}");
		// With no login stored, no uid field is sent.
		api.getGodGamer(null);
		assertFalse(sent("/game/gettvplayer107.php").fields.containsKey("uid"));
		var sp = login("12");
		sp.saveUserName("名");
		sp.saveUserNumber("139");
		var g = api.paserGamer(api.getGodGamer("v"));
		var q = sent("/game/gettvplayer107.php", "vtype", "v").fields;
		// The logged-in uid goes out encoded, and c decodes to the same value as the plain t
		// field.
		eq("12 " + q.get("t"), dec(q.get("uid")), dec(q.get("c")));
		eq("b 5 i n s 3", g.getBimage(), g.getCoin(), g.getImage(), g.getName(), g.getSeqid(), g.getUid());

		var path = "/game/uptvdategame107.php";
		on(path, "ok");
		assertEquals("ok", api.updateGodGame("v", "55", 3, "99", 5, 1, true));
		q = sent(path, "uname", "名", "vnum", "3", "vtype", "v", "vend", "z").fields;
		// vkey decodes to the uid followed by the fourth argument, so 12 and 99 give 1299. vend z
		// is sent only when the flag is true.
		eq("55 12 139 1299", dec(q.get("seqid")), dec(q.get("uid")), dec(q.get("up")), dec(q.get("vkey")));
		// The decoded vmsg is eight digits with no leading zero, then the fifth argument as two
		// digits and then the sixth, so 5 and 1 give 051 and 12 and 0 give 120.
		assertTrue(dec(q.get("vmsg")).matches("[1-9]\\d{7}051"));
		api.updateGodGame(null, "55", 3, "99", 12, 0, false);
		q = sent(path).fields;
		assertTrue(dec(q.get("vmsg")).matches("[1-9]\\d{7}120"));
		// A null type and a false flag leave out both vtype and vend.
		assertFalse(q.containsKey("vend") || q.containsKey("vtype"));
	}

	@Test
	public void ranksAndJackpot() throws Exception {
		var item = "{'image':'i','k':'k','name':'n','num':'1','rate':'r','id':'%s','vnum':'v','vtime':'t'}";
		var rank = "{'awardlist':[" + String.format(item, "3") + "," + String.format(item, "") + "]}";
		on("/game/getranklist.php", rank);
		on("/game/getoldranklist.php", rank);
		var sp = login("12");
		var l = api.parseYszGodSort(api.getYszGodSort());
		sent("/game/getranklist.php", "uid", "12");
		var s = l.get(0);
		// An empty id parses to uid 0.
		eq("i k n 1 r 3 v t 0", s.getImg_url(), s.getK(), s.getName(), s.getNum(), s.getRate(), s.getUid(),
				s.getVnum(), s.getVtime(), l.get(1).getUid());
		assertEquals(2, api.getYszGodLastWeekSort().size());
		sent("/game/getoldranklist.php", "uid", "12");

		var mine = "{'rate':'r','vnum':'v','vtime':'t','num':'4'}";
		s = api.paserUserYszGodSort(mine);
		// The uid comes from the stored login, not the reply, and the name is a fixed label.
		eq("r v t 4 12 我", s.getRate(), s.getVnum(), s.getVtime(), s.getNum(), s.getUid(), s.getName());

		on("/game/getPriceranklist.php", "jc");
		assertEquals("jc", api.getYszGodJiangchiData());
		sent("/game/getPriceranklist.php", "uid", "12");
		on("/game/updatePrice.php", "up");
		assertEquals("up", api.uploadPrize("777"));
		var q = sent("/game/updatePrice.php").fields;
		eq("12 777", dec(q.get("uid")), dec(q.get("mseqid")));

		sp.saveUid("");
		// If the stored uid is empty, this method returns uid -1.
		assertEquals(-1, api.paserUserYszGodSort(mine).getUid());
	}

	@Test
	public void digitTurns() {
		// Repeated because the shift is chosen per call. It must lie in 1..9, lead the output, and
		// add to each digit mod 10.
		for (int i = 0; i < 40; i++) {
			var e = Utils.numberEncryptOffen("0123456789x");
			int k = e.charAt(0) - '0';
			assertTrue(e, k >= 1 && k <= 9);
			var want = new StringBuilder().append(k);
			for (int d = 0; d < 10; d++) {
				want.append((d + k) % 10);
			}
			assertEquals(want + "x", e);
		}
		// Both expectations fit zero-padding to the given width and then adding 7 to each digit
		// mod 10. For example, 42 becomes 00000042 and then 77777719, and a nine-digit input keeps
		// all nine digits.
		assertEquals("77777719", Utils.numberEncrypt("42", 8));
		assertEquals("890123456", Utils.numberEncrypt("123456789", 8));
	}
}

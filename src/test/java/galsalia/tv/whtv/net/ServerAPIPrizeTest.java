/*
 * Covers sign checks, prize confirmation and scratch-card calls of ServerAPI. checkSign reads the
 * stored uid, uuid and uterm and sends them. It writes back both the raw reply and the reply's tid
 * as the new uterm, so the tests check ShareData before and after the call.
 */
package galsalia.tv.whtv.net;

import static org.junit.Assert.*;

import org.junit.Test;

import galsalia.tv.whtv.tools.ShareData;

public class ServerAPIPrizeTest extends ApiBaseTest {
	static final String CHECK = "/award/adcheck107.php";

	@Test
	public void checkSignAndConfirmPrize() throws Exception {
		login("12");
		ShareData sd = new ShareData(ctx);
		sd.saveUterm("5");
		var yao = "{'s':1,'result':1,'pcount':3,'awards':20,'allawards':90,'seqid':'q9','tid':7,"
				+ "'awardtype':1,'title':'T','keya':'A','keyb':'B','keyc':'C','righto':2}";
		on(CHECK, yao);
		var p = api.checkSign();
		var q = sent(CHECK, "uid", "12", "uuid", "U12", "uterm", "5").fields;
		// tcode is the MD5 hex of the t field sent with it.
		assertEquals(md5(q.get("t")), q.get("tcode"));
		eq("true true 3 20 90 q9 7 1 T A B C 2", p.isSign(), p.isResult(), p.getPcount(), p.getAwards(),
				p.getAllawards(), p.getSeqid(), p.getTid(), p.getAwardtype(), p.getTitle(), p.getKeya(),
				p.getKeyb(), p.getKeyc(), p.getRighto());
		// The raw reply is stored, and the tid of 7 replaces the uterm of 5 that was sent.
		assertEquals(yao, sd.getYaoMsg());
		assertEquals("7", sd.getUterm());

		on("/award/adconfirm103.php", "{'s':1}");
		// Returns true only for s 1. The prize seqid is sent encoded, while seq and t go in plain.
		assertTrue(api.uploadPrize("s1", "4096", 2));
		q = sent("/award/adconfirm103.php", "uid", "12", "uuid", "U12", "seq", "s1", "t", "2").fields;
		assertEquals("4096", dec(q.get("seqid")));
		on("/award/adconfirm103.php", "{'s':0}");
		assertFalse(api.uploadPrize("s1", "1", 2));
	}

	@Test
	public void checkSignOtherBranches() throws Exception {
		on(CHECK, "{'s':0,'result':0,'pcount':1,'awards':'','allawards':' ','seqid':'x','tid':4,"
				+ "'awardtype':2,'title':'T'}");
		var p = api.checkSign();
		// Empty or blank award fields parse to 0, and the title stays null for this reply.
		eq("false false 0 0 2 null", p.isSign(), p.isResult(), p.getAwards(), p.getAllawards(), p.getAwardtype(),
				p.getTitle());
		assertEquals("4", new ShareData(ctx).getUterm());
		// With nothing stored, uid and uterm go out empty.
		sent(CHECK, "uid", "", "uterm", "");
	}

	@Test
	public void scratchCard() throws Exception {
		login("12");
		on("/activity/checkaward107.php", "{'result':'1','pcount':'2','awards':'3','allawards':'4',"
				+ "'s':'1','seqid':'g','msg':'m','alertmsg':'am'}");
		var a = api.parseCheckaward(api.getCheckaward("8"));
		var q = sent("/activity/checkaward107.php", "uid", "12", "uuid", "U12", "aid", "8").fields;
		// r is a five-digit number without a leading zero.
		assertTrue(q.get("r").matches("[1-9]\\d{4}"));
		// f and s are two parts of one encoded string, and joining them and decoding gives t
		// followed by r.
		assertEquals(q.get("t") + q.get("r"), dec(q.get("f") + q.get("s")));
		eq("1 2 3 4 1 g m am", a.getResult(), a.getPcount(), a.getAwards(), a.getAllawards(), a.getS(),
				a.getSeqid(), a.getMsg(), a.getAlertmsg());

		var p = api.parseGgkPrize("{'msg':'a','nmsg':'b','awards':5,'allawards':6,'s':1,'result':0,"
				+ "'pcount':2,'seqid':'z','ntitle':'n'}");
		// msg, nmsg and ntitle fill keya, keyb and keyc. s 1 and result 0 become true and false.
		eq("a b n 5 6 true false 2 z", p.getKeya(), p.getKeyb(), p.getKeyc(), p.getAwards(), p.getAllawards(),
				p.isSign(), p.isResult(), p.getPcount(), p.getSeqid());

		on("/activity/gualist107.php", "{'list':[{'aid':'1','name':'n','image':'i','url':'u',"
				+ "'ishot':'1','isaward':'0'}]}");
		var s = api.getGGKInfo().get(0);
		eq("1 n i u 1 0", s.getAid(), s.getName(), s.getImage(), s.getUrl(), s.getIshot(), s.getIsaward());
	}
}

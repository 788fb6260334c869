/*
 * Mutable holder with get and set only, mixing booleans, ints and strings. sign and result read
 * false until set; pcount, awards, allawards, tid, awardtype and righto read 0; seqid, title,
 * keya, keyb and keyc read null. IsAward holds several of the same names as strings, so code
 * copying between the two must parse them, and non-numeric text fails there.
 */
package galsalia.tv.whtv.beans;

public class Prize {
	/**
	 * The getter is isSign rather than getSign, the JavaBeans form for a primitive boolean, which
	 * matters to any tool that maps fields by getter name.
	 */
	private boolean sign;
	private boolean result;
	private int pcount;
	private int awards;
	private int allawards;
	private String seqid;
	private int tid;
	private int awardtype;
	private String title;
	private String keya;
	private String keyb;
	private String keyc;
	private int righto;

	public boolean isSign() {
		return sign;
	}

	public void setSign(boolean sign) {
		this.sign = sign;
	}

	public boolean isResult() {
		return result;
	}

	public void setResult(boolean result) {
		this.result = result;
	}

	public int getPcount() {
		return pcount;
	}

	public void setPcount(int pcount) {
		this.pcount = pcount;
	}

	public int getAwards() {
		return awards;
	}

	public void setAwards(int awards) {
		this.awards = awards;
	}

	public int getAllawards() {
		return allawards;
	}

	public void setAllawards(int allawards) {
		this.allawards = allawards;
	}

	public String getSeqid() {
		return seqid;
	}

	public void setSeqid(String seqid) {
		this.seqid = seqid;
	}

	public int getTid() {
		return tid;
	}

	public void setTid(int tid) {
		this.tid = tid;
	}

	public int getAwardtype() {
		return awardtype;
	}

	public void setAwardtype(int awardtype) {
		this.awardtype = awardtype;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getKeya() {
		return keya;
	}

	public void setKeya(String keya) {
		this.keya = keya;
	}

	public String getKeyb() {
		return keyb;
	}

	public void setKeyb(String keyb) {
		this.keyb = keyb;
	}

	public String getKeyc() {
		return keyc;
	}

	public void setKeyc(String keyc) {
		this.keyc = keyc;
	}

	public int getRighto() {
		return righto;
	}

	public void setRighto(int righto) {
		this.righto = righto;
	}
}

/*
 * Mutable holder of eleven values with get and set only. Only open is an int; the other ten,
 * including awardcoin, nexttime, wardnum and termnum, are strings that read null until set. Counts
 * and times therefore arrive as text, and callers must parse them and handle null or non-numeric
 * input themselves. Nothing is computed or validated here, and no field depends on another.
 */
package galsalia.tv.whtv.beans;

public class Unique {
	private String awardcoin;
	private String info;
	private String infourl;
	private String mines;
	private String nexttime;
	/**
	 * This is the only primitive field, so an unset value cannot be told apart from a real 0.
	 */
	private int open;
	private String prizeurl;
	private String wardnum;
	private String warduser;
	private String warninfo;
	private String termnum;

	public String getAwardcoin() {
		return awardcoin;
	}

	public void setAwardcoin(String awardcoin) {
		this.awardcoin = awardcoin;
	}

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public String getInfourl() {
		return infourl;
	}

	public void setInfourl(String infourl) {
		this.infourl = infourl;
	}

	public String getMines() {
		return mines;
	}

	public void setMines(String mines) {
		this.mines = mines;
	}

	public String getNexttime() {
		return nexttime;
	}

	public void setNexttime(String nexttime) {
		this.nexttime = nexttime;
	}

	public int getOpen() {
		return open;
	}

	public void setOpen(int open) {
		this.open = open;
	}

	public String getPrizeurl() {
		return prizeurl;
	}

	public void setPrizeurl(String prizeurl) {
		this.prizeurl = prizeurl;
	}

	public String getWardnum() {
		return wardnum;
	}

	public void setWardnum(String wardnum) {
		this.wardnum = wardnum;
	}

	public String getWarduser() {
		return warduser;
	}

	public void setWarduser(String warduser) {
		this.warduser = warduser;
	}

	public String getWarninfo() {
		return warninfo;
	}

	public void setWarninfo(String warninfo) {
		this.warninfo = warninfo;
	}

	public String getTermnum() {
		return termnum;
	}

	public void setTermnum(String termnum) {
		this.termnum = termnum;
	}
}

/*
 * Mutable holder of eight strings with get and set only, all null until set. It carries result,
 * pcount, awards, allawards and seqid under the same names as Prize, but as text. Prize keeps
 * result as a boolean and the counts as ints, so moving data between the two needs explicit
 * parsing.
 */
package galsalia.tv.whtv.beans;

public class IsAward {
	private String result;
	private String pcount;
	private String awards;
	private String allawards;
	private String s;
	private String seqid;
	private String msg;
	private String alertmsg;

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getPcount() {
		return pcount;
	}

	public void setPcount(String pcount) {
		this.pcount = pcount;
	}

	public String getAwards() {
		return awards;
	}

	public void setAwards(String awards) {
		this.awards = awards;
	}

	public String getAllawards() {
		return allawards;
	}

	public void setAllawards(String allawards) {
		this.allawards = allawards;
	}

	public String getS() {
		return s;
	}

	public void setS(String s) {
		this.s = s;
	}

	public String getSeqid() {
		return seqid;
	}

	public void setSeqid(String seqid) {
		this.seqid = seqid;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getAlertmsg() {
		return alertmsg;
	}

	public void setAlertmsg(String alertmsg) {
		this.alertmsg = alertmsg;
	}
}

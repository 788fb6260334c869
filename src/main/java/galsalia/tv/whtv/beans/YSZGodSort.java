/*
 * Mutable holder with get and set only: uid is an int that reads 0 until set, while name, img_url,
 * k, num, rate, vnum and vtime are strings that read null. num, rate and vnum stay as text, so
 * numeric comparison needs parsing first; compared as strings, "10" orders before "9".
 */
package galsalia.tv.whtv.beans;

public class YSZGodSort {
	private int uid;
	private String name;
	private String img_url;
	private String k;
	private String num;
	private String rate;
	private String vnum;
	private String vtime;

	public int getUid() {
		return uid;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getImg_url() {
		return img_url;
	}

	public void setImg_url(String img_url) {
		this.img_url = img_url;
	}

	public String getK() {
		return k;
	}

	public void setK(String k) {
		this.k = k;
	}

	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public String getRate() {
		return rate;
	}

	public void setRate(String rate) {
		this.rate = rate;
	}

	public String getVnum() {
		return vnum;
	}

	public void setVnum(String vnum) {
		this.vnum = vnum;
	}

	public String getVtime() {
		return vtime;
	}

	public void setVtime(String vtime) {
		this.vtime = vtime;
	}
}

/*
 * Serializable mutable holder of eleven strings with get and set only, each null until set. Every
 * field is a String, so the whole object serializes with no custom code. vid, vplaycount and
 * goodcount stay as text, so callers parse them if they need numbers.
 */
package galsalia.tv.whtv.beans;

import java.io.Serializable;

public class VideoList implements Serializable {
	/**
	 * Fixed at 1L so Java serialization does not derive a new version from the class shape; adding
	 * or removing a String field keeps older streams readable, and added fields come back null.
	 */
	private static final long serialVersionUID = 1L;
	private String vid;
	private String vtitle;
	private String vimage;
	private String vurl;
	private String vurlios;
	private String vtime;
	private String vplaycount;
	private String goodcount;
	private String detail;
	private String p;
	private String title;

	public String getVid() {
		return vid;
	}

	public void setVid(String vid) {
		this.vid = vid;
	}

	public String getVtitle() {
		return vtitle;
	}

	public void setVtitle(String vtitle) {
		this.vtitle = vtitle;
	}

	public String getVimage() {
		return vimage;
	}

	public void setVimage(String vimage) {
		this.vimage = vimage;
	}

	public String getVurl() {
		return vurl;
	}

	public void setVurl(String vurl) {
		this.vurl = vurl;
	}

	public String getVurlios() {
		return vurlios;
	}

	public void setVurlios(String vurlios) {
		this.vurlios = vurlios;
	}

	public String getVtime() {
		return vtime;
	}

	public void setVtime(String vtime) {
		this.vtime = vtime;
	}

	public String getVplaycount() {
		return vplaycount;
	}

	public void setVplaycount(String vplaycount) {
		this.vplaycount = vplaycount;
	}

	public String getGoodcount() {
		return goodcount;
	}

	public void setGoodcount(String goodcount) {
		this.goodcount = goodcount;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public String getP() {
		return p;
	}

	public void setP(String p) {
		this.p = p;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}

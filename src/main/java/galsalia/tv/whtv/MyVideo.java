/*
 * Plain mutable holder with no logic: each getter returns exactly what its setter stored, with no
 * validation. Unset string fields read as null and unset int fields as 0. The fields idx, image,
 * url, type, good and watch appear again in UploadData with the same names and types.
 */
package galsalia.tv.whtv;

public class MyVideo {
	private int idx;
	private String name;
	private String descmsg;
	private String image;
	private String url;
	private String time;
	private int type;
	private int good;
	private int watch;

	public int getIdx() {
		return idx;
	}

	public void setIdx(int idx) {
		this.idx = idx;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescmsg() {
		return descmsg;
	}

	public void setDescmsg(String descmsg) {
		this.descmsg = descmsg;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getGood() {
		return good;
	}

	public void setGood(int good) {
		this.good = good;
	}

	public int getWatch() {
		return watch;
	}

	public void setWatch(int watch) {
		this.watch = watch;
	}
}

/*
 * Mutable holder of four strings with get and set only; lastid and idx are kept as text rather
 * than numbers, and every field reads null until set.
 */
package galsalia.tv.whtv.beans;

public class Noti {
	private String lastid;
	private String name;
	private String idx;
	private String time;

	public String getLastid() {
		return lastid;
	}

	public void setLastid(String lastid) {
		this.lastid = lastid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIdx() {
		return idx;
	}

	public void setIdx(String idx) {
		this.idx = idx;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}
}

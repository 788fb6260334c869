/*
 * Mutable holder of a name and a tid, both strings that read null until set.
 */
package galsalia.tv.whtv.beans;

public class Termlist {
	private String name;
	private String tid;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTid() {
		return tid;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}
}

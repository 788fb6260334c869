/*
 * Mutable holder of nine strings with get and set only, each null until set. Its name, id, type
 * and url match MainRollNews field for field, and it adds image, desc, time, p and c. id, type and
 * time stay as text, so callers parse them if they need numbers or dates.
 */
package galsalia.tv.whtv.beans;

public class TopNews {
	private String image;
	private String name;
	private String url;
	private String id;
	private String type;
	private String desc;
	private String time;
	private String p;
	private String c;

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getP() {
		return p;
	}

	public void setP(String p) {
		this.p = p;
	}

	public String getC() {
		return c;
	}

	public void setC(String c) {
		this.c = c;
	}
}

/*
 * Mutable holder of six strings, filled by HotSportJasonParser from the matching keys of one list
 * element. ishot and isaward stay as the server's text, so callers compare strings rather than
 * booleans. Every field reads null until set.
 */
package galsalia.tv.whtv.module.mainpage.hot;

public class SportImage {
	private String aid;
	private String name;
	private String image;
	private String url;
	private String ishot;
	private String isaward;

	public String getAid() {
		return aid;
	}

	public void setAid(String aid) {
		this.aid = aid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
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

	public String getIshot() {
		return ishot;
	}

	public void setIshot(String ishot) {
		this.ishot = ishot;
	}

	public String getIsaward() {
		return isaward;
	}

	public void setIsaward(String isaward) {
		this.isaward = isaward;
	}
}

/*
 * Mutable holder of name, image and url strings, filled one list element at a time by
 * VideoJasonParser.parseAwardlist.
 */
package galsalia.tv.whtv.beans;

public class VideoAwardlist {
	private String name;
	private String image;
	private String url;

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
}

/*
 * Mutable holder of four strings (name, id, type and url), all null until set; even id and type
 * stay as text, and no setter checks its input.
 */
package galsalia.tv.whtv.beans;

public class MainRollNews {
	private String name;
	private String id;
	private String type;
	private String url;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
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

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}

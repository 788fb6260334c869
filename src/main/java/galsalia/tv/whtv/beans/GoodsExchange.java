/*
 * Mutable holder whose eight fields are all strings, including pid, flag, change and consume, so
 * any numeric meaning stays as text and callers must convert it themselves. Every field reads null
 * until set, and no setter validates. pid is a String here, while Goods keeps pid as an int, so
 * values moving between the two need converting.
 */
package galsalia.tv.whtv.beans;

public class GoodsExchange {
	private String name;
	private String flag;
	private String imageurl;
	private String pid;
	private String buyuuid;
	private String change;
	private String consume;
	private String url;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public String getImageurl() {
		return imageurl;
	}

	public void setImageurl(String imageurl) {
		this.imageurl = imageurl;
	}

	public String getPid() {
		return pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public String getBuyuuid() {
		return buyuuid;
	}

	public void setBuyuuid(String buyuuid) {
		this.buyuuid = buyuuid;
	}

	public String getChange() {
		return change;
	}

	public void setChange(String change) {
		this.change = change;
	}

	public String getConsume() {
		return consume;
	}

	public void setConsume(String consume) {
		this.consume = consume;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}

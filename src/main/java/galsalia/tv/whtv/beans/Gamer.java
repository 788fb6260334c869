/*
 * Mutable holder of seven values with get and set only. coin and uid are ints that read 0 until
 * set; bimage, image, name, seqid and w are strings that read null. No setter checks or converts
 * its input, so the getter returns whatever the caller passed.
 */
package galsalia.tv.whtv.beans;

public class Gamer {
	private String bimage;
	private int coin;
	private String image;
	private String name;
	private String seqid;
	private int uid;
	private String w;

	public String getBimage() {
		return bimage;
	}

	public void setBimage(String bimage) {
		this.bimage = bimage;
	}

	public int getCoin() {
		return coin;
	}

	public void setCoin(int coin) {
		this.coin = coin;
	}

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

	public String getSeqid() {
		return seqid;
	}

	public void setSeqid(String seqid) {
		this.seqid = seqid;
	}

	public int getUid() {
		return uid;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

	public String getW() {
		return w;
	}

	public void setW(String w) {
		this.w = w;
	}
}

/*
 * Mutable holder with get and set only. price, coin, stock and pid are ints that read 0 until set,
 * so a zero cannot be told apart from a value never filled; image, url and name are strings that
 * read null. Nothing checks ranges, so negative counts pass through unchanged.
 */
package galsalia.tv.whtv.beans;

public class Goods {
	private String image;
	private String url;
	private String name;
	private int price;
	private int coin;
	private int stock;
	private int pid;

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

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getPrice() {
		return price;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public int getCoin() {
		return coin;
	}

	public void setCoin(int coin) {
		this.coin = coin;
	}

	public int getStock() {
		return stock;
	}

	public void setStock(int stock) {
		this.stock = stock;
	}

	public int getPid() {
		return pid;
	}

	public void setPid(int pid) {
		this.pid = pid;
	}
}

/*
 * Mutable holder of three strings (result, msg and count), all null until set; count stays as
 * text, so callers convert it before any arithmetic.
 */
package galsalia.tv.whtv.beans;

public class ShopExchange {
	private String result;
	private String msg;
	private String count;

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}
}

/*
 * Mutable holder of six strings, all null until set. MyAccountActivity treats a result equal to
 * "1" as success and toasts msg otherwise. On success it stores uid and uuid, with the typed phone
 * as the name, and keeps the local coin count.
 */
package galsalia.tv.whtv.beans;

public class UserRegister {
	private String result;
	private String msg;
	private String uid;
	private String uuid;
	private String key;
	private String award;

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

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getAward() {
		return award;
	}

	public void setAward(String award) {
		this.award = award;
	}
}

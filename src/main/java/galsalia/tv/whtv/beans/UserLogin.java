/*
 * Mutable holder of seventeen strings, all null until set, with get and set only.
 * MyAccountActivity uses four of them. It treats a result equal to "1" as a successful login and
 * shows msg in a toast otherwise. On success it stores uid, uuid and nickname, and parses coin
 * into the saved coin count.
 */
package galsalia.tv.whtv.beans;

public class UserLogin {
	/**
	 * Read as ul.getResult().equals("1"), which calls a method on this value, so a login reply
	 * that leaves result null throws NullPointerException on the worker thread instead of reaching
	 * either branch.
	 */
	private String result;
	private String msg;
	private String uid;
	private String uuid;
	private String key;
	private String nickname;
	/**
	 * A String although it holds a coin count: saveUser passes it to Integer.parseInt, so a
	 * non-numeric value such as "12a" throws NumberFormatException there.
	 */
	private String coin;
	private String sinaweibo;
	private String qqid;
	private String uaddress;
	private String ucarneer;
	private String gender;
	private String birth;
	private String phone;
	private String userimage;
	private String infoflag;
	private String inviteflag;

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

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getCoin() {
		return coin;
	}

	public void setCoin(String coin) {
		this.coin = coin;
	}

	public String getSinaweibo() {
		return sinaweibo;
	}

	public void setSinaweibo(String sinaweibo) {
		this.sinaweibo = sinaweibo;
	}

	public String getQqid() {
		return qqid;
	}

	public void setQqid(String qqid) {
		this.qqid = qqid;
	}

	public String getUaddress() {
		return uaddress;
	}

	public void setUaddress(String uaddress) {
		this.uaddress = uaddress;
	}

	public String getUcarneer() {
		return ucarneer;
	}

	public void setUcarneer(String ucarneer) {
		this.ucarneer = ucarneer;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getBirth() {
		return birth;
	}

	public void setBirth(String birth) {
		this.birth = birth;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getUserimage() {
		return userimage;
	}

	public void setUserimage(String userimage) {
		this.userimage = userimage;
	}

	public String getInfoflag() {
		return infoflag;
	}

	public void setInfoflag(String infoflag) {
		this.infoflag = infoflag;
	}

	public String getInviteflag() {
		return inviteflag;
	}

	public void setInviteflag(String inviteflag) {
		this.inviteflag = inviteflag;
	}
}

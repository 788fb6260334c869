/*
 * Wraps the app's server endpoints. Most "do"/"get" methods build a parameter set from the
 * caller's arguments plus the stored uid, uuid or push id from SharePref and ShareData. They send
 * it through HttpHelper, or through a Commons HttpClient multipart POST when files are involved,
 * and return the raw response text. A matching "parse" method then maps that text onto beans such
 * as Goods, Prize, Gamer or TopNews. A few methods do both steps at once (checkSign, getGamers,
 * delMyVideo, getUnique), and checkSign writes a server value back into ShareData, which the next
 * checkSign reads. Parsers read required fields with getString/getInt, so a missing field throws
 * JSONException; only fields guarded by has() are optional.
 */
package galsalia.tv.whtv.net;

import android.content.Context;

import com.tencent.mm.sdk.platformtools.Log;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpException;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.multipart.FilePart;
import org.apache.commons.httpclient.methods.multipart.MultipartRequestEntity;
import org.apache.commons.httpclient.methods.multipart.Part;
import org.apache.commons.httpclient.params.HttpMethodParams;
import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import galsalia.tv.whtv.MyVideo;
import galsalia.tv.whtv.UploadData;
import galsalia.tv.whtv.beans.Gamer;
import galsalia.tv.whtv.beans.Goods;
import galsalia.tv.whtv.beans.GoodsExchange;
import galsalia.tv.whtv.beans.IsAward;
import galsalia.tv.whtv.beans.Noti;
import galsalia.tv.whtv.beans.Prize;
import galsalia.tv.whtv.beans.ShopExchange;
import galsalia.tv.whtv.beans.Termlist;
import galsalia.tv.whtv.beans.TopNews;
import galsalia.tv.whtv.beans.Unique;
import galsalia.tv.whtv.beans.UserLogin;
import galsalia.tv.whtv.beans.UserRegister;
import galsalia.tv.whtv.beans.VideoAwardlist;
import galsalia.tv.whtv.beans.VideoList;
import galsalia.tv.whtv.beans.YSZGodSort;
import galsalia.tv.whtv.module.mainpage.hot.HotSportJasonParser;
import galsalia.tv.whtv.module.mainpage.hot.SportImage;
import galsalia.tv.whtv.module.mainpage.video.VideoJasonParser;
import galsalia.tv.whtv.module.uploadservice.UploadDBTools;
import galsalia.tv.whtv.tools.SDLog;
import galsalia.tv.whtv.tools.ShareData;
import galsalia.tv.whtv.tools.SharePref;
import galsalia.tv.whtv.tools.Utils;

public class ServerAPI {
	/**
	 * Kept only to build SharePref, ShareData and UploadDBTools inside each call; the class holds
	 * no other per-user state, so the uid and uuid it sends are read fresh from preferences every
	 * time.
	 */
	private Context context;
	/**
	 * URL and URL_1 hold the same base, but endpoints are split between them, so changing one of
	 * them moves only the methods that concatenate that constant.
	 */
	private final String URL = "http://service.example/capi";
	private final String URL_1 = "http://service.example/capi";
	// 注册、登录、找回密码带密码，走HTTPS
	private final String URL_SSL = "https://service.example/capi";

	public ServerAPI(Context context) {
		this.context = context;
	}

	/**
	 * Asks the server whether a reward round is available. It returns a Prize built from the
	 * response and also stores the raw text and the returned tid in ShareData. It throws
	 * JSONException if s, result, pcount, seqid or awardtype is missing.
	 */
	public Prize checkSign() throws ClientProtocolException, IOException, JSONException{
		String url = URL_1 + "/award/adcheck107.php";
		SharePref sp = new SharePref(context);
		String uid = sp.getUid();
		String uuid = sp.getUuid();
		// t and tcode come from one clock reading: tcode is Utils.MD5 of t's decimal text, and
		// both are sent, so they must not be computed from separate currentTimeMillis calls.
		long t = System.currentTimeMillis();
		String tcode = Utils.MD5(t+"");
		// uterm is whatever tid the previous checkSign saved; it is overwritten a few lines below,
		// so calls must run in sequence for each request to carry the latest value.
		String uterm = new ShareData(context).getUterm();
		JSONObject boj = new JSONObject();
		boj.put("uid", uid);
		boj.put("uuid", uuid);
		boj.put("uterm", uterm);
		boj.put("t", t+"");
		boj.put("tcode", tcode);
		String str = HttpHelper.doGet(url, boj);
		// The raw response is saved before any parsing, so it is stored even when the parsing
		// below throws on a malformed body.
		new ShareData(context).saveYaoMsg(str);
		JSONObject obj = new JSONObject(str);
		Prize p = new Prize();
		// Only 0 and 1 are mapped: s of 1 sets sign true, 0 sets false, and any other value leaves
		// the Prize default untouched; result below follows the same rule.
		int ret = obj.getInt("s");
		if(ret == 0)p.setSign(false);
		else if(ret == 1)p.setSign(true);
		ret = obj.getInt("result");
		if(ret == 0)p.setResult(false);
		else if(ret == 1)p.setResult(true);
		p.setPcount(obj.getInt("pcount"));
		// awards and allawards are read only when present and non-blank, because getInt on an
		// empty string would throw and abort the whole parse.
		if(obj.has("awards") && !obj.getString("awards").trim().equals(""))p.setAwards(obj.getInt("awards"));
		if(obj.has("allawards") && !obj.getString("allawards").trim().equals(""))p.setAllawards(obj.getInt("allawards"));
		p.setSeqid(obj.getString("seqid"));
		if(obj.has("tid"))p.setTid(obj.getInt("tid"));
		
		ShareData sd = new ShareData(context);
		// The tid goes both into the Prize and into ShareData as uterm, which becomes the uterm
		// field of the next checkSign request.
		if(obj.has("tid"))sd.saveUterm(obj.getInt("tid") + "");
		
		int awardtype = obj.getInt("awardtype");
		p.setAwardtype(awardtype);
		// Only awardtype 1 carries a question: title and keya, keyb and keyc are then required,
		// and righto is optional. Other types skip these fields entirely.
		if(awardtype == 1){
			p.setTitle(obj.getString("title"));
			p.setKeya(obj.getString("keya"));
			p.setKeyb(obj.getString("keyb"));
			p.setKeyc(obj.getString("keyc"));
			if(obj.has("righto") && !obj.getString("righto").trim().equals(""))p.setRighto(obj.getInt("righto"));
		}
		return p;
	}

	/**
	 * 获取vcode
	 * @throws ClientProtocolException
	 * @throws IOException
	 */
	public String getVcode() throws ClientProtocolException, IOException {
		// Sends no parameters; the returned text is meant for parseVcode.
		String url = URL_1 + "/award/advcode.php";
		String str = HttpHelper.doGet(url,null);
		return str;
	}

	/**
	 * 解析vcode
	 * @throws JSONException 
	 */
	public int parseVcode(String str) throws JSONException {
		JSONObject obj = new JSONObject(str);
		// getInt throws JSONException when vcode is missing or is not numeric.
		int ret = obj.getInt("vcode");
		return ret;
	}

	/**
	 * 获取商品列表
	 * 
	 * @param p
	 *            分页数
	 * @throws ClientProtocolException
	 * @throws IOException
	 * @throws JSONException
	 */
	public String getGoods(int p) throws ClientProtocolException, IOException,
			JSONException {
		String url = URL + "/goods/list.php";
		JSONObject obj = new JSONObject();
		// p is the page number to fetch; the page the server actually returned is read back later
		// by parseGoodsPage.
		obj.put("p", p);
		String str = HttpHelper.doGet(url, obj);
		SDLog.i("info", str);
		return str;
	}

	/**
	 * 处理商品列表
	 * 
	 * @throws JSONException
	 */
	public ArrayList<Goods> parseGoods(String str) throws JSONException {
		JSONObject obj = new JSONObject(str);
		ArrayList<Goods> list = new ArrayList<Goods>();
		// mainurl is the prefix for relative image and link paths in every product entry below.
		String main_url = obj.getString("mainurl");
		JSONArray array = obj.getJSONArray("product");
		for (int i = 0; i < array.length(); i++) {
			JSONObject o = array.getJSONObject(i);
			Goods goods = new Goods();
			String img = o.getString("image");
			// lastIndexOf returns -1 only when "http" appears nowhere in the value, and then
			// mainurl is prepended: mainurl "M/" and image "a.png" give "M/a.png", while a value
			// already containing "http" is kept as is.
			if(img.lastIndexOf("http") == -1) img = main_url + o.getString("image");
			goods.setImage(img);
			String url = o.getString("url");
			if(url.lastIndexOf("http") == -1) url = main_url + o.getString("url");
			goods.setUrl(url);
			goods.setName(o.getString("name"));
			goods.setPrice(o.getInt("price"));
			goods.setCoin(o.getInt("coin"));
			goods.setStock(o.getInt("stock"));
			goods.setPid(o.getInt("pid"));
			list.add(goods);
		}
		return list;
	}
	/**
	 * Reads the page number from the same response text that parseGoods consumed, so callers can
	 * parse one body twice to get both the items and the page.
	 */
	public int parseGoodsPage(String str) throws JSONException {
		JSONObject obj = new JSONObject(str);
		int ret = obj.getInt("p");
		return ret;
	}
	/*
	 * 获取已兑换的产品列表数据
	 */
	public String doHaveExchangeProduct(String userid, String p)
			throws JSONException, ClientProtocolException, IOException {
		String url = URL + "/goods/changelist.php";
		JSONObject obj = new JSONObject();
		obj.put("userid", userid);
		// p is sent as text here, unlike getGoods, which puts an int.
		obj.put("p", p);
		SDLog.i("info", "获取已兑换产品信息" + url);
		String str = HttpHelper.doGet(url, obj);
		return str;
	}

	/*
	 * 处理已兑换的产品列表数据
	 */
	public ArrayList<GoodsExchange> parseHaveExchangeProduct(String str)
			throws JSONException {
		// Every field is read with getString, so a missing key throws, while numbers sent by the
		// server still come back as strings.
		ArrayList<GoodsExchange> eGoods = new ArrayList<GoodsExchange>();
		JSONObject jobj = new JSONObject(str);
		JSONArray array = jobj.getJSONArray("product");
		for (int i = 0; i < array.length(); i++) {
			JSONObject obj = array.getJSONObject(i);
			GoodsExchange good = new GoodsExchange();
			good.setName(obj.getString("name"));
			good.setFlag(obj.getString("flag"));
			good.setImageurl(obj.getString("imageurl"));
			good.setPid(obj.getString("pid"));
			good.setBuyuuid(obj.getString("buyuuid"));
			good.setChange(obj.getString("change"));
			good.setConsume(obj.getString("consume"));
			eGoods.add(good);
		}
		return eGoods;
	}

	/*
	 * 获取商品详情数据
	 */
	public String doGetGoodsDetail(String pid) throws JSONException,
			ClientProtocolException, IOException {
		String url = URL + "/goods/showbyid.php";
		JSONObject obj = new JSONObject();
		obj.put("pid", pid);
		String str = HttpHelper.doGet(url, obj);
		SDLog.i("info", "商品url" + url);
		return str;
	}

	/*
	 * 处理商品详情数据
	 */
	public Goods parseGoodsDetais(String str) throws JSONException {
		JSONObject obj = new JSONObject(str);
		Goods good = new Goods();
		// Unlike parseGoods, image and url are stored exactly as received, with no mainurl prefix
		// applied.
		good.setImage(obj.getString("image"));
		good.setUrl(obj.getString("url"));
		good.setName(obj.getString("name"));
		good.setPrice(obj.getInt("price"));
		good.setCoin(obj.getInt("coin"));
		good.setStock(obj.getInt("stock"));
		good.setPid(obj.getInt("pid"));
		return good;
	}

	/*
	 * 发起兑换商品
	 */
	public String doGetExchange(String pid, String uid, String uuid,
			String key, String cnum) throws JSONException,
			ClientProtocolException, IOException {
		// Sends pid, uid, uuid, key and cnum as given by the caller; none of them is read from
		// preferences here.
		String url = URL + "/goods/changebyid.php";
		JSONObject obj = new JSONObject();
		obj.put("pid", pid);
		obj.put("uid", uid);
		obj.put("uuid", uuid);
		obj.put("key", key);
		obj.put("cnum", cnum);
		String str = HttpHelper.doGet(url, obj);
		return str;
	}

	/*
	 * 处理兑换商品
	 */
	public ShopExchange parseExchange(String str) throws JSONException {
		JSONObject obj = new JSONObject(str);
		ShopExchange shop = new ShopExchange();
		// result, msg and count are all required and kept as strings for the caller to interpret.
		shop.setResult(obj.getString("result"));
		shop.setMsg(obj.getString("msg"));
		shop.setCount(obj.getString("count"));
		return shop;
	}

	/*
	 * 注册
	 */
	public String doRegister(String phoneNum, String password, String money,
			String vcode, String icode, String nickname, String gender,
			String birth, String carneer) throws JSONException,
			ClientProtocolException, IOException {

		// Registers a user over the HTTPS base. nickname, gender, birth and carneer are sent only
		// when non-null, while push id and a fixed t of "1" are always appended. Returns the body
		// decoded as UTF-8.
		String url = URL_SSL + "/user/createuser105.php";

		// Math.random() is in [0,1), so the value runs from 100.0 up to just under 999.0, and the
		// int cast truncates it into 100..998; for example, 0.5 gives 549.5, which becomes 549.
		int key = (int) (Math.random() * 899.0 + 100.0);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("m", phoneNum));
		params.add(new BasicNameValuePair("p", password));
		params.add(new BasicNameValuePair("c", money));
		params.add(new BasicNameValuePair("vcode", vcode));
		params.add(new BasicNameValuePair("icode", icode));
		params.add(new BasicNameValuePair("key", key+""));
		if (nickname != null) {
			params.add(new BasicNameValuePair("nickname", nickname));
		}
		if (gender != null) {
			params.add(new BasicNameValuePair("gender", gender));
		}
		if (birth != null) {
			params.add(new BasicNameValuePair("birth", birth));
		}
		if (carneer != null) {
			params.add(new BasicNameValuePair("carneer", carneer));
		}

		// The push id comes from ShareData at call time; sendPushUserID registers the same kind of
		// id separately.
		params.add(new BasicNameValuePair("pushid",new ShareData(context).getPushUserID()));
		params.add(new BasicNameValuePair("t", "1"));
		HttpEntity entity = HttpHelper.getEntity(url, params, 2);
		// The logged URL masks the password as *** but otherwise mirrors the parameters sent.
		SDLog.i("info","注册的连接:" + url + "?m=" + phoneNum + "&p=***" + "&c=" + money
				+ "&vcode=" + vcode + "&icode=" + icode+"&key="+key+"&pushid="+new ShareData(context).getPushUserID()+"&t=1");
		// EntityUtils reads the entity with UTF-8 as the charset.
		String str = EntityUtils.toString(entity, "UTF-8");
		return str;
	}

	/*
	 * 用户注册处理
	 */
	public UserRegister parseRegister(String str) throws JSONException {
		JSONObject obj = new JSONObject(str);
		String result = obj.getString("result");
		String msg = obj.getString("msg");
		// result, msg, uid, uuid and key are required, so even a failed registration must return
		// all five or this throws.
		String uid = obj.getString("uid");
		String uuid = obj.getString("uuid");
		
		String key = obj.getString("key");
		UserRegister ur = new UserRegister();
		ur.setResult(result);
		ur.setMsg(msg);
		ur.setUid(uid);
		ur.setUuid(uuid);
		ur.setKey(key+"");
		// award is optional and stays unset when absent.
		if (obj.has("award")) {
			String award = obj.getString("award");
			ur.setAward(award);
		}
		return ur;
	}

	/*
	 * 发送验证码
	 */
	public String sentCode(String callNum, String code) throws IOException {
		// Sends the phone number as m and the code as c; parseCode then extracts the result field.
		String url = URL + "/user/getcode.php";
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("m", callNum));
		params.add(new BasicNameValuePair("c", code));
		HttpEntity entity = HttpHelper.getEntity(url, params, 2);
		String str = EntityUtils.toString(entity, "UTF-8");
		return str;
	}

	/*
	 * 处理发送验证码的结果
	 */
	public String parseCode(String str) throws JSONException {
		JSONObject obj = new JSONObject(str);
		String codeStr = obj.getString("result");
		return codeStr;
	}

	/*
	 * 登录
	 */
	public String doLogin(String phoneNum, String password) throws IOException {
		// Same random key scheme as doRegister (100..998), with push id and t "1" added; the
		// password travels only in the POSTed parameters.
		String url = URL_SSL + "/user/checkuser2.php";
		int key = (int) (Math.random() * 899.0 + 100.0);

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("m", phoneNum));
		params.add(new BasicNameValuePair("p", password));
		params.add(new BasicNameValuePair("key",key+""));
		params.add(new BasicNameValuePair("pushid",new ShareData(context).getPushUserID()));
		params.add(new BasicNameValuePair("t","1"));
		
		HttpEntity entity = HttpHelper.getEntity(url, params, 2);
		// Only the phone number appears in this log; the password is masked.
		SDLog.i("info", "登录的连接:" + url + "?m=" + phoneNum + "&p=***");
		String str = EntityUtils.toString(entity, "UTF-8");
		SDLog.i("info", url);
		return str;
	}

	/*
	 * 登录处理
	 */
	public UserLogin parseLogin(String str) throws JSONException {
		JSONObject obj = new JSONObject(str);
		
		// key, result, nickname, uid and uuid are required; the profile fields below are copied
		// only when present.
		String key = obj.getString("key");
		UserLogin ul = new UserLogin();
		ul.setResult(obj.getString("result"));
		ul.setNickname(obj.getString("nickname"));
		ul.setUid(obj.getString("uid"));
		ul.setUuid(obj.getString("uuid"));
		ul.setKey(key+"");
		if(obj.has("sinaweibo")) ul.setSinaweibo(obj.getString("sinaweibo"));
		if(obj.has("qqid")) ul.setQqid(obj.getString("qqid"));
		if(obj.has("uaddress")) ul.setUaddress(obj.getString("uaddress"));
		if(obj.has("ucarneer")) ul.setUcarneer(obj.getString("ucarneer"));
		if(obj.has("gender")) ul.setGender(obj.getString("gender"));
		if(obj.has("birth")) ul.setBirth(obj.getString("birth"));
		if(obj.has("phone")) ul.setPhone(obj.getString("phone"));
		if(obj.has("userimage")) ul.setUserimage(obj.getString("userimage"));
		// msg is optional here, unlike parseRegister, where it is required.
		if(obj.has("msg")) ul.setMsg(obj.getString("msg"));
		if(obj.has("coin")) ul.setCoin(obj.getString("coin"));
		if(obj.has("infoflag")) ul.setInfoflag(obj.getString("infoflag"));
		if(obj.has("inviteflag")) ul.setInviteflag(obj.getString("inviteflag"));
		
		return ul;
	}
	
	/*
	 * 找回密码
	 */
	public String doFoundBackPassword(String phoneNum, String password, String code) throws IOException {
		// Resets the password with the SMS code c; unlike registration and login, no push id or t
		// is sent.
		String url = URL_SSL + "/user/changepwd103.php";
		int key = (int) (Math.random() * 899.0 + 100.0);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("m", phoneNum));
		params.add(new BasicNameValuePair("p", password));
		params.add(new BasicNameValuePair("c", code));
		params.add(new BasicNameValuePair("key", key+""));
		
		HttpEntity entity = HttpHelper.getEntity(url, params, 2);
		String str = EntityUtils.toString(entity, "UTF-8");
		return str;
	}

	/*
	 * 上传我的信息：用相册中选择图片 获取服务器返回的路径
	 */
	public String doMyInfoHeadPic(File file, JSONObject arg)
			throws HttpException, IOException {
		// Uploads a profile picture together with profile fields. The fields travel as URL query
		// parameters, and the image is sent as multipart part "myfile". Returns the body, or ""
		// when the status is not 200.
		String url = URL_1 + "/user/updateuser104.php";
		// Each key of arg becomes key=value with the value URL-encoded as UTF-8. Pairs are joined
		// by "&" in the JSONObject's iteration order, so for {a:"x y"} the URL gains "?a=x+y".
		if (arg != null && arg.length() > 0) {
			StringBuffer sb = new StringBuffer(url);
			sb.append("?");

			Iterator<String> iterator = arg.keys();
			while (iterator.hasNext()) {
				String key = iterator.next();
				try {
					sb.append(key).append("=")
							.append(URLEncoder.encode(arg.getString(key), "UTF-8"));
					// The separator is appended only while more keys remain, so no trailing "&" is
					// left after the last pair.
					if (iterator.hasNext()) {
						sb.append("&");
					}
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			url = sb.toString();
		}
		SDLog.i("info", url);
		PostMethod postMethod = new PostMethod(url);

		MultipartRequestEntity entity = null;
		// With a null file no entity is set, and the POST goes out with only the query string.
		if (file != null) {
			FilePart fp = new FilePart("myfile", file);
			entity = new MultipartRequestEntity(new Part[] { fp }, postMethod.getParams());
		}
		HttpClient client = new HttpClient();
		if (entity != null) {
			postMethod.setRequestEntity(entity);
		}
		String str = "";
		try {
			client.executeMethod(postMethod);
			// Any status other than 200 leaves str as "", so callers passing this to parseMyInfo
			// get a JSONException.
			if (postMethod.getStatusCode() == HttpStatus.SC_OK) {
				str = postMethod.getResponseBodyAsString();
			}
		} finally {
			// Runs in finally so the connection is released even when executeMethod throws.
			postMethod.releaseConnection();
		}
		return str;
	}

	/*
	 * 上传我信息的处理
	 */
	public String parseMyInfo(String str) throws JSONException {
		JSONObject obj = new JSONObject(str);
		String codeStr = obj.getString("result");
		return codeStr;
	}

	/*************************************************************************
	 * 我要报料
	 **********************************************************************/
	
	public String doUploadNews1(JSONObject arg, File[] file, File f) throws HttpException, IOException {
		// Posts a news report with optional images and audio as multipart parts named
		// myimg1..myimgN and myaudio, with the text fields in the query string. The userid from
		// preferences is added into the caller's arg object itself.
		String url = URL_1 + "/donews.php";
		try {
			arg.put("userid", new SharePref(context).getUid());
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		if (arg != null && arg.length() > 0) {
			StringBuffer sb = new StringBuffer(url);
			sb.append("?");

			Iterator<String> iterator = arg.keys();
			while (iterator.hasNext()) {
				String key = iterator.next();
				try {
					sb.append(key).append("=").append(URLEncoder.encode(arg.getString(key), "UTF-8"));
					if (iterator.hasNext()) {
						sb.append("&");
					}
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			
			url = sb.toString();
		}
		SDLog.i("info", url);
		PostMethod postMethod = new PostMethod(url);

		String str = "";

		// num counts all parts: one per image plus one for audio. With 3 images and an audio file,
		// num is 4.
		int num = 0;
		if (f != null)	num++;
		if (file != null) num += file.length;
		FilePart fp[] = null;
		if (num != 0) fp = new FilePart[num];
		
		if (file != null) {
			// Images fill indexes 0..N-1 under names starting at myimg1, since i + 1 shifts the
			// zero-based index.
			for (int i = 0; i < file.length; i++) {
				String s = "myimg" + (i + 1);
				File file1 = file[i];
				FilePart fp1 = new FilePart(s, file1);
				fp[i] = fp1;
			}
		}
		if (f != null) {
			FilePart fpSound = new FilePart("myaudio", f);
			// Audio takes the last slot, num - 1, which is index N right after the images; in the
			// 3-image example that is index 3.
			fp[num - 1] = fpSound;
		}
		try {
			// With neither images nor audio, the POST is sent without a body entity; otherwise all
			// parts go into one MultipartRequestEntity.
			if (f == null && file == null) {
				HttpClient client = new HttpClient();
				client.executeMethod(postMethod);
				if (postMethod.getStatusCode() == HttpStatus.SC_OK) {
					str = postMethod.getResponseBodyAsString();
				}
			} else {
				HttpClient client = new HttpClient();
				HttpMethodParams params = postMethod.getParams();
				MultipartRequestEntity entity = new MultipartRequestEntity(fp, params);
				if (entity != null) {
					postMethod.setRequestEntity(entity);
				}
				client.executeMethod(postMethod);
				if (postMethod.getStatusCode() == HttpStatus.SC_OK) {
					str = postMethod.getResponseBodyAsString();
				}
			}
		} finally {
			postMethod.releaseConnection();
		}
		return str;
	}

	/**
	 * 提交报料，图片和音频以上传后得到的key传递
	 * @param img_key 图片的key
	 * @param audio_key 音频的key
	 * @return 服务器返回的数据
	 */
	public String doUploadNews(JSONObject arg, String[] img_key, String audio_key) throws HttpException, IOException {

		// Files are not sent here: the caller passes keys obtained from an earlier upload, and
		// they travel as plain parameters through HttpHelper.doGet.
		String url = URL_1 + "/donews107.php";
		try {
			arg.put("userid", new SharePref(context).getUid());
			if(img_key != null){
				for (int i = 0; i < img_key.length; i++) {
					// Keys become myimg1, myimg2 and so on, matching the part names used by
					// doUploadNews1.
					arg.put("myimg"+(i+1), img_key[i]);
				}
			}
			if(audio_key != null && !audio_key.equals("")){
				// "myaudio"+1 is string concatenation, so the parameter name is myaudio1; an empty
				// or null audio_key omits it.
				arg.put("myaudio"+1, audio_key);
			}
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		String str = HttpHelper.doGet(url, arg);
		return str;
	}

	/*
	 * 我要报料的处理
	 */
	public String parseNews(String str) throws JSONException {
		JSONObject obj = new JSONObject(str);
		String newsStr = obj.getString("result");
		return newsStr;
	}

	/*************************************************************************
	 * 意见反馈
	 **********************************************************************/
	public String doFeedback(File file, JSONObject arg) throws HttpException, IOException {
		// Same query-string building as doMyInfoHeadPic, but the optional file is sent under the
		// part name "myaudio", and no userid is added automatically.
		String url = URL + "/dofeedback.php";
		if (arg != null && arg.length() > 0) {
			StringBuffer sb = new StringBuffer(url);
			sb.append("?");

			Iterator<String> iterator = arg.keys();
			while (iterator.hasNext()) {
				String key = iterator.next();
				try {
					sb.append(key).append("=").append(URLEncoder.encode(arg.getString(key), "UTF-8"));
					if (iterator.hasNext()) {
						sb.append("&");
					}
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			url = sb.toString();
		}
		SDLog.i("info", url);
		PostMethod postMethod = new PostMethod(url);

		MultipartRequestEntity entity = null;

		if (file != null) {
			FilePart fp = new FilePart("myaudio", file);
			entity = new MultipartRequestEntity(new Part[] { fp }, postMethod.getParams());
		}

		HttpClient client = new HttpClient();

		if (entity != null) {
			postMethod.setRequestEntity(entity);
		}
		String str = "";
		try {
			client.executeMethod(postMethod);
			if (postMethod.getStatusCode() == HttpStatus.SC_OK) {
				str = postMethod.getResponseBodyAsString();
			}
		} finally {
			postMethod.releaseConnection();
		}
		return str;
	}

	/*
	 * 意见反馈的处理
	 */
	public String parseFeedback(String str) throws JSONException {
		JSONObject obj = new JSONObject(str);
		String feedbackStr = obj.getString("result");
		return feedbackStr;
	}

	/*************************************************************************
	 * 绑定微博
	 **********************************************************************/
	public String doBindWeiBo(String u, String t, String weiboid)
			throws JSONException, ClientProtocolException, IOException {
		// u, t and weiboid are forwarded unchanged; parseBindWeiBo reads only result from the
		// reply.
		String url = URL + "/user/binduser.php";

		JSONObject obj = new JSONObject();
		obj.put("u", u);
		obj.put("t", t);
		obj.put("weiboid", weiboid);
		String str = HttpHelper.doGet(url, obj);
		SDLog.i("info", url);
		return str;
	}

	/*
	 * 绑定微博处理
	 */
	public String parseBindWeiBo(String str) throws JSONException {
		JSONObject obj = new JSONObject(str);
		String result = obj.getString("result");
		return result;
	}

	/*************************************************************************
	 * 移除微博
	 **********************************************************************/
	public String removeBindWeiBo(String u, String t)
			throws JSONException, ClientProtocolException, IOException {
		// Same parameters as doBindWeiBo without weiboid.
		String url = URL + "/user/unbinduser.php";

		JSONObject obj = new JSONObject();
		obj.put("u", u);
		obj.put("t", t);
		String str = HttpHelper.doGet(url, obj);
		SDLog.i("info", url);
		return str;
	}

	/*
	 * 移除微博处理
	 */
	public String parseRemoveBindWeiBo(String str) throws JSONException {
		JSONObject obj = new JSONObject(str);
		String result = obj.getString("result");
		return result;
	}

	/*************************************************************************
	 * 完善信息后得到积分
	 **********************************************************************/
	public String doBonusPoint(String u, String t)
			throws JSONException, ClientProtocolException, IOException {
		// Sends u and t; the reply's result field is extracted by parseBonusPoint.
		String url = URL + "/user/extrauser.php";

		JSONObject obj = new JSONObject();
		obj.put("u", u);
		obj.put("t", t);

		String str = HttpHelper.doGet(url, obj);
		SDLog.i("info", url);
		return str;
	}

	/*
	 * 完善信息处理
	 */
	public String parseBonusPoint(String str) throws JSONException {
		JSONObject obj = new JSONObject(str);
		String result = obj.getString("result");
		return result;
	}

	/*************************************************************************
	 * 获取广告信息
	 * @throws IOException 
	 * @throws ClientProtocolException 
	 **********************************************************************/
	public String getAD() throws ClientProtocolException, IOException {
		// Takes no parameters and returns the raw text for the caller to parse.
		String str = HttpHelper.doGet(URL + "/sign.php", null);
		return str;
	}
	
	/*************************************************************************
	 * 获取积分后台
	 * @throws IOException 
	 * @throws ClientProtocolException 
	 **********************************************************************/
	public String getBackend() throws ClientProtocolException, IOException {
		// Takes no parameters; the response is returned unparsed.
		String str = HttpHelper.doGet(URL + "/getbackend107.php", null);
		return str;
	}
	

	/*************************************************************************
	 * 确认领奖
	 * @throws IOException 
	 * @throws JSONException 
	 **********************************************************************/
	public boolean uploadPrize(String seq, String seqid, int t) throws JSONException, ClientProtocolException, IOException{
		// Returns true only when the reply's s equals 1; any other value, including 0, gives
		// false, while a missing s throws.
		boolean rd = true;
		String url = URL_1 + "/award/adconfirm103.php";
		SharePref sp = new SharePref(context);
		String uid = sp.getUid();
		String uuid = sp.getUuid();
		JSONObject obj = new JSONObject();
		obj.put("uid", uid);
		obj.put("uuid", uuid);
		obj.put("seq", seq);
		// seqid goes through Utils.numberEncryptOffen before sending; seq and t are sent as given.
		obj.put("seqid", Utils.numberEncryptOffen(seqid));
		obj.put("t", t);
		String str = HttpHelper.doGet(url, obj);
		JSONObject obj1 = new JSONObject(str);
		int ret = obj1.getInt("s");
		if(ret != 1) rd = false;
		return rd;
	}
	
	/*************************************************************************
	 * 游戏
	 * @throws IOException 
	 * @throws JSONException 
	 * @throws ClientProtocolException 
	 **********************************************************************/
	public ArrayList<Gamer> getGamers(int uid, int player) throws JSONException, ClientProtocolException, IOException{
		// Fetches players for a game round. uid is sent only when non-zero, and the response's
		// seqid and optional w are copied into every Gamer in the list.
		String url = URL_1 + "/game/getplayer108.php";
		ArrayList<Gamer> list = new ArrayList<Gamer>();
		JSONObject obj = new JSONObject();
		if(uid != 0) obj.put("uid", uid);
		obj.put("playnum", player);
		String str = HttpHelper.doGet(url, obj);
		JSONObject obj1 = new JSONObject(str);
		String gaimeid = obj1.getString("seqid");
		JSONArray array = obj1.getJSONArray("player");
		// w defaults to "" when the response lacks it, so each Gamer always has a non-null w.
		String w = "";
		if(obj1.has("w"))
			w = obj1.getString("w");
		for(int i = 0;i < array.length();i++){
			JSONObject g = array.getJSONObject(i);
			Gamer gamer = new Gamer();
			gamer.setBimage(g.getString("bimage"));
			gamer.setCoin(g.getInt("coin"));
			gamer.setImage(g.getString("image"));
			gamer.setName(g.getString("name"));
			gamer.setSeqid(gaimeid);
			gamer.setUid(g.getInt("uid"));
			gamer.setW(w);
			list.add(gamer);
		}
		return list;
	}
	
	
	/**
	 * uid comes from preferences; a blank uid gives 0 and is omitted, while a non-numeric one
	 * makes Integer.valueOf throw NumberFormatException.
	 */
	public String getGodGamer(String vtype) throws JSONException, ClientProtocolException, IOException{
		String url = URL_1 + "/game/gettvplayer107.php";
		JSONObject obj = new JSONObject();
		SharePref sp = new SharePref(context);
		String str = sp.getUid();
		int uid = 0;
		if(!str.trim().equals("")) uid = Integer.valueOf(str);
		if(uid != 0) obj.put("uid", Utils.numberEncryptOffen(uid+""));
		
		// time is in seconds, not milliseconds, and c is that same text passed through
		// Utils.numberEncryptOffen, so both must come from this one value.
		String time = System.currentTimeMillis()/1000 + "";
		obj.put("t", time);
		obj.put("c", Utils.numberEncryptOffen(time));
		if(vtype != null)obj.put("vtype", vtype);
		return HttpHelper.doGet(url, obj);
	}
	
	/**
	 * Reads only the first player entry; an empty player array makes getJSONObject(0) throw
	 * JSONException.
	 */
	public Gamer paserGamer(String data) throws JSONException{
		JSONObject obj1 = new JSONObject(data);
		String gaimeid = obj1.getString("seqid");
		JSONArray array = obj1.getJSONArray("player");
		JSONObject g = array.getJSONObject(0);
		Gamer gamer = new Gamer();
		gamer.setBimage(g.getString("bimage"));
		gamer.setCoin(g.getInt("coin"));
		gamer.setImage(g.getString("image"));
		gamer.setName(g.getString("name"));
		gamer.setSeqid(gaimeid);
		gamer.setUid(g.getInt("uid"));
		return gamer;
	}
	
	public String updateGame(String seqid, int uid, String msg, int playnum, boolean isStart) throws ClientProtocolException, IOException, JSONException{
		String url = URL_1 + "/game/updategame108.php";
		JSONObject obj = new JSONObject();
		SDLog.i("info", "old seqid: " + seqid);

		obj.put("ver", "108a");
		try {
			obj.put("seqid", Utils.numberEncryptOffen(seqid));
			obj.put("msg", Utils.numberEncryptOffen(msg));
			obj.put("playnum", playnum);
			// A zero uid is sent as an empty string rather than omitted, so the uid key is always
			// present.
			if(uid != 0)
				obj.put("uid", uid);
			else obj.put("uid", "");
			// rc carries isStart as 1 or 0.
			if(isStart) obj.put("rc", 1);
			else obj.put("rc", 0);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		String str = HttpHelper.doGet(url, obj);
		return str;
	}
	
	/*************************************************************************
	 * 找神游戏
	 * @throws IOException 
	 * @throws JSONException 
	 * @throws ClientProtocolException 
	 **********************************************************************/
	public String updateGodGame(String vtype, String seqid, int vnum, String vkey, int dian, int win, boolean isEnd) throws ClientProtocolException, IOException, JSONException{
		// Reports a round of the game. Identity fields (seqid, uid, phone, and uid joined with
		// vkey) pass through Utils.numberEncryptOffen, and the round's point count and outcome are
		// packed into vmsg.
		String url = URL_1 + "/game/uptvdategame107.php";
		JSONObject obj = new JSONObject();
		SDLog.i("info", "old seqid: " + seqid);
		SharePref sp = new SharePref(context);
		String uid = sp.getUid();
		String phone = sp.getUserNumber();
		String uname = sp.getUserName();
		try {
			obj.put("seqid", Utils.numberEncryptOffen(seqid));
			obj.put("uid", Utils.numberEncryptOffen(uid));
			obj.put("uname", uname);
			obj.put("up", Utils.numberEncryptOffen(phone));
			obj.put("vnum", vnum);
			// uid + vkey is string concatenation before encoding; for example, uid "12" and vkey
			// "ab" give "12ab".
			obj.put("vkey", Utils.numberEncryptOffen(uid + vkey));
			// 8位随机数 + 两位点数 + 胜负
			String vmsg = ((long)(new Random().nextDouble() * 89999999) + 10000000) + "";
			// Points below 10 are zero-padded to two digits, so dian 7 with win 1 appends "071" to
			// the eight random digits; a dian of 100 or more adds three digits instead.
			if(dian < 10) vmsg += "0" + dian;
			else vmsg += dian;
			vmsg += win;
			if(vtype != null)obj.put("vtype", vtype);
			obj.put("vmsg", Utils.numberEncryptOffen(vmsg));
			// vend "z" is sent only on the final update; otherwise the key is absent.
			if(isEnd) obj.put("vend", "z");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		String str = HttpHelper.doGet(url, obj);
		SDLog.i("info", "updateGodGame ==>  " + str);
		return str;
	}
	
	/*************************************************************************
	 * 注册推送ID
	 * @throws IOException 
	 * @throws ClientProtocolException 
	 **********************************************************************/
	public void sendPushUserID(String user_id) throws ClientProtocolException, IOException{
		// Registers a push id with the initial coin count from preferences. The reply is
		// discarded, so only network failures surface, as exceptions.
		String url = URL_1 + "/user/firstcode.php";
		JSONObject obj = new JSONObject();
		SharePref sp = new SharePref(context);
		int coin = sp.getInitialCoins();
		try {
			obj.put("pushid", user_id);
			obj.put("t", 1);
			obj.put("coin", coin);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		HttpHelper.doGet(url, obj);
	}
	
	/*************************************************************************
	 * 获取用户信息
	 * @throws IOException 
	 * @throws ClientProtocolException 
	 **********************************************************************/
	public String getMyVideoInfo(String uid) throws ClientProtocolException, IOException{
		// Despite its name, this returns the raw myinfo response; getMyVideoList and
		// getMyFavVideoList parse the mylist and favlist arrays from such text.
		String url = URL_1 + "/user/myinfo.php";
		JSONObject obj = new JSONObject();
		try {
			obj.put("uid", uid);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return HttpHelper.doGet(url, obj);
	}
	
	public ArrayList<UploadData> getMyVideoList(String data) throws JSONException{
		ArrayList<UploadData> list = new ArrayList<UploadData>();
		JSONObject obj = new JSONObject(data);
		JSONArray array = obj.getJSONArray("mylist");
		for(int i = 0;i < array.length();i++){
			JSONObject obj1 = array.getJSONObject(i);
			UploadData video = new UploadData();
			video.setInfo(obj1.getString("descmsg"));
			video.setGood(obj1.getInt("good"));
			video.setIdx(obj1.getInt("idx"));
			video.setImage(obj1.getString("image"));
			video.setTitle(obj1.getString("name"));
			video.setVtime(obj1.getString("time"));
			video.setType(obj1.getInt("type"));
			video.setUrl(obj1.getString("url"));
			video.setWatch(obj1.getInt("watch"));
			// Fields that describe local upload progress get fixed values (isDone 1, progress 100,
			// zero sizes and ids, empty key and path), so server-listed videos fit the UploadData
			// shape.
			video.setBlok(new Integer(0));
			video.setFileSize(new Long(0));
			video.setIsDone(new Integer(1));
			video.setKey("");
			video.setPath("");
			video.setProgress(new Integer(100));
			video.setReadLength(new Integer(0));
			video.setVid(new Integer(0));
			list.add(video);
		}
		return list;
	}
	
	public ArrayList<MyVideo> getMyFavVideoList(String data) throws JSONException{
		ArrayList<MyVideo> list = new ArrayList<MyVideo>();
		JSONObject obj = new JSONObject(data);
		JSONArray array = obj.getJSONArray("favlist");
		for(int i = 0;i < array.length();i++){
			JSONObject obj1 = array.getJSONObject(i);
			MyVideo video = new MyVideo();
			video.setDescmsg(obj1.getString("descmsg"));
			video.setGood(obj1.getInt("good"));
			video.setIdx(obj1.getInt("idx"));
			video.setImage(obj1.getString("image"));
			video.setName(obj1.getString("name"));
			video.setTime(obj1.getString("time"));
			// type is always set to 0 for favourites, whatever the server returns.
			video.setType(0);
			video.setUrl(obj1.getString("url"));
			video.setWatch(obj1.getInt("watch"));
			list.add(video);
		}
		return list;
	}
	
	/*************************************************************************
	 * 消息列表
	 * @throws IOException 
	 * @throws ClientProtocolException 
	 * @throws JSONException 
	 **********************************************************************/
	public String parseNoti(String uid, String lastid) throws JSONException, ClientProtocolException, IOException{
		// Despite the name, this sends the message-list request; lastid is added only when
		// non-empty, so the first call fetches from the start.
		String url = URL_1 + "/user/getmsglist.php";
		JSONObject obj = new JSONObject();
		
		obj.put("uid", uid);
		if(lastid != null && lastid.length() > 0){
			obj.put("lastid", lastid);
		}
		
		String str = HttpHelper.doGet(url, obj);
		SDLog.i("info", url);
		return str;
	}
	
	public ArrayList<Noti> getNoti(String str) throws JSONException{
		ArrayList<Noti> notis = new ArrayList<Noti>();
		JSONObject obj = new JSONObject(str);
		// The top-level lastid is copied into every Noti, so callers can take it from any item and
		// pass it back to parseNoti for the next page.
		String lastid = obj.getString("lastid");
		SDLog.i("info", "lastid:" + lastid);
		JSONArray arr = obj.getJSONArray("msglist");
		for(int i = 0;i < arr.length();i++){
			JSONObject object = arr.getJSONObject(i);
			Noti noti = new Noti();
			noti.setLastid(lastid);
			noti.setName(object.getString("name"));
			noti.setIdx(object.getString("idx"));
			noti.setTime(object.getString("time"));
			notis.add(noti);
		}
		return notis;
	}
	
	/*************************************************************************
	 * 获取奖品列表
	 * @throws JSONException
	 * @throws IOException
	 * @throws ClientProtocolException
	 */
	 
	public String doHaveHotReward(String userid, String p)
			throws JSONException, ClientProtocolException, IOException {
		// Same request shape as doHaveExchangeProduct, but against the activity award list
		// endpoint.
		String url = URL_1 + "/activity/awardlist.php";
		JSONObject obj = new JSONObject();
		obj.put("userid", userid);
		obj.put("p", p);
		SDLog.i("info", "获取已兑换产品信息" + url);
		String str = HttpHelper.doGet(url, obj);
		return str;
	}

	/*
	 * 处理奖品列表数据
	 */
	public ArrayList<GoodsExchange> parseHaveHotReward(String str)
			throws JSONException {
		ArrayList<GoodsExchange> eGoods = new ArrayList<GoodsExchange>();
		JSONObject jobj = new JSONObject(str);
		JSONArray array = jobj.getJSONArray("product");
		for (int i = 0; i < array.length(); i++) {
			JSONObject obj = array.getJSONObject(i);
			GoodsExchange good = new GoodsExchange();
			good.setName(obj.getString("name"));
			good.setFlag(obj.getString("flag"));
			good.setImageurl(obj.getString("imageurl"));
			good.setPid(obj.getString("pid"));
			good.setBuyuuid(obj.getString("buyuuid"));
			good.setChange(obj.getString("change"));
			good.setConsume(obj.getString("consume"));
			// Unlike parseHaveExchangeProduct, each entry also requires a url field.
			good.setUrl(obj.getString("url"));
			eGoods.add(good);
		}
		return eGoods;
	}

	
	/*
	 * 获取视频列表数据
	 */
	public String doVideoPlayList(String pid, String tid, String sort, String p)
			throws JSONException, ClientProtocolException, IOException {
		// pid is always sent, while tid, sort and p are added only when non-null.
		String url = URL_1 + "/video/getlist.php";
		JSONObject obj = new JSONObject();
		obj.put("pid", pid);
		if (tid != null) {
			obj.put("tid", tid);
		}
		if (sort != null) {
			obj.put("sort", sort);
		}
		if (p != null) {
			obj.put("p", p);
		}
		SDLog.i("info", "获取视频列表信息" + url);
		String str = HttpHelper.doGet(url, obj);
		return str;
	}
	
	/*
	 * 处理视频列表数据
	 */
	public ArrayList<VideoList> parseVideoPlayList(String str)
			throws JSONException {
		ArrayList<VideoList> videoLists = new ArrayList<VideoList>();
		JSONObject jobj = new JSONObject(str);
		// The page p and list title come from the top level and are copied into every VideoList
		// entry.
		String p = jobj.getString("p");
		String title = jobj.getString("title");
		JSONArray array = jobj.getJSONArray("videolist");
		for (int i = 0; i < array.length(); i++) {
			JSONObject obj = array.getJSONObject(i);
			VideoList list = new VideoList();
			list.setVimage(obj.getString("vimage"));
			list.setVtitle(obj.getString("vtitle"));
			list.setVplaycount(obj.getString("vplaycount"));
			list.setGoodcount(obj.getString("goodcount"));
			list.setVurl(obj.getString("vurl"));
			list.setVurlios(obj.getString("vurlios"));
			list.setVtime(obj.getString("vtime"));
			list.setDetail(obj.getString("detail"));
			list.setVid(obj.getString("vid"));
			list.setP(p);
			list.setTitle(title);
			videoLists.add(list);
		}

		return videoLists;
	}
	
	/**
	 * Delegates both the request and the parsing to VideoJasonParser and returns its result
	 * unchanged.
	 */
	public ArrayList<VideoAwardlist> getAwardlist() throws Exception{
		VideoJasonParser video = new VideoJasonParser();
		String url = URL_1 + "/video/uploadindex.php";
		HttpEntity entity = video.getEntity(url);
		return video.parseAwardlist(entity);
	}
	
	/*
	 * 我要上传视频提交数据(本地)
	 */
	public boolean uploadLoacalVideoInfo(String path) {
		boolean rc = false;
		
		UploadDBTools db = UploadDBTools.getObj(context);
		UploadData data = db.queryDataByPath(path);
		// Returns false without any request when no record matches the path.
		if(data == null) return false;
		String url = URL_1 + "/video/uploadvideo.php";
		JSONObject obj = new JSONObject();
		try {
			obj.put("key", data.getKey());
			obj.put("uid", new SharePref(context).getUid());
			obj.put("title", data.getTitle() );
			obj.put("desc", data.getInfo() );
			obj.put("stime", data.getVtime() );
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			HttpHelper.doGet(url, obj);
			// true means only that doGet returned without throwing; the reply content is not
			// checked.
			rc = true;
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return rc;
	}
	
	/*
	 * 我要上传视频提交数据(网络)
	 */
	public boolean uploadNetVideoInfo(String path, String title, String info) {
		boolean rc = false;
		String url = URL_1 + "/video/uploadvideo.php";
		JSONObject obj = new JSONObject();
		try {
			obj.put("uid", new SharePref(context).getUid());
			obj.put("title", title);
			obj.put("desc", info);
			obj.put("url", path);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			HttpHelper.doGet(url, obj);
			rc = true;
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return rc;
	}
	
	/*
	 * 获取视频期数列表数据
	 */
	public String doVideoPastDateList(String pid) throws JSONException,
			ClientProtocolException, IOException {
		String url = URL_1 + "/video/gettermlist.php";
		JSONObject obj = new JSONObject();
		obj.put("pid", pid);
		SDLog.i("info", "获取视频期数列表" + url);
		String str = HttpHelper.doGet(url, obj);
		return str;
	}
	
	/*
	 * 处理视频期数列表数据
	 */
	public ArrayList<Termlist> parseVideoPastDateList(String str)
			throws JSONException {
		ArrayList<Termlist> termlists = new ArrayList<Termlist>();
		JSONObject jobj = new JSONObject(str);
		// Each termlist entry needs name and tid, and both are kept as strings.
		JSONArray array = jobj.getJSONArray("termlist");
		for (int i = 0; i < array.length(); i++) {
			JSONObject obj = array.getJSONObject(i);
			Termlist list = new Termlist();
			list.setName(obj.getString("name"));
			list.setTid(obj.getString("tid"));
			termlists.add(list);
		}
		return termlists;
	}

	/*
	 * 获取视频点击数据
	 */
	public String doClickVideoPlay(String vid) throws JSONException,
			ClientProtocolException, IOException {
		// Sends only vid; parseClickVideoPlay reads result from the reply.
		String url = URL_1 + "/video/clickvideo.php";
		JSONObject obj = new JSONObject();
		obj.put("vid", vid);
		SDLog.i("info", "视频点击" + url);
		String str = HttpHelper.doGet(url, obj);
		return str;
	}
	
	/*
	 * 处理视频点击数据
	 */
	public String parseClickVideoPlay(String str)
			throws JSONException {
		JSONObject obj = new JSONObject(str);
		String clickStr = obj.getString("result");
		return clickStr;
	}
	
	/*
	 * 获取点赞视频数据
	 */
	public String doPraiseVideo(String vid, String vtype) throws JSONException,
			ClientProtocolException, IOException {
		// vid and vtype are both required by this call and forwarded as given.
		String url = URL_1 + "/video/upvideo.php";
		JSONObject obj = new JSONObject();
		obj.put("vid", vid);
		obj.put("vtype", vtype);
		SDLog.i("info", "赞视频" + url);
		String str = HttpHelper.doGet(url, obj);
		return str;
	}
	
	/*
	 * 处理点赞视频数据
	 */
	public String parsePraiseVideo(String str)
			throws JSONException {
		JSONObject obj = new JSONObject(str);
		String clickStr = obj.getString("result");
		return clickStr;
	}

	/*
	 * 获取收藏视频数据
	 */
	public String doCollectVideo(String vid, String uid) throws JSONException,
			ClientProtocolException, IOException {
		// The uid is supplied by the caller here rather than read from preferences.
		String url = URL_1 + "/video/favvideo.php";
		JSONObject obj = new JSONObject();
		obj.put("vid", vid);
		obj.put("uid", uid);
		SDLog.i("info", "收藏视频" + url);
		String str = HttpHelper.doGet(url, obj);
		return str;
	}
	
	/*
	 * 处理收藏视频数据
	 */
	public String parseCollectVideo(String str)
			throws JSONException {
		JSONObject obj = new JSONObject(str);
		String clickStr = obj.getString("result");
		return clickStr;
	}
	
	/*************************************************************************
	 * 获取主页功能数据
	 * @return 返回服务器端获取的json数据
	 * @throws IOException 
	 * @throws ClientProtocolException 
	 **********************************************************************/
	public String getIndex() throws ClientProtocolException, IOException {
		// Sends the stored uid, the last system message id from ShareData, and isfirst as 1 or 0
		// from ShareData.getFirst().
		String url = URL_1 + "/getindex105.php";
		ShareData sd = new ShareData(context);
		SharePref sp = new SharePref(context);
		String uid = sp.getUid();
		String msgid = sd.getLastSysMsgID();
		JSONObject obj = new JSONObject();
		try {
			obj.put("uid", uid);
			obj.put("msgid", msgid);
			if(sd.getFirst()) obj.put("isfirst", 1);
			else obj.put("isfirst", 0);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return HttpHelper.doGet(url, obj);
	}
	
	/**********************************************************************
	 * 获取我的上传列表
	 * @throws IOException 
	 * @throws ClientProtocolException 
	 */
	public String getMyVideo(String lastid) throws ClientProtocolException, IOException {
		String url = URL_1 + "/user/myvideolist.php";
		SharePref sp = new SharePref(context);
		String uid = sp.getUid();
		JSONObject obj = new JSONObject();
		try {
			obj.put("uid", uid);
			// The empty statement after this if means lastid is added only when it is non-null and
			// non-blank.
			if(lastid == null || lastid.trim().equals(""));
			else obj.put("lastid", lastid);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String str = HttpHelper.doGet(url, obj);
		return str;
	}
	
	/**********************************************************************
	 * 获取我的收藏列表
	 * @throws IOException 
	 * @throws ClientProtocolException 
	 */
	public String getMyFavVideo(String lastid) throws ClientProtocolException, IOException {
		String url = URL_1 + "/user/myfavorlist.php";
		SharePref sp = new SharePref(context);
		String uid = sp.getUid();
		JSONObject obj = new JSONObject();
		try {
			obj.put("uid", uid);
			// Same lastid rule as getMyVideo: blank or null fetches from the start.
			if(lastid == null || lastid.trim().equals(""));
			else obj.put("lastid", lastid);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String str = HttpHelper.doGet(url, obj);
		return str;
	}

	/**********************************************************************
	 * 删除我的上传
	 * @throws IOException 
	 * @throws ClientProtocolException 
	 * @throws JSONException 
	 */
	public boolean delMyVideo(int vid) throws JSONException, ClientProtocolException, IOException {
		String url = URL_1 + "/user/delvideo.php";
		boolean ret = true;
		SharePref sp = new SharePref(context);
		String uid = sp.getUid();
		JSONObject obj = new JSONObject();
		try {
			obj.put("uid", uid);
			obj.put("vid", vid);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String str = HttpHelper.doGet(url, obj);
		JSONObject obj1 = new JSONObject(str);
		// Returns true only when result equals 1; a missing or non-numeric result throws
		// JSONException.
		int rc = obj1.getInt("result");
		if(rc != 1) ret = false;
		return ret;
	}
	
	/**********************************************************************
	 * 领取上传视频的金币
	 * @throws IOException 
	 * @throws ClientProtocolException 
	 */
	public String getUploadGlod(int vid) throws ClientProtocolException, IOException {
		// Returns the raw reply for the caller to read the granted coins from.
		String url = URL_1 + "/video/receivecoin.php";
		SharePref sp = new SharePref(context);
		String uid = sp.getUid();
		JSONObject obj = new JSONObject();
		try {
			obj.put("uid", uid);
			obj.put("vid", vid);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String str = HttpHelper.doGet(url, obj);
		return str;
	}
	
	
	/**********************************************************************
	 * 删除我的收藏
	 * @throws IOException 
	 * @throws ClientProtocolException 
	 */
	public boolean delMyFavVideo(int vid) throws JSONException, ClientProtocolException, IOException {
		String url = URL_1 + "/user/delfavor.php";
		SharePref sp = new SharePref(context);
		String uid = sp.getUid();
		JSONObject obj = new JSONObject();
		try {
			obj.put("uid", uid);
			obj.put("vid", vid);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String str = HttpHelper.doGet(url, obj);
		JSONObject obj1 = new JSONObject(str);
		int rc = obj1.getInt("result");
		// Same rule as delMyVideo: only a result of 1 counts as success.
		return rc == 1;
	}
	
	/*************************************************************************
	 * 获取刮刮卡抢购状态
	 * @return 返回服务器端获取的json数据
	 * @throws IOException 
	 * @throws ClientProtocolException 
	 **********************************************************************/
	public String getCheckaward(String aid) throws ClientProtocolException, IOException {
		String url = URL_1 + "/activity/checkaward107.php";
		SharePref sp = new SharePref(context);
		String uid = sp.getUid();
		String uuid = sp.getUuid();
		JSONObject obj = new JSONObject();
		// t is in milliseconds, and r is a five-digit random value from 10000 to 99999.
		String t = System.currentTimeMillis() + "";
		String r = (new Random().nextInt(90000) + 10000) + "";
		// t and r are joined as text before encoding, so t "1000" and r "12345" yield "100012345".
		// The result is split into its first character (f) and the rest (s); an empty encoded
		// string would make substring throw.
		String ss = Utils.numberEncryptOffen(t + r);
		try {
			obj.put("uid", uid);
			obj.put("uuid", uuid);
			obj.put("aid", aid);
			obj.put("t", t);
			obj.put("r", r);
			obj.put("f", ss.substring(0,1));
			obj.put("s", ss.substring(1));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		String str = HttpHelper.doGet(url, obj);
		return str;
	}
	
	
	public IsAward parseCheckaward(String str) throws JSONException{
		JSONObject jobj = new JSONObject(str);
		IsAward isAward = new IsAward();
		// All eight fields are required strings; a missing alertmsg or msg makes the whole parse
		// fail.
		isAward.setResult(jobj.getString("result"));
		isAward.setPcount(jobj.getString("pcount"));
		isAward.setAwards(jobj.getString("awards"));
		isAward.setAllawards(jobj.getString("allawards"));
		isAward.setS(jobj.getString("s"));
		isAward.setSeqid(jobj.getString("seqid"));
		isAward.setMsg(jobj.getString("msg"));
		isAward.setAlertmsg(jobj.getString("alertmsg"));
		
		return isAward;
	}
	
	
	/*************************************************************************
	 * 处理刮刮卡抢购获取到的数据
	 * @return 奖品信息
	 * @throws JSONException 
	 **********************************************************************/
	public Prize parseGgkPrize(String str) throws JSONException{
		JSONObject obj = new JSONObject(str);
		Prize p = new Prize();
		// Reuses Prize fields for other content: msg goes to keya, nmsg to keyb, and the optional
		// ntitle to keyc.
		p.setKeya(obj.getString("msg"));
		p.setKeyb(obj.getString("nmsg"));
		p.setAwards(obj.getInt("awards"));
		p.setAllawards(obj.getInt("allawards"));
		// s and result map 1 to true and 0 to false, leaving other values at the Prize default, as
		// in checkSign.
		int ret = obj.getInt("s");
		if(ret == 0)p.setSign(false);
		else if(ret == 1)p.setSign(true);
		ret = obj.getInt("result");
		if(ret == 0)p.setResult(false);
		else if(ret == 1)p.setResult(true);
		p.setPcount(obj.getInt("pcount"));
		p.setSeqid(obj.getString("seqid"));
		if(obj.has("ntitle"))p.setKeyc(obj.getString("ntitle"));
		return p;
	}
	
	/*
	 * 获取微博分享奖励，未登录或失败时返回-1
	 */
	public int getWeiboShareGold() throws ClientProtocolException, IOException, JSONException{
		// Returns -1 with no request when no uid is stored, and -1 as well when result is not 1;
		// otherwise it returns the coin field.
		int money = -1;
		SharePref sp = new SharePref(context);
		String uid = sp.getUid();
		if(uid.equals(""))return money;
		JSONObject obj = new JSONObject();
		try {
			obj.put("uid", uid);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String url = URL_1 + "/setweibo.php";
		String str = HttpHelper.doGet(url,obj);
		JSONObject obj1 = new JSONObject(str);
		int ret = obj1.getInt("result");
		if(ret == 1) money = obj1.getInt("coin");
		return money;
	}
	
	public ArrayList<SportImage> getGGKInfo() throws Exception{
		String url = URL_1 + "/activity/gualist107.php";
		// Passes null parameters and mode 1 to HttpHelper.getEntity, then hands the entity to
		// HotSportJasonParser.
		HttpEntity entity = HttpHelper.getEntity(url, null, 1);
		HotSportJasonParser parser = new HotSportJasonParser();
		ArrayList<SportImage> ggkImages = parser.parse(entity);
		return ggkImages;
	}
	
	
	
	
	
	/*************************************************************************
	 * 获取新闻列表/详情
	 * @throws JSONException 
	 * @throws IOException 
	 * @throws ClientProtocolException 
	 **********************************************************************/
	public String parseNews(String p, String c) throws JSONException, ClientProtocolException, IOException{
		// Despite the name, this sends the news request; p and c are added only when non-null and
		// are echoed back for getNews to copy.
		String url = URL_1 + "/news/getindex.php";
		JSONObject obj = new JSONObject();
		if(p != null) obj.put("p", p);
		if(c != null) obj.put("c", c);
		String str = HttpHelper.doGet(url, obj);
		return str;
	}
	
	/**
	 * Returns four lists in a fixed order: top, news, ad and newslist. Callers must index by
	 * position. All four arrays are required, even when empty.
	 */
	public ArrayList<ArrayList<TopNews>> getNews(String str) throws Exception{
		ArrayList<ArrayList<TopNews>> news = new ArrayList<ArrayList<TopNews>>();
		ArrayList<TopNews> topNews = new ArrayList<TopNews>();
		ArrayList<TopNews> newsNews = new ArrayList<TopNews>();
		ArrayList<TopNews> adNews = new ArrayList<TopNews>();
		ArrayList<TopNews> newsList = new ArrayList<TopNews>();
		
		String p = null;
		String c = null;
		JSONObject obj = new JSONObject(str);
		
		// p and c stay null when absent and are copied into every item of all four lists.
		if(obj.has("p")) p = obj.getString("p");
		if(obj.has("c")) c = obj.getString("c");
		
		JSONArray arr = obj.getJSONArray("top");
		for(int i = 0;i < arr.length();i++){
			JSONObject object = arr.getJSONObject(i);
			TopNews topnew = new TopNews();
			topnew.setImage(object.getString("image"));
			topnew.setName(object.getString("name"));
			topnew.setUrl(object.getString("url"));
			topnew.setId(object.getString("id"));
			topnew.setType(object.getString("type"));
			topnew.setP(p);
			topnew.setC(c);
			topNews.add(topnew);
		}
		
		JSONArray arrNews = obj.getJSONArray("news");
		for(int i = 0;i < arrNews.length();i++){
			JSONObject object = arrNews.getJSONObject(i);
			// Items in news carry no image, so TopNews.image stays unset for this list only.
			TopNews topnew = new TopNews();
			topnew.setName(object.getString("name"));
			topnew.setUrl(object.getString("url"));
			topnew.setId(object.getString("id"));
			topnew.setType(object.getString("type"));
			topnew.setP(p);
			topnew.setC(c);
			newsNews.add(topnew);
		}
		
		JSONArray arrAd = obj.getJSONArray("ad");
		for(int i = 0;i < arrAd.length();i++){
			JSONObject object = arrAd.getJSONObject(i);
			TopNews topnew = new TopNews();
			topnew.setImage(object.getString("image"));
			topnew.setName(object.getString("name"));
			topnew.setUrl(object.getString("url"));
			topnew.setId(object.getString("id"));
			topnew.setType(object.getString("type"));
			topnew.setP(p);
			topnew.setC(c);
			adNews.add(topnew);
		}
		
		JSONArray arrList = obj.getJSONArray("newslist");
		for(int i = 0;i < arrList.length();i++){
			JSONObject object = arrList.getJSONObject(i);
			TopNews topnew = new TopNews();
			topnew.setImage(object.getString("image"));
			topnew.setName(object.getString("name"));
			topnew.setUrl(object.getString("url"));
			topnew.setId(object.getString("id"));
			topnew.setType(object.getString("type"));
			// Only newslist items carry desc and time.
			topnew.setDesc(object.getString("desc"));
			topnew.setTime(object.getString("time"));
			topnew.setP(p);
			topnew.setC(c);
			newsList.add(topnew);
		}
		news.add(topNews);
		news.add(newsNews);
		news.add(adNews);
		news.add(newsList);
		return news;
	}
	
	/**
	 * Parses only newslist, which suits follow-up pages where the top, news and ad sections are
	 * not needed.
	 */
	public ArrayList<TopNews> getNewsListData(String str) throws JSONException{
		ArrayList<TopNews> newsList = new ArrayList<TopNews>();
		
		String p = null;
		String c = null;
		JSONObject obj = new JSONObject(str);
		
		if(obj.has("p")) p = obj.getString("p");
		if(obj.has("c")) c = obj.getString("c");
		
		JSONArray arrList = obj.getJSONArray("newslist");
		for(int i = 0;i < arrList.length();i++){
			JSONObject object = arrList.getJSONObject(i);
			TopNews topnew = new TopNews();
			topnew.setImage(object.getString("image"));
			topnew.setName(object.getString("name"));
			topnew.setUrl(object.getString("url"));
			topnew.setId(object.getString("id"));
			topnew.setType(object.getString("type"));
			topnew.setDesc(object.getString("desc"));
			topnew.setTime(object.getString("time"));
			topnew.setP(p);
			topnew.setC(c);
			newsList.add(topnew);
		}
		return newsList;
	}
	
	/*************************************************************************
	 * 游戏排行榜
	 * @throws IOException 
	 * @throws ClientProtocolException 
	 **********************************************************************/
	public String getYszGodSort() throws ClientProtocolException, IOException{
		String url = URL_1 + "/game/getranklist.php";
		SharePref sp = new SharePref(context);
		String uid = sp.getUid();
		JSONObject obj = new JSONObject();
		try {
			obj.put("uid", uid);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String str = HttpHelper.doGet(url, obj);
		return str;
	}
	
	public ArrayList<YSZGodSort> parseYszGodSort(String data) throws JSONException{
		ArrayList<YSZGodSort> list = new ArrayList<YSZGodSort>();
		JSONObject obj = new JSONObject(data);
		JSONArray array = obj.getJSONArray("awardlist");
		for(int i = 0;i < array.length();i++){
			JSONObject obj1 = array.getJSONObject(i);
			YSZGodSort sort = new YSZGodSort();
			sort.setImg_url(obj1.getString("image"));
			sort.setK(obj1.getString("k"));
			sort.setName(obj1.getString("name"));
			sort.setNum(obj1.getString("num"));
			sort.setRate(obj1.getString("rate"));
			// A blank id leaves the uid unset; a non-blank, non-numeric id makes getInt throw.
			if(!obj1.getString("id").equals(""))
				sort.setUid(obj1.getInt("id"));
			sort.setVnum(obj1.getString("vnum"));
			sort.setVtime(obj1.getString("vtime"));
			list.add(sort);
		}
		return list;
	}
	
	public YSZGodSort paserUserYszGodSort(String data) throws JSONException{
		YSZGodSort sort = new YSZGodSort();
		JSONObject obj = new JSONObject(data);
		sort.setRate(obj.getString("rate"));
		sort.setVnum(obj.getString("vnum"));
		sort.setVtime(obj.getString("vtime"));
		sort.setNum(obj.getString("num"));
		SharePref sp = new SharePref(context);
		// uid falls back to -1 when no user is stored, and the display name is fixed to "我" so the
		// row reads as the current user.
		if(!sp.getUid().equals(""))sort.setUid(Integer.valueOf(sp.getUid()));
		else sort.setUid(-1);
		sort.setName("我");
		return sort;
	}
	
	/**
	 * Fetches and parses in one step, using the same awardlist format as the current ranking.
	 */
	public ArrayList<YSZGodSort> getYszGodLastWeekSort() throws ClientProtocolException, IOException, JSONException{
		String url = URL_1 + "/game/getoldranklist.php";
		SharePref sp = new SharePref(context);
		String uid = sp.getUid();
		JSONObject obj = new JSONObject();
		try {
			obj.put("uid", uid);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String str = HttpHelper.doGet(url, obj);
		return parseYszGodSort(str);
	}
	
	/*************************************************************************
	 * 游戏奖池数据
	 * @throws IOException 
	 * @throws ClientProtocolException 
	 **********************************************************************/
	public String getYszGodJiangchiData() throws ClientProtocolException, IOException{
		String url = URL_1 + "/game/getPriceranklist.php";
		SharePref sp = new SharePref(context);
		String uid = sp.getUid();
		JSONObject obj = new JSONObject();
		try {
			obj.put("uid", uid);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String str = HttpHelper.doGet(url, obj);
		return str;
	}
	
	/*************************************************************************
	 * 上传奖池数据
	 * @throws IOException 
	 * @throws ClientProtocolException 
	 **********************************************************************/
	public String uploadPrize(String mseqid) throws ClientProtocolException, IOException{
		// Overloads uploadPrize(String, String, int) with a different endpoint; uid and mseqid are
		// both passed through Utils.numberEncryptOffen.
		String url = URL_1 + "/game/updatePrice.php";
		SharePref sp = new SharePref(context);
		String uid = sp.getUid();
		JSONObject obj = new JSONObject();
		try {
			obj.put("uid", Utils.numberEncryptOffen(uid));
			obj.put("mseqid", Utils.numberEncryptOffen(mseqid));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String str = HttpHelper.doGet(url, obj);
		return str;
	}
	
	/*************************************************************************
	 * 测试的MD5：刮刮卡
	 * @throws IOException 
	 * @throws ClientProtocolException 
	 **********************************************************************/
	public String doTestHotMD5(String uid, String aid) throws JSONException, ClientProtocolException, IOException {
		String url = URL_1 + "/activity/clickawardlist.php";
		JSONObject obj = new JSONObject();
		obj.put("aid", aid);
		obj.put("uid", uid);
		
		// The signing text joins the fields with no separators, for example "uid=5aid=9ac="
		// followed by the fixed suffix. Its Utils.MD5 result goes out as signid.
		String signidStr = "uid=" + uid + "aid=" + aid + "ac=SIGN_SECRET_PLACEHOLDER";
		String signid = Utils.MD5(signidStr);
		
		Log.i("info", "signid:" + signid);
		
		obj.put("signid", signid);
		String str = HttpHelper.doGet(url, obj);
		return str;
	}

	public String parseTestHotMD5(String str) throws JSONException {
		JSONObject jobj = new JSONObject(str);
		String result = jobj.getString("result");
		String msg = jobj.getString("msg");
		// Joins result and msg with ":", so a reply {result:1,msg:ok} gives "1:ok".
		return result + ":" +msg;
	}
	
	/*************************************************************************
	 * 测试的MD5：商城
	 * @throws Exception 
	 **********************************************************************/
	public String doTestShopMD5(String muid, String mpid, String mcnum, String mUuid) throws Exception {
		String url = URL_1 + "/goods/changebyid105.php";
		// uid, pid and cnum are sent encoded, but the signature below is computed from the raw
		// values, so both forms must describe the same inputs.
		String uid = Utils.numberEncryptOffen(muid);
		String pid = Utils.numberEncryptOffen(mpid);
		String cnum = Utils.numberEncryptOffen(mcnum);
		String uuid = mUuid;
		JSONObject obj = new JSONObject();
		obj.put("pid", pid);
		obj.put("uid", uid);
		obj.put("cnum", cnum);
		obj.put("uuid", uuid);
		
		String signidStr = "uid=" + muid + "pid=" + mpid + "cnum=" + mcnum + "ac=SIGN_SECRET_PLACEHOLDER";
		String sign = Utils.MD5(signidStr);
		obj.put("sign", sign);
		
		String str = HttpHelper.doGet(url, obj);
		return str;
	}

	public String parseTestShopMD5(String str) throws JSONException {
		JSONObject jobj = new JSONObject(str);
		String result = jobj.getString("result");
		String msg = jobj.getString("msg");
		return result + ":" +msg;
	}
	
	/*************************************************************************
	 * 猜奖池接口
	 * @throws IOException 
	 * @throws ClientProtocolException 
	 * @throws JSONException 
	 **********************************************************************/
	public Unique getUnique() throws ClientProtocolException, IOException, JSONException {
		String url = URL_1 + "/unique/index.php";
		JSONObject obj = new JSONObject();
		SharePref sp = new SharePref(context);
		String uid = sp.getUid();
		try {
			obj.put("uid", uid);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		String ret = HttpHelper.doGet(url, obj);
		
		Unique unique = new Unique();
		JSONObject obj1 = new JSONObject(ret);
		// open is read as an int and every other field as a string; all eleven are required.
		unique.setAwardcoin(obj1.getString("awardcoin"));
		unique.setInfo(obj1.getString("info"));
		unique.setInfourl(obj1.getString("infourl"));
		unique.setMines(obj1.getString("mines"));
		unique.setNexttime(obj1.getString("nexttime"));
		unique.setOpen(obj1.getInt("open"));
		unique.setPrizeurl(obj1.getString("prizeurl"));
		unique.setWardnum(obj1.getString("wardnum"));
		unique.setWarduser(obj1.getString("warduser"));
		unique.setWarninfo(obj1.getString("warninfo"));
		unique.setTermnum(obj1.getString("termnum"));
		
		return unique;
	}
	
	/*************************************************************************
	 * 上传猜奖池信息
	 * @throws IOException 
	 * @throws ClientProtocolException 
	 **********************************************************************/
	public String uploadUnique(String num) throws ClientProtocolException, IOException {
		String url = URL_1 + "/unique/dojoin.php";
		JSONObject obj = new JSONObject();
		SharePref sp = new SharePref(context);
		String uid = sp.getUid();
		long time = System.currentTimeMillis();
		// t is milliseconds, and k is that same value passed through Utils.numberEncryptOffen, so
		// both must share this one timestamp.
		try {
			obj.put("uid", Utils.numberEncryptOffen(uid));
			obj.put("num", num);
			obj.put("t", time);
			obj.put("phone", Utils.numberEncryptOffen(sp.getUserNumber()));
			obj.put("k", Utils.numberEncryptOffen(time + ""));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// 参与签名的参数
		ArrayList<String> md5_key = new ArrayList<String>();
		md5_key.add("uid");
		md5_key.add("num");
		md5_key.add("t");
		md5_key.add("phone");
		
		// k is left out of the signed list, so only uid, num, t and phone go into the
		// three-argument doGet's signing.
		String ret = HttpHelper.doGet(url, obj, md5_key);
		return ret;
	}
	
	/*************************************************************************
	 * 我的推荐美食
	 * @param file 图片文件
	 * @param f 音频文件
	 * @return 服务器返回的数据
	 */
	public String doMyRecommendRood(JSONObject arg, File[] file, File f) throws HttpException, IOException {
		// Same multipart layout as doUploadNews1, with images under myimg1..myimgN and audio in
		// the last slot as myaudio, but posted to the food endpoint.
		String url = URL_1 + "/foods/dofoods.php";
		
		try {
			arg.put("userid", new SharePref(context).getUid());
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		
		if (arg != null && arg.length() > 0) {
			StringBuffer sb = new StringBuffer(url);
			sb.append("?");
			Iterator<String> iterator = arg.keys();
			while (iterator.hasNext()) {
				String key = iterator.next();
				try {
					sb.append(key).append("=").append(URLEncoder.encode(arg.getString(key), "UTF-8"));
					if (iterator.hasNext()) {
						sb.append("&");
					}
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			url = sb.toString();
		}
		SDLog.i("info", url);
		PostMethod postMethod = new PostMethod(url);

		String str = "";
		
		// As in doUploadNews1, 2 images plus audio give num 3, with audio placed at index 2.
		int num = 0;
		if (f != null)	num++;
		if (file != null) num += file.length;
		FilePart fp[] = null;
		if (num != 0) fp = new FilePart[num];
		
		if (file != null) {
			for (int i = 0; i < file.length; i++) {
				String s = "myimg" + (i + 1);
				File file1 = file[i];
				FilePart fp1 = new FilePart(s, file1);
				fp[i] = fp1;
			}
		}
		if (f != null) {
			FilePart fpSound = new FilePart("myaudio", f);
			fp[num - 1] = fpSound;
		}
		try {
			if (f == null && file == null) {
				HttpClient client = new HttpClient();
				client.executeMethod(postMethod);
				if (postMethod.getStatusCode() == HttpStatus.SC_OK) {
					str = postMethod.getResponseBodyAsString();
				}
			} else {
				HttpClient client = new HttpClient();
				HttpMethodParams params = postMethod.getParams();
				MultipartRequestEntity entity = new MultipartRequestEntity(fp, params);
				if (entity != null) {
					postMethod.setRequestEntity(entity);
				}
				client.executeMethod(postMethod);
				if (postMethod.getStatusCode() == HttpStatus.SC_OK) {
					str = postMethod.getResponseBodyAsString();
				}
			}
		} finally {
			postMethod.releaseConnection();
		}
		return str;
	}
	
	/*************************************************************************
	 * 获取奖池内容
	 * @throws IOException 
	 * @throws ClientProtocolException 
	 **********************************************************************/
	public String getUniquePrizePool() throws ClientProtocolException, IOException {
		// Takes no parameters and returns the raw prize pool text.
		String url = URL_1 + "/unique/search.php";
		String ret = HttpHelper.doGet(url, null);
		return ret;
	}
	
	/*************************************************************************
	 * 获取用户猜奖池的号
	 * @throws IOException 
	 * @throws ClientProtocolException 
	 **********************************************************************/
	public String getUniqueGuess() throws ClientProtocolException, IOException {
		// Sends only the stored uid and returns the raw list of guessed numbers.
		String url = URL_1 + "/unique/numlist.php";
		JSONObject obj = new JSONObject();
		SharePref sp = new SharePref(context);
		String uid = sp.getUid();
		try {
			obj.put("uid", uid);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String ret = HttpHelper.doGet(url, obj);
		return ret;
	}
	
	/*************************************************************************
	 * 获取签到结果
	 * @throws IOException 
	 * @throws ClientProtocolException 
	 **********************************************************************/
	public String getSumbitSign() throws ClientProtocolException, IOException {
		// Uses its own absolute URL instead of the URL or URL_1 base, so changing those constants
		// does not move this call.
		String url = "http://service.example/whapi/daycoin.php";
		SharePref sp = new SharePref(context);
		String uid = sp.getUid();
		JSONObject obj = new JSONObject();
		try {
			obj.put("uid", uid);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String ret = HttpHelper.doGet(url, obj);
		return ret;
	}
	
}

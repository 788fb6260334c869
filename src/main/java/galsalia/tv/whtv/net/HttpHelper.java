/*
 * Wraps Apache HttpClient for the app's server calls. doGet turns a JSONObject into name/value
 * pairs, can add a "sign" pair, and passes the pairs to getEntity. getEntity builds a GET or a
 * form POST, runs it on a new client and accepts only a 200 reply; doGet then reads that entity as
 * UTF-8 text. Any other status is raised as HttpResponseException carrying the status and the
 * final URL.
 */
package galsalia.tv.whtv.net;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpResponseException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

import galsalia.tv.whtv.tools.Utils;

/**
 * 网络请求工具类
 */
public class HttpHelper {

	/**
	 * GET请求，params作为UTF-8编码的查询参数，返回UTF-8文本
	 */
	public static String doGet(String url, JSONObject params) throws ClientProtocolException, IOException {
		return EntityUtils.toString(getEntity(url, toPairs(params), 1), "UTF-8");
	}

	/**
	 * GET请求，另加签名参数sign：md5_key中的参数依次拼成"key=value"，最后接"ac=..."再取MD5
	 */
	public static String doGet(String url, JSONObject params, ArrayList<String> md5_key) throws ClientProtocolException, IOException {
		// Example: md5_key ["uid","t"] with uid=42 and t=9 gives "uid=42t=9", followed by the
		// fixed "ac=" part. Pairs have no separator between them, and a key missing from params
		// adds an empty value.
		StringBuffer sb = new StringBuffer();
		for (String key : md5_key) {
			sb.append(key).append("=").append(params.optString(key));
		}
		sb.append("ac=SIGN_SECRET_PLACEHOLDER");
		List<NameValuePair> pairs = toPairs(params);
		// The sign pair is added after all params. Keys listed in md5_key are still sent as plain
		// pairs too.
		pairs.add(new BasicNameValuePair("sign", Utils.MD5(sb.toString())));
		return EntityUtils.toString(getEntity(url, pairs, 1), "UTF-8");
	}

	/**
	 * type 1：GET，params放到查询串中（可为null）；type 2：UTF-8表单POST；非200时抛出HttpResponseException
	 */
	public static HttpEntity getEntity(String url, List<NameValuePair> params, int type) throws ClientProtocolException, IOException {
		HttpUriRequest request;
		if (type == 2) {
			HttpPost post = new HttpPost(url);
			// params must not be null for type 2; only the GET branch checks for null.
			post.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
			request = post;
		} else {
			if (params != null && params.size() > 0) {
				// Example: pairs (a,1) and (b,"x y") turn into url?a=1&b=x+y.
				url += "?" + URLEncodedUtils.format(params, "UTF-8");
			}
			request = new HttpGet(url);
		}
		HttpResponse response = new DefaultHttpClient().execute(request);
		// 只有200才是服务器的回答
		int status = response.getStatusLine().getStatusCode();
		if (status != HttpStatus.SC_OK) {
			throw new HttpResponseException(status, url);
		}
		return response.getEntity();
	}

	/**
	 * Builds one pair per key, with values as optString returns them. Null params gives an empty
	 * list, so doGet(url, null) sends a bare GET.
	 */
	private static List<NameValuePair> toPairs(JSONObject params) {
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		if (params != null) {
			Iterator<String> iterator = params.keys();
			while (iterator.hasNext()) {
				String key = iterator.next();
				pairs.add(new BasicNameValuePair(key, params.optString(key)));
			}
		}
		return pairs;
	}
}

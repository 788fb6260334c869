/*
 * Two separate steps that a caller chains: getEntity passes the URL to HttpHelper.getEntity, and
 * parseAwardlist reads the returned entity. The body is read whole as UTF-8. Each element of the
 * top-level "list" array must have name, image and url, because getString throws JSONException on
 * a missing key, and that aborts the whole parse.
 */
package galsalia.tv.whtv.module.mainpage.video;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import galsalia.tv.whtv.beans.VideoAwardlist;
import galsalia.tv.whtv.net.HttpHelper;

public class VideoJasonParser {

	public HttpEntity getEntity(String url) throws ClientProtocolException, IOException {
		return HttpHelper.getEntity(url, null, 1);
	}

	/**
	 * 解析上传视频的奖励列表：{"list":[{"name","image","url"}]}
	 */
	public ArrayList<VideoAwardlist> parseAwardlist(HttpEntity entity) throws IOException, JSONException {
		ArrayList<VideoAwardlist> list = new ArrayList<VideoAwardlist>();
		JSONArray array = new JSONObject(EntityUtils.toString(entity, "UTF-8")).getJSONArray("list");
		for (int i = 0; i < array.length(); i++) {
			JSONObject obj = array.getJSONObject(i);
			VideoAwardlist award = new VideoAwardlist();
			award.setName(obj.getString("name"));
			award.setImage(obj.getString("image"));
			award.setUrl(obj.getString("url"));
			list.add(award);
		}
		return list;
	}
}

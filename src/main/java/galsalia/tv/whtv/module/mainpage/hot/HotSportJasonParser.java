/*
 * Turns an HTTP entity into SportImage objects. The body is read whole as UTF-8, the top-level
 * object must hold a "list" array, and each element becomes one SportImage in array order.
 * getString throws JSONException for any missing key, so one incomplete element aborts the whole
 * parse and no partial list is returned. An empty array gives an empty list.
 */
package galsalia.tv.whtv.module.mainpage.hot;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HotSportJasonParser {

	/**
	 * 解析刮刮卡列表：{"list":[{"aid","name","image","url","ishot","isaward"}]}
	 */
	public ArrayList<SportImage> parse(HttpEntity entity) throws IOException, JSONException {
		ArrayList<SportImage> list = new ArrayList<SportImage>();
		JSONArray array = new JSONObject(EntityUtils.toString(entity, "UTF-8")).getJSONArray("list");
		for (int i = 0; i < array.length(); i++) {
			JSONObject obj = array.getJSONObject(i);
			SportImage image = new SportImage();
			image.setAid(obj.getString("aid"));
			image.setName(obj.getString("name"));
			image.setImage(obj.getString("image"));
			image.setUrl(obj.getString("url"));
			image.setIshot(obj.getString("ishot"));
			image.setIsaward(obj.getString("isaward"));
			list.add(image);
		}
		return list;
	}
}

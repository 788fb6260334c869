/*
 * Initializes the JPush client when the app process creates its Application, after the base
 * onCreate and after switching on JPush's debug logging.
 */
package galsalia.tv.whtv.tools;

import android.app.Application;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

public class MyPushApplication extends Application {
	private static final String TAG = "MyPushApplication";

	@Override
	public void onCreate() {
    	Log.d(TAG, "onCreate");

        super.onCreate();
        
        JPushInterface.setDebugMode(true); 	//设置开启日志,发布时请关闭日志
        JPushInterface.init(this);     		// 初始化 JPush
	}
}

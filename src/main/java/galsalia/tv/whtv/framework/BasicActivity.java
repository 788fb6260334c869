package galsalia.tv.whtv.framework;

import android.app.Activity;

/**
 * 所有界面的基类
 */
public class BasicActivity extends Activity {

}

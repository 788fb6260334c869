package galsalia.tv.whtv;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.galsalia.tv.whtv.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendStandIn;
import galsalia.tv.whtv.framework.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
	@Test
	public void start() throws Exception {
		BackendStandIn.start();
		MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals("本人", ((TextView) a.findViewById(R.id.main_page_name_tv)).getText().toString());
	}
}

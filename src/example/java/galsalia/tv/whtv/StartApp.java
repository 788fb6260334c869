package galsalia.tv.whtv;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galsalia.tv.whtv.R;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import backend.BackendStandIn;
import galsalia.tv.whtv.framework.MainActivity;

/**
 * The app's start, run under Robolectric (its host here): the backend stand-in serves
 * stubs/start, the application and MainActivity come up from the manifest, the main looper runs
 * for a few seconds so that the index lands, then the main screen's texts are printed and a PNG
 * of it is written to target/main_screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		BackendStandIn backend = BackendStandIn.start();
		backend.serve(new File("stubs/start"));
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		FrameLayout news = (FrameLayout) main.findViewById(R.id.main_page_bottom_least_news);
		// the index is fetched 1 s after resume; the news carousel shows once it has landed
		for (int i = 0; i < 100 && news.getChildCount() == 0; i++) {
			// Each pass sleeps 50 ms of real time, which lets the backend answer on its own
			// thread, and then advances the paused main looper by 100 ms of simulated time. The
			// cap of 100 passes bounds the wait at about 5 s real and 10 s simulated, after which
			// the test goes on with an empty carousel.
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		// the news item fades in from alpha 0
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		System.out.println("backend asked: " + backend.requests());
		System.out.println("coins: " + text(main, R.id.main_layout_glod_count) + " / "
				+ text(main, R.id.main_page_coin_num_tv));
		System.out.println("name: " + text(main, R.id.main_page_name_tv));
		System.out.println("top notice: " + text(main, R.id.main_page_top_noti));
		// The child count is checked because the loop may end on its cap with the carousel still
		// empty; the cast assumes the first child is a TextView.
		System.out.println("news shown: "
				+ (news.getChildCount() > 0 ? ((TextView) news.getChildAt(0)).getText() : ""));

		View screen = main.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(),
				Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// The target directory must already exist, or FileOutputStream throws
		// FileNotFoundException.
		File png = new File("target/main_screen.png");
		FileOutputStream out = new FileOutputStream(png);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("screenshot: " + png.getAbsolutePath());
	}

	/**
	 * Casts whatever view carries the id to TextView, so an id on another view type throws
	 * ClassCastException, and an id not found gives null and then a NullPointerException at
	 * getText.
	 */
	private static CharSequence text(MainActivity main, int id) {
		return ((TextView) main.findViewById(id)).getText();
	}
}

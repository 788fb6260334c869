/*
 * Gives tests a polling wait. until drains due main-looper tasks, then checks the condition, for
 * at most 500 rounds.
 */
package galsalia.tv.whtv;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** What the tests share: the app's worker threads are real threads that post to the main looper. */
public class TestSupport {

	/** Runs the main looper, without moving its clock, until done holds; fails after 10 s. */
	public static void until(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) {
				return;
			}
			// The real-time pause lets worker threads finish and post before the next drain.
			Thread.sleep(20);
		}
		throw new AssertionError("timed out");
	}
}

/*
 * Gives tests a launch-and-follow flow. start resolves and opens the launcher activity, next and
 * nextScreen open whatever the previous screen started, and await polls a condition while
 * main-thread work runs. Every screen goes through open, which builds it, sets it up and idles the
 * main looper, so posted work is done before the test inspects the screen.
 */
package adams.beautiful.nails;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Drives the app under Robolectric as Android would: starts its launcher screen and opens each
 * screen that another one starts.
 */
final class AppDriver {
	private AppDriver() {
	}

	/**
	 * Starts the activity that the manifest names as MAIN/LAUNCHER, and lays it out.
	 */
	static Activity start() throws Exception {
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		// The first launcher match is taken; if there is none, get(0) throws.
		ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
		return open(main.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name)).get();
	}

	/**
	 * Opens the screen that the activity started last.
	 */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T next(Activity from) throws Exception {
		return (T) nextScreen(from).get();
	}

	/**
	 * Opens the screen that the activity started last, with the controller that makes it again as a
	 * rotation does.
	 */
	static ActivityController<? extends Activity> nextScreen(Activity from) throws Exception {
		// getNextStartedActivity removes the intent it returns, so each call moves on to the next
		// started screen.
		return open(shadowOf(from).getNextStartedActivity());
	}

	private static ActivityController<? extends Activity> open(Intent intent) throws Exception {
		Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		// setup takes the activity through create, start and resume and makes its view visible, so
		// layout sizes can be read.
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, intent).setup();
		shadowOf(Looper.getMainLooper()).idle();
		return controller;
	}

	/**
	 * Runs the main thread's work until the condition holds, as background loads finish.
	 */
	static void await(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			// The sleep gives the loader's background thread time to decode; 500 rounds of 10 ms
			// allow about five seconds.
			Thread.sleep(10);
			// Idling runs the callbacks that background loads posted to the main thread.
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Checked once more, so a condition that became true in the last round still passes.
		if (!done.getAsBoolean())
			throw new AssertionError("timed out");
	}
}

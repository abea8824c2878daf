/*
 * Starts a screen from a given activity through one static call; the private constructor keeps the
 * class from being instantiated.
 */
package adams.beautiful.nails;

import android.app.Activity;
import android.content.Intent;

/**
 * Starts the app's screens.
 */
final class ActivityLauncher {
	private ActivityLauncher() {
	}

	/**
	 * Starts the intent from the given activity.
	 */
	static void launch(Activity activity, Intent intent) {
		activity.startActivity(intent);
	}
}

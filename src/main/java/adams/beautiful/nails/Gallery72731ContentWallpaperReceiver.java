package adams.beautiful.nails;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

/**
 * Receiver for listening to the system's wallpaper change events. 
 */
final class Gallery72731ContentWallpaperReceiver extends BroadcastReceiver {
	/**
	 * The implementing class.
	 */
	final Gallery72731_Content content; // parent class

	/**
	 * Constructor.
	 */
	Gallery72731ContentWallpaperReceiver(Gallery72731_Content content) {
		this.content = content;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void onReceive(Context context, Intent intent) {
		// Reacts only while this content screen has a wallpaper request pending, and ignores other
		// broadcasts.
		if (content.wallpaperPending) {
			Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
			content.onWallpaperSet();
		}
	}
}

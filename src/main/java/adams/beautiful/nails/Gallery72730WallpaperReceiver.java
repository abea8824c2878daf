package adams.beautiful.nails;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

/**
 * Receiver for listening to the system's wallpaper change events. 
 */
final class Gallery72730WallpaperReceiver extends BroadcastReceiver {
	/**
	 * The implementing class.
	 */
	final Gallery72730 gallery; // parent class

	/**
	 * Constructor.
	 */
	Gallery72730WallpaperReceiver(Gallery72730 gallery) {
		this.gallery = gallery;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void onReceive(Context context, Intent intent) {
		// Reacts only while this gallery has a wallpaper request pending, and ignores other
		// broadcasts.
		if (gallery.wallpaperPending) {
			Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
			gallery.onWallpaperSet();
		}
	}
}

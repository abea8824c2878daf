/*
 * Uses the view's tag as the record of which path the view still waits for.
 */
package adams.beautiful.nails;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

/**
 * Puts a loaded image into its ImageView, unless the view was reused for another path meanwhile.
 */
public final class ImageLoadCallback {
	private final ImageView imageView;
	private final String path;

	public ImageLoadCallback(ImageView imageView, String path) {
		this.imageView = imageView;
		this.path = path;
	}

	/**
	 * Called on the main thread once the image at the path is loaded.
	 */
	final void imageLoaded(BitmapDrawable drawable) {
		// A null tag or a tag naming another path fails the check, so a late load never overwrites
		// a reused view.
		if (path.equals(imageView.getTag())) {
			imageView.setImageDrawable(drawable);
			// Clearing the tag marks the view as filled.
			imageView.setTag(null);
		}
	}
}

package adams.beautiful.nails;

import android.widget.ImageView;

/**
 * Holds the image view for thumbnails.
 */
final class Gallery72732ThumbnailHolder {
	/**
	 * The image view for a thumbnail.
	 */
	ImageView thumbnail = null;
}

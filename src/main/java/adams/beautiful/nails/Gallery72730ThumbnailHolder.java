package adams.beautiful.nails;

import android.widget.ImageView;

/**
 * Holds the image view for thumbnails.
 */
final class Gallery72730ThumbnailHolder {
	/**
	 * The image view for a thumbnail.
	 */
	ImageView thumbnail = null;
}

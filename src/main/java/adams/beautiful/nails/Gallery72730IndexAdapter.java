/*
 * Supplies a GridView with one thumbnail cell per file name in a string-array resource that the
 * constructor reads, and getCount and getView both index that array by position. getView reuses a
 * recycled cell or inflates a new one whose ImageView is kept in a holder set as the view's tag.
 * It then asks the image loader for the thumbnail at a path built from a fixed folder plus the
 * file name.
 */
package adams.beautiful.nails;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * An adapter class for the GridView.
 */
public final class Gallery72730IndexAdapter extends BaseAdapter {
	/**
	 * Implementing class.
	 */
	final Gallery72730 gallery;

	/**
	 * The context.
	 */
	private Context context = null;

	/**
	 * The image loader.
	 */
	private ImageLoader imageLoader = null;

	/**
	 * Inflater.
	 */
	private final LayoutInflater inflater;

	/**
	 * Index files resource identifier.
	 */
	int indexFilesResId = R.array.Gallery72730_photo_index_files;

	/**
	 * Index files resource string array.
	 */
	String indexFiles[] = null;

	/**
	 * Getting resources.
	 */
	Resources resources = null;

	/**
	 * Class constructor.
	 */
	public Gallery72730IndexAdapter(Gallery72730 activity, Context context) {
		super();

		this.gallery = activity;

		resources = activity.getResources();

		// The array is loaded only here, so this adapter does not see later changes to the
		// resource.
		indexFiles = resources.getStringArray(indexFilesResId);

		this.context = context;
		inflater = LayoutInflater.from(context);
		imageLoader = ImageLoader.getInstance(context);
	}

	/**
	 * @see android.widget.ListAdapter#getCount()
	 */
	@Override
	public final int getCount() {
		return indexFiles.length;
	}

	/**
	 * @see android.widget.ListAdapter#getItem(int)
	 */
	@Override
	public final Object getItem(int position) {
		return null;
	}

	/**
	 * @see android.widget.ListAdapter#getItemId(int)
	 */
	@Override
	public final long getItemId(int position) {
		// The position doubles as the id; getItem returns null, so callers work from positions
		// alone.
		return position;
	}

	/**
	 * @see android.widget.ListAdapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	@Override
	public final View getView(final int position, View contentView, ViewGroup parent) {
		if (position >= 0) {
			View view = null;

			// Without a recycled view, a new cell is inflated and tagged with a holder; a recycled
			// view already carries its holder.
			if (contentView == null) {
				if (inflater != null) {
					view = inflater.inflate(R.layout.index_grid_entry, parent, false);

					if (view != null) {
						final Gallery72730ThumbnailHolder holder = new Gallery72730ThumbnailHolder();

						holder.thumbnail = (ImageView) view.findViewById(R.id.thumbnail);
						// The cell is square and sized by the gallery, so a thumbnailSize of 120
						// gives a 120 by 120 view.
						holder.thumbnail.setLayoutParams(new LinearLayout.LayoutParams(gallery.thumbnailSize, gallery.thumbnailSize));

						view.setTag(holder);
					}
				}
			} else {
				view = contentView;
			}

			if (view != null) {
				final Gallery72730ThumbnailHolder holder = (Gallery72730ThumbnailHolder) view.getTag();

				if (holder != null) {
					if (holder.thumbnail != null) {
						String thumbnailImgPath = "Gallery72730" + "/gallery_530311_182190_72730/" + indexFiles[position];

						ImageLoadCallback callback = new ImageLoadCallback(holder.thumbnail, thumbnailImgPath);

						// The view is tagged with the path it is waiting for. If the loader
						// returns a drawable at once, it is set and the tag is cleared; otherwise
						// the tag stays while the callback, built from the same view and path, is
						// pending.
						holder.thumbnail.setTag(thumbnailImgPath);
						BitmapDrawable drawable = imageLoader.loadDrawable(thumbnailImgPath, callback);

						if (drawable != null) {
							holder.thumbnail.setImageDrawable(drawable);
							holder.thumbnail.setTag(null);
						}
					}
				}
			}

			return view;
		} else {
			return null;
		}
	}
}

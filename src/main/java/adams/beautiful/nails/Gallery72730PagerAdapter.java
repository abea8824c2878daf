package adams.beautiful.nails;

import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * This class extends FragmentStatePagerAdapter to support fragments.
 * The number of fragments is specified in the resources array R.array.Gallery72730_photo_files
 */
public final class Gallery72730PagerAdapter extends FragmentStatePagerAdapter {
	/**
	 * The implementing class.
	 */
	final Gallery72730_Content content;

	/**
	 * Store fragment references.
	 */
	private Map<Integer, WeakReference<Fragment>> fragmentRefs = new HashMap<>();

	/**
	 * Constructor.
	 * 
	 * @param gallery						A reference to the parent content activity
	 * @param supportFragmentManager		The underlying fragment manager for extended compatibility
	 */
	public Gallery72730PagerAdapter(Gallery72730_Content gallery, FragmentManager supportFragmentManager) {
		super(supportFragmentManager);
		this.content = gallery;
	}

    /**
     * Getter for existing fragments.
     * 
     * @param position		The fragment's selected array position.
     */
	public final Fragment getExistingFragment(int position) {
		// Null if the page was never instantiated, was destroyed, or was garbage collected. Keys
		// are boxed positions.
		WeakReference<Fragment> ref = fragmentRefs.get(position);
		return ref != null ? ref.get() : null;
	}

	/**
	 * @see android.support.v4.app.FragmentStatePagerAdapter#destroyItem(android.view.ViewGroup, int, java.lang.Object)
	 */
	@Override
	public final void destroyItem(ViewGroup container, int position, Object object) {
		super.destroyItem(container, position, object);

		// The entry stays in the map, but clearing it makes getExistingFragment return null.
		WeakReference<Fragment> ref = fragmentRefs.get(position);
		if (ref != null)
			ref.clear();
	}

	/**
	 * Retrieves the image count (taken from array resources).
	 * 
	 * @see android.support.v4.view.PagerAdapter#getCount()
	 */
	@Override
	public final int getCount() {
		// Retrieves array of photo files from resources.
		String[] files = content.getResources().getStringArray(R.array.Gallery72730_photo_files);

	    // Re-read on every call. Titles and captions need at least this many entries.
	    return files.length;
	}

	/**
	 * Returns a PhotoViewerFragment instance.
	 * 
	 * @see android.support.v4.app.FragmentStatePagerAdapter#getItem(int)
	 */
	@Override
	public final Fragment getItem(int position) {
		final Resources resources = content.getResources();
		PhotoViewerFragment fragment = null;

		if (resources != null) {
			final String[] files = resources.getStringArray(R.array.Gallery72730_photo_files);
			final String[] titles = resources.getStringArray(R.array.Gallery72730_photo_titles);
			final String[] captions = resources.getStringArray(R.array.Gallery72730_photo_captions);

			if (files != null && titles != null && captions != null) {
				// The same position indexes all three arrays, so a shorter titles or captions
				// array throws here.
				fragment = PhotoViewerFragment.newInstance("Gallery72730" + "/gallery_530311_182190_72730/" + files[position], titles[position], captions[position], content.overlayVisible, content.photoOptions);
			}
		}

		// Null when resources are unavailable.
		return fragment;
	}

	/**
	 * When instantiating the fragments, store references to them.
	 */
	@Override
	public final Object instantiateItem(ViewGroup container, int position) {
		// May return a retained fragment without calling getItem. The cast assumes
		// PhotoViewerFragment.
		Object obj = super.instantiateItem(container, position);
		if (obj != null) {
			PhotoViewerFragment fragment = (PhotoViewerFragment) obj;

			// Clears a previous reference, if available.
			WeakReference<Fragment> ref = fragmentRefs.get(position);
			// Weak references keep the map from holding fragments alive after the pager drops
			// them.
			if (ref != null)
				ref.clear();

			// Stores the new reference.
			fragmentRefs.put(position, new WeakReference<>(fragment));
		}

		return obj;
	}
}

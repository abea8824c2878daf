package adams.beautiful.nails;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * The listener that detects when a user clicks on an item in the {@link Gallery72730}'s GridView.
 */
final class Gallery72730ItemClickListener implements AdapterView.OnItemClickListener {
	/**
	 * The gallery activity.
	 */
	final Gallery72730 gallery;

	/**
	 * Constructor.
	 * 
	 * @param gallery The parent gallery activity.
	 */
	Gallery72730ItemClickListener(Gallery72730 gallery) {
		this.gallery = gallery;
	}

	/**
	 * Handles item click actions.
	 * 
	 * @param parent Adapter view.
	 * @param view View.
	 * @param position Position of the view.
	 * @param id Row id.
	 */
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		try {
			// Resolved by name at runtime. If the class is absent, the click does nothing.
			Class<?> targetFragmentClass = Class.forName("adams.beautiful.nails.Gallery72730_Content");
			 
			Intent intent = new Intent(gallery, targetFragmentClass);
			// An existing content screen is reused, and activities above it are finished.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// The clicked grid position tells the content screen which photo to open.
			intent.putExtra("index_position", position);

            ActivityLauncher.launch(gallery, intent);
		} catch (ClassNotFoundException e) {
		}
	}
}

/*
 * Backs the dashboard grid with a fixed list of gallery screens and also acts as the grid's click
 * listener, so a tapped position leads straight to the screen class to start. Tiles have no size
 * until setCellSize is called, and each call redraws them.
 */
package adams.beautiful.nails;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * The dashboard's tiles: a square of cellSize for each gallery, its icon above its name. A tap on a
 * tile opens that gallery.
 */
final class DashboardAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
	/**
	 * Position i uses GALLERIES[i], NAMES[i] and ICONS[i], so the three arrays must keep the same
	 * length and order; position 3, for example, is Gallery72733 with its name and icon.
	 */
	private static final Class<?>[] GALLERIES = { Gallery72730.class, Gallery72731.class, Gallery72732.class,
			Gallery72733.class, Gallery72734.class, Gallery72735.class };
	private static final int[] NAMES = { R.string.Gallery72730_name, R.string.Gallery72731_name,
			R.string.Gallery72732_name, R.string.Gallery72733_name, R.string.Gallery72734_name,
			R.string.Gallery72735_name };
	private static final int[] ICONS = { R.drawable.gallery_72730, R.drawable.gallery_72731, R.drawable.gallery_72732,
			R.drawable.gallery_72733, R.drawable.gallery_72734, R.drawable.gallery_72735 };

	private final Activity activity;
	private int cellSize;

	DashboardAdapter(Activity activity) {
		this.activity = activity;
	}

	final void setCellSize(int cellSize) {
		this.cellSize = cellSize;
		// Redraws the tiles at the new size; before the first call cellSize is 0.
		notifyDataSetChanged();
	}

	@Override
	public final int getCount() {
		return GALLERIES.length;
	}

	@Override
	public final Object getItem(int position) {
		return GALLERIES[position];
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		TextView tile = (TextView) convertView;
		// A recycled tile keeps its gravity but still shows another position's size, text and
		// icon, so those three are set on every call.
		if (tile == null) {
			tile = new TextView(activity);
			tile.setGravity(Gravity.CENTER);
		}
		tile.setLayoutParams(new AbsListView.LayoutParams(cellSize, cellSize));
		tile.setText(NAMES[position]);
		tile.setCompoundDrawablesWithIntrinsicBounds(0, ICONS[position], 0, 0);
		return tile;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ActivityLauncher.launch(activity, new Intent(activity, GALLERIES[position]));
	}
}

/*
 * Start screen that shows a grid of gallery tiles and sends taps to the tile adapter. Sizing the
 * tiles and attaching the adapter wait for a layout listener that runs once the grid has been laid
 * out. The Up button, when the navigation policy allows it, just finishes the screen.
 */
package adams.beautiful.nails;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.GridView;

/**
 * The start screen: one square tile for each gallery.
 */
public class Dashboard_000 extends Activity {
	/**
	 * Set by GridLayoutListener after the grid's first layout.
	 */
	int cellSize;
	int columnCount;

	/**
	 * Handed to the grid by GridLayoutListener once it is sized.
	 */
	DashboardAdapter gridAdapter;

	private final HomeAsUpHelper homeAsUpHelper = new HomeAsUpHelper();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.grid);
		getActionBar().setDisplayHomeAsUpEnabled(homeAsUpHelper.shouldUseHomeAsUp(this, getString(R.string.navigation_policy)));

		gridAdapter = new DashboardAdapter(this);
		GridView grid = (GridView) findViewById(R.id.gridview);
		grid.setOnItemClickListener(gridAdapter);
		// Nothing here gives the grid its adapter, so it stays empty until this listener runs.
		grid.getViewTreeObserver().addOnGlobalLayoutListener(new GridLayoutListener(this));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}

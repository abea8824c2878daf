/*
 * Sizes the dashboard grid on the first layout pass that finds it. It derives a square cell size
 * and a column count from the grid width and stores both in Dashboard_000. It then passes the cell
 * size to the adapter, removes itself and attaches the adapter.
 */
package adams.beautiful.nails;

import android.content.Context;
import android.content.res.Configuration;
import android.view.Display;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.GridView;

final class GridLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final Dashboard_000 dashboard;

	GridLayoutListener(Dashboard_000 dashboard) {
		this.dashboard = dashboard;
	}

	@Override
	public final void onGlobalLayout() {
		GridView gridView = (GridView) dashboard.findViewById(R.id.gridview);
		if (gridView != null) {
			// Space reserved around the grid: 3dp per side, converted to pixels.
			int margins = (int)(3 * dashboard.getResources().getDisplayMetrics().density + 0.5f) * 2;

			int innerWidth = gridView.getWidth() - margins;

			if (dashboard.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				Display display = ((WindowManager)dashboard.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
				// In landscape the cell is also capped so that three rows fit the display height.
				dashboard.cellSize = Math.min(innerWidth / 3, (display.getHeight() - margins) / 3);
			} else {
				dashboard.cellSize = innerWidth / 3;
			}

			dashboard.columnCount = innerWidth / dashboard.cellSize;

			// Rounds the column count to the nearest whole number. For example, innerWidth=1000 and
			// cellSize=180 gives 5.55, so 6 columns.
			if (dashboard.columnCount + 0.5 < (double) innerWidth / dashboard.cellSize) dashboard.columnCount++;

			// The cell size is recomputed from the full width, margins included, so a width of
			// 1006 with 3 columns gives 335.
			dashboard.cellSize = gridView.getWidth() / dashboard.columnCount;

			if (dashboard.gridAdapter != null)
				dashboard.gridAdapter.setCellSize(dashboard.cellSize);

			// The listener is removed first, so the layout passes set off by the next two calls do
			// not run this sizing again.
			gridView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
			gridView.setNumColumns(dashboard.columnCount);
			gridView.setAdapter(dashboard.gridAdapter);
		}
	}
}

/*
 * Checks the launcher screen through AppDriver: six tiles that each open their gallery, and the
 * column count and cell size the dashboard computes in portrait and on a small landscape screen.
 */
package adams.beautiful.nails;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
	/**
	 * Order matters, because tile i must open GALLERIES[i].
	 */
	private static final Class<?>[] GALLERIES = { Gallery72730.class, Gallery72731.class, Gallery72732.class,
			Gallery72733.class, Gallery72734.class, Gallery72735.class };

	@Test
	public void startShowsSixTilesThatOpenTheirGalleries() throws Exception {
		Dashboard_000 dashboard = (Dashboard_000) AppDriver.start();
		GridView grid = (GridView) dashboard.findViewById(R.id.gridview);

		assertEquals(6, grid.getChildCount());
		assertEquals(dashboard.columnCount, grid.getNumColumns());
		for (int i = 0; i < 6; i++) {
			assertEquals(dashboard.cellSize, grid.getChildAt(i).getWidth());
			assertEquals(dashboard.cellSize, grid.getChildAt(i).getHeight());

			// getNextStartedActivity takes each intent off the queue, so each round sees only the
			// screen its own click started.
			grid.performItemClick(grid.getChildAt(i), i, i);
			assertEquals(GALLERIES[i].getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void portraitCellsAreAThirdOfTheWidth() throws Exception {
		Dashboard_000 dashboard = (Dashboard_000) AppDriver.start();
		int width = dashboard.findViewById(R.id.gridview).getWidth();

		assertEquals(3, dashboard.columnCount);
		// Integer division: for example, a 1080 px wide grid gives 360 px cells.
		assertEquals(width / 3, dashboard.cellSize);
	}

	/**
	 * 586 - 6 px wide: cells capped at (320 - 6) / 3 = 104 give 5.58 columns, rounded to 6.
	 */
	@Test
	@Config(qualifiers = "w586dp-h320dp-land")
	public void landscapeCapsCellsByDisplayHeightAndRoundsColumns() throws Exception {
		Dashboard_000 dashboard = (Dashboard_000) AppDriver.start();
		int width = dashboard.findViewById(R.id.gridview).getWidth();

		assertEquals(586, width);
		assertEquals(6, dashboard.columnCount);
		// 586 / 6 rounds down to 97 px per cell.
		assertEquals(586 / 6, dashboard.cellSize);
	}
}

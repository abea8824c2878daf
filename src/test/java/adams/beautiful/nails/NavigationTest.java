/*
 * Checks the action bar's up flag on the dashboard, each gallery and each photo screen, that home
 * closes a photo screen, and that HomeAsUpHelper and DisabledFeatureHandler answer false; screens
 * are reached through helpers of GalleryTest and PhotoScreenTest.
 */
package adams.beautiful.nails;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {
	private static boolean showsUp(Activity screen) {
		// Only the DISPLAY_HOME_AS_UP bit is tested; all other display options are ignored.
		return (screen.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0;
	}

	@Test
	public void upShowsBelowTheDashboardAndHomeReturnsToTheGallery() throws Exception {
		assertFalse(showsUp(AppDriver.start()));
		for (int i = 0; i < 6; i++) {
			Activity gallery = GalleryTest.openGallery(i);
			assertTrue(showsUp(gallery));

			Activity content = PhotoScreenTest.openSecondPhoto(i).get();
			assertTrue(showsUp(content));
			// The home item arrives as a menu selection, and the screen must then be finishing
			// rather than staying open.
			shadowOf(content).clickMenuItem(android.R.id.home);
			assertTrue(content.isFinishing());
		}
	}

	@Test
	public void aHomeAsUpHelperKeepsItsFirstAnswer() throws Exception {
		HomeAsUpHelper helper = new HomeAsUpHelper();
		assertFalse(helper.shouldUseHomeAsUp(AppDriver.start(), "none"));
		// The same helper already answered false for the dashboard, so it must still answer false
		// here, although a gallery does show up.
		assertFalse(helper.shouldUseHomeAsUp(GalleryTest.openGallery(0), "none"));
	}

	@Test
	public void theDisabledFeatureIsRefusedEverywhere() throws Exception {
		DisabledFeatureHandler handler = new DisabledFeatureHandler();
		Activity dashboard = AppDriver.start();

		assertFalse(handler.isAllowed());
		assertFalse(handler.isAllowedForView(dashboard, new View(dashboard)));
		assertFalse(handler.isAllowedForGroup(dashboard, (android.view.ViewGroup) dashboard.findViewById(R.id.gridview), new PageState()));
	}
}

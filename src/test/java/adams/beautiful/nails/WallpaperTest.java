/*
 * Sets each gallery's second photo as wallpaper in two ways, from the thumbnail's long-press
 * dialog and from the photo screen's menu, then checks the stored wallpaper pixel and that a
 * system broadcast shows exactly one confirmation toast.
 */
package adams.beautiful.nails;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperTest {
	/**
	 * Checks that the wallpaper holds the gallery's second photo, then sends the system's broadcast
	 * twice: the first shows the confirmation, the second, with nothing pending, shows none.
	 */
	private static void assertSecondPhotoSetAndConfirmedOnce(Activity screen, int i) throws Exception {
		// Robolectric's shadow keeps the bitmap given to WallpaperManager, and one pixel of the
		// home-screen wallpaper is compared with the asset's colour.
		int wallpaper = shadowOf(WallpaperManager.getInstance(screen)).getBitmap(WallpaperManager.FLAG_SYSTEM).getPixel(10, 10);
		assertEquals(GalleryTest.assetColour(i, "p2.jpg"), wallpaper);

		// Toasts add up over the six loop rounds, so counts are checked against this baseline.
		int toasts = ShadowToast.shownToastCount();
		screen.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
		// Idling the main looper delivers the broadcast to its receiver before the count is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(toasts + 1, ShadowToast.shownToastCount());
		assertEquals(screen.getString(R.string.wallpaper_set_successfully), ShadowToast.getTextOfLatestToast());

		screen.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(toasts + 1, ShadowToast.shownToastCount());
	}

	@Test
	public void theThumbnailMenuSetsThatPhotoAsWallpaper() throws Exception {
		for (int i = 0; i < 6; i++) {
			Activity gallery = GalleryTest.openGallery(i);
			GridView grid = (GridView) gallery.findViewById(R.id.gridview);

			grid.getChildAt(1).performLongClick();
			shadowOf(Looper.getMainLooper()).idle();
			// Item 0 of the dialog's list is the one expected to set the wallpaper.
			shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
			shadowOf(Looper.getMainLooper()).idle();

			assertSecondPhotoSetAndConfirmedOnce(gallery, i);
		}
	}

	@Test
	public void thePhotoMenuSetsTheShownPhotoAsWallpaper() throws Exception {
		for (int i = 0; i < 6; i++) {
			Activity content = PhotoScreenTest.openSecondPhoto(i).get();

			shadowOf(content).clickMenuItem(R.id.set_wallpaper);

			assertSecondPhotoSetAndConfirmedOnce(content, i);
		}
	}
}

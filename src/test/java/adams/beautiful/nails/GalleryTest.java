/*
 * Drives each of the six galleries from the dashboard. It checks that every thumbnail shows the
 * centre pixel of its asset and that tapping a cell opens the matching photo screen at that
 * position. Two more tests check the image loader directly: a second request for a loaded path
 * returns the cached object, and a callback leaves a view tagged with another path alone. Native
 * graphics mode gives decoded bitmaps real pixels, so colours can be compared.
 */
package adams.beautiful.nails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryTest {
	/**
	 * Opens gallery i (0 to 5) from the dashboard.
	 */
	static Activity openGallery(int i) throws Exception {
		Activity dashboard = AppDriver.start();
		GridView tiles = (GridView) dashboard.findViewById(R.id.gridview);
		tiles.performItemClick(tiles.getChildAt(i), i, i);
		// next opens the screen that the tile click started.
		return AppDriver.next(dashboard);
	}

	static String[] array(Activity activity, String name) {
		// getIdentifier returns 0 for an unknown name, and getStringArray then throws, so a
		// misnamed array fails the test.
		return activity.getResources().getStringArray(activity.getResources().getIdentifier(name, "array", activity.getPackageName()));
	}

	/**
	 * The centre colour of a file in gallery i's asset folder.
	 */
	static int assetColour(int i, String file) throws Exception {
		// For i = 4 this opens the folder Gallery72734 uses, followed by the file name.
		try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("Gallery7273" + i + "/gallery_530311_182190_7273" + i + "/" + file)) {
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
		}
	}

	static int colour(ImageView view) {
		Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
		return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
	}

	@Test
	public void eachGalleryShowsItsThumbnailsAndOpensTheTappedPhoto() throws Exception {
		for (int i = 0; i < 6; i++) {
			String name = "Gallery7273" + i;
			Activity gallery = openGallery(i);
			assertEquals(name, gallery.getClass().getSimpleName());

			final GridView grid = (GridView) gallery.findViewById(R.id.gridview);
			String[] files = array(gallery, name + "_photo_index_files");
			assertEquals(files.length, grid.getCount());
			// An equal child count means every cell is laid out at once, so each index can be read
			// through getChildAt.
			assertEquals(files.length, grid.getChildCount());
			// Thumbnails load in the background, so the test waits until every cell has a
			// drawable.
			AppDriver.await(() -> {
				for (int c = 0; c < grid.getChildCount(); c++)
					if (((ImageView) grid.getChildAt(c).findViewById(R.id.thumbnail)).getDrawable() == null)
						return false;
				return true;
			});
			for (int c = 0; c < files.length; c++) {
				ImageView thumbnail = (ImageView) grid.getChildAt(c).findViewById(R.id.thumbnail);
				assertEquals(assetColour(i, files[c]), colour(thumbnail));
				// A null tag shows that the callback or the cache hit cleared it after filling the
				// view.
				assertNull(thumbnail.getTag());
			}

			grid.performItemClick(grid.getChildAt(1), 1, 1);
			Intent opened = shadowOf(gallery).getNextStartedActivity();
			assertEquals("adams.beautiful.nails." + name + "_Content", opened.getComponent().getClassName());
			// The -1 default tells a missing extra apart from position 0.
			assertEquals(1, opened.getIntExtra("index_position", -1));
		}
	}

	@Test
	public void aCachedImageComesBackAtOnce() throws Exception {
		ImageLoader loader = ImageLoader.getInstance(RuntimeEnvironment.getApplication());
		String path = "Gallery72733/gallery_530311_182190_72733/t2.jpg";
		final ImageView view = new ImageView(RuntimeEnvironment.getApplication());
		view.setTag(path);

		// Null is expected because the path is not yet cached; this test's application gets its
		// own loader.
		assertNull(loader.loadDrawable(path, new ImageLoadCallback(view, path)));
		AppDriver.await(() -> view.getDrawable() != null);

		// A new, untagged view shows that the answer comes straight from the cache, not from a
		// callback.
		assertSame(view.getDrawable(), loader.loadDrawable(path, new ImageLoadCallback(new ImageView(RuntimeEnvironment.getApplication()), path)));
	}

	@Test
	public void aCallbackLeavesAViewReusedForAnotherPathAlone() {
		String first = "Gallery72730/gallery_530311_182190_72730/t3.jpg";
		String second = "Gallery72730/gallery_530311_182190_72730/t4.jpg";
		ImageView reused = new ImageView(RuntimeEnvironment.getApplication());
		reused.setTag(second);

		// A 4 by 4 bitmap is enough, since the view must end up with no drawable at all.
		new ImageLoadCallback(reused, first).imageLoaded(new BitmapDrawable(reused.getResources(), Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));

		assertNull(reused.getDrawable());
		assertEquals(second, reused.getTag());
	}
}

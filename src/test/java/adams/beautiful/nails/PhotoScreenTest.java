/*
 * Opens each gallery's photo screen from its second thumbnail and checks the pager's pages, the
 * tap that hides and shows titles and captions across a recreate, and a two-finger spread that
 * scales the photo. The touch and page helpers here, with openSecondPhoto, also serve the
 * navigation and wallpaper tests, and the last test feeds PinchDetector directly.
 */
package adams.beautiful.nails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoScreenTest {
	/**
	 * Opens the photo screen of gallery i (0 to 5) from its gallery's second thumbnail.
	 */
	static ActivityController<? extends Activity> openSecondPhoto(int i) throws Exception {
		Activity gallery = GalleryTest.openGallery(i);
		GridView grid = (GridView) gallery.findViewById(R.id.gridview);
		// Fires the grid's item click for the second tile, position 1, passing 1 as its id as
		// well.
		grid.performItemClick(grid.getChildAt(1), 1, 1);
		return AppDriver.nextScreen(gallery);
	}

	/**
	 * The live page that shows the title.
	 */
	static View page(ViewPager pager, String title) {
		// Only pages the pager has built are its children; with item 1 current the tests expect
		// page 3 to be absent, so callers must handle null.
		for (int c = 0; c < pager.getChildCount(); c++)
			if (title.equals(((TextView) pager.getChildAt(c).findViewById(R.id.title)).getText().toString()))
				return pager.getChildAt(c);
		return null;
	}

	/**
	 * A touch event with one pointer at each x, all at y = 100.
	 */
	static MotionEvent touch(int action, float... xs) {
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[xs.length];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xs.length];
		for (int p = 0; p < xs.length; p++) {
			properties[p] = new MotionEvent.PointerProperties();
			// Pointer ids follow the array index, so the second x is always pointer 1.
			properties[p].id = p;
			coords[p] = new MotionEvent.PointerCoords();
			coords[p].x = xs[p];
			coords[p].y = 100;
			coords[p].pressure = 1;
		}
		// Both times are 0, so every event looks simultaneous; precisions are 1 and no device,
		// source or flags are set.
		return MotionEvent.obtain(0, 0, action, xs.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	/**
	 * The pointer index sits above the shift, so this is ACTION_POINTER_DOWN (5) with index 1: 5 |
	 * 1 << 8 = 261, which getActionMasked reads as 5 and getActionIndex as 1.
	 */
	static final int SECOND_DOWN = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
	static final int SECOND_UP = MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);

	@Test
	public void eachPhotoScreenPagesItsPhotosWithTitlesAndCaptions() throws Exception {
		for (int i = 0; i < 6; i++) {
			String name = "Gallery7273" + i;
			Activity content = openSecondPhoto(i).get();
			// The same name prefixes the screen's class and its arrays of titles, captions and
			// files.
			assertEquals(name + "_Content", content.getClass().getSimpleName());
			String[] titles = GalleryTest.array(content, name + "_photo_titles");
			String[] captions = GalleryTest.array(content, name + "_photo_captions");

			ViewPager pager = (ViewPager) content.findViewById(R.id.pager);
			assertEquals(GalleryTest.array(content, name + "_photo_files").length, pager.getAdapter().getCount());
			// Tapping the second thumbnail must open item 1, not the first photo.
			assertEquals(1, pager.getCurrentItem());
			View current = page(pager, titles[1]);
			assertEquals(captions[1], ((TextView) current.findViewById(R.id.caption)).getText().toString());
			assertTrue(current.findViewById(R.id.title).isShown());
			assertTrue(current.findViewById(R.id.caption).isShown());
			final ImageView photo = (ImageView) current.findViewById(R.id.photo);
			// The photo is set after the screen opens, so its colour is read only once a drawable
			// is present.
			AppDriver.await(() -> photo.getDrawable() != null);
			assertEquals(GalleryTest.assetColour(i, "p2.jpg"), GalleryTest.colour(photo));
		}
	}

	/**
	 * Checks the title and caption of each live page against the visibility.
	 */
	static void assertOverlay(int visibility, ViewPager pager, String[] titles) {
		for (String title : titles) {
			View page = page(pager, title);
			if (page != null) {
				assertEquals(title, visibility, page.findViewById(R.id.title).getVisibility());
				assertEquals(title, visibility, page.findViewById(R.id.caption).getVisibility());
			}
		}
	}

	@Test
	public void aTapHidesTitlesAndCaptionsOnLiveAndLaterPages() throws Exception {
		for (int i = 0; i < 6; i++) {
			ActivityController<? extends Activity> screen = openSecondPhoto(i);
			String[] titles = GalleryTest.array(screen.get(), "Gallery7273" + i + "_photo_titles");
			ViewPager pager = (ViewPager) screen.get().findViewById(R.id.pager);
			// Page 3 is not built yet, so the later check shows the hidden state reaching a page
			// made after the tap.
			assertNull(page(pager, titles[3]));

			page(pager, titles[1]).findViewById(R.id.photo).performClick();
			pager.setCurrentItem(2, false);
			shadowOf(Looper.getMainLooper()).idle();
			assertOverlay(View.GONE, pager, titles);
			assertNotNull(page(pager, titles[3]));

			// Made again, as on rotation, the screen keeps them hidden on kept and new pages, and
			// the next tap shows them.
			pager = (ViewPager) screen.recreate().get().findViewById(R.id.pager);
			pager.setCurrentItem(1, false);
			shadowOf(Looper.getMainLooper()).idle();
			assertNotNull(page(pager, titles[0]));
			assertOverlay(View.GONE, pager, titles);
			page(pager, titles[1]).findViewById(R.id.photo).performClick();
			assertOverlay(View.VISIBLE, pager, titles);
		}
	}

	@Test
	public void aSpreadThatDoublesTheSpanDoublesThePhoto() throws Exception {
		for (int i = 0; i < 6; i++) {
			Activity content = openSecondPhoto(i).get();
			ViewPager pager = (ViewPager) content.findViewById(R.id.pager);
			View page = page(pager, GalleryTest.array(content, "Gallery7273" + i + "_photo_titles")[1]);
			View photo = page.findViewById(R.id.photo);

			// Fingers spread sideways in steps, through the pager as a screen delivers them.
			pager.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100));
			// Fingers start at 100 and 150, a span of 50; each of the five moves widens it by 10,
			// ending at 75 and 175, a span of 100, hence the expected scale of 2.
			pager.dispatchTouchEvent(touch(SECOND_DOWN, 100, 150));
			for (int step = 1; step <= 5; step++)
				pager.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 100 - 5 * step, 150 + 5 * step));
			pager.dispatchTouchEvent(touch(SECOND_UP, 75, 175));
			pager.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 75));
			shadowOf(Looper.getMainLooper()).idle();

			assertEquals(2f, photo.getScaleX(), 0.001f);
			assertEquals(2f, photo.getScaleY(), 0.001f);
			// A pinch is neither a swipe nor a tap.
			assertEquals(1, pager.getCurrentItem());
			// The title still showing proves no tap toggled the overlay.
			assertTrue(page.findViewById(R.id.title).isShown());
		}
	}

	@Test
	public void pinchDetectorMeasuresSpanAndFocusAndResets() {
		final int[] pinches = { 0 };
		PinchDetector detector = new PinchDetector(RuntimeEnvironment.getApplication(), new SimplePinchListener() {
			@Override
			public boolean onPinch(PinchDetector d) {
				pinches[0]++;
				return true;
			}
		});

		detector.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 100));
		// One finger moving is not a pinch, so the detector does not claim the event.
		assertFalse(detector.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 120)));
		// The second finger down at 300 starts a pinch with a span of 300 - 100 = 200.
		assertTrue(detector.onTouchEvent(touch(SECOND_DOWN, 100, 300)));
		// Moving to 50 and 450 gives span 400, focus x (50 + 450) / 2 = 250 and y 100, with one
		// onPinch call.
		detector.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 50, 450));

		assertEquals(1, pinches[0]);
		assertEquals(400f, detector.getCurrentSpan(), 0.001f);
		assertEquals(200f, detector.getPreviousSpan(), 0.001f);
		assertEquals(250f, detector.focusX, 0.001f);
		assertEquals(100f, detector.focusY, 0.001f);

		// Lifting the second finger ends the pinch and drops the stored previous event.
		assertFalse(detector.onTouchEvent(touch(SECOND_UP, 50, 450)));
		assertNull(detector.prevEvent);
		// A one-finger move after the pinch ended must not call onPinch again.
		detector.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 50, 600));
		assertEquals(1, pinches[0]);

		// The second finger at (300, 100) on the screen, as a view 40 from the left and 30 from the
		// top receives it.
		MotionEvent inView = touch(MotionEvent.ACTION_MOVE, 100, 300);
		// After the shift the second pointer reads (260, 70) in the view; adding back the 40 and
		// 30 gives the screen position (300, 100).
		inView.offsetLocation(-40, -30);
		assertEquals(300f, PinchDetector.getSecondPointerRawX(inView), 0.001f);
		assertEquals(100f, PinchDetector.getSecondPointerRawY(inView), 0.001f);
	}
}

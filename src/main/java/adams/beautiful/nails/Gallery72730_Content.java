/*
 * Swipeable photo viewer for one gallery that opens on a page index passed in the intent. A tap on
 * a photo flips the shared title-and-caption flag and pushes it to the pages near the current one;
 * the flag survives recreation through the saved state. The options menu sets the photo on screen
 * as wallpaper, tracked by a pending flag, while a wallpaper-changed receiver stays registered for
 * the activity's life.
 */
package adams.beautiful.nails;

import android.app.WallpaperManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * The photo screen of gallery 72730: one swipeable page per photo.
 */
public class Gallery72730_Content extends FragmentActivity implements GalleryCallbacks {
	/**
	 * Whether the pages show their titles and captions.
	 */
	boolean overlayVisible = true;

	/**
	 * How a page fits its photo.
	 */
	ImageView.ScaleType photoOptions = ImageView.ScaleType.CENTER_CROP;

	/**
	 * True from a wallpaper request until the system reports the change.
	 */
	boolean wallpaperPending;

	private ViewPager pager;
	private Gallery72730PagerAdapter pagerAdapter;
	private Gallery72730ContentWallpaperReceiver wallpaperReceiver;

	private final HomeAsUpHelper homeAsUpHelper = new HomeAsUpHelper();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.photo_viewer);
		getActionBar().setDisplayHomeAsUpEnabled(homeAsUpHelper.shouldUseHomeAsUp(this, getString(R.string.navigation_policy)));

		// A screen made again, as on rotation, keeps whether the titles and captions were shown.
		if (savedInstanceState != null)
			overlayVisible = savedInstanceState.getBoolean("overlay_visible");

		pagerAdapter = new Gallery72730PagerAdapter(this, getSupportFragmentManager());
		pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(pagerAdapter);
		// Opens on the page in the intent's "index_position" extra, or on the first page when that
		// extra is missing.
		pager.setCurrentItem(getIntent().getIntExtra("index_position", 0));

		wallpaperReceiver = new Gallery72730ContentWallpaperReceiver(this);
		// Unregistered in onDestroy; the two calls must stay paired.
		registerReceiver(wallpaperReceiver, new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED));
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(wallpaperReceiver);
		super.onDestroy();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Same key that onCreate reads back; renaming one without the other loses the setting when
		// the screen is made again.
		outState.putBoolean("overlay_visible", overlayVisible);
	}

	/**
	 * Shows or hides the titles and captions of the live pages, the current one and its neighbours.
	 */
	@Override
	public void onPhotoTapped() {
		// Flipped before the loop so all visited pages get the same new value.
		overlayVisible = !overlayVisible;
		int current = pager.getCurrentItem();
		// Visits the current page and one on each side: with page 4 current, that is 3, 4 and 5. A
		// position for which the adapter returns null is skipped; pages further away are not
		// updated here.
		for (int position = current - 1; position <= current + 1; position++) {
			PhotoViewerFragment fragment = (PhotoViewerFragment) pagerAdapter.getExistingFragment(position);
			if (fragment != null)
				fragment.setOverlayVisible(overlayVisible);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.wallpaper, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		if (item.getItemId() == R.id.set_wallpaper) {
			// The path comes from the fragment the pager shows now, so the wallpaper is the photo
			// on screen.
			setAsWallpaper(((PhotoViewerFragment) pagerAdapter.getExistingFragment(pager.getCurrentItem())).getPhotoPath());
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Sets the photo at the asset path as wallpaper; the request stays pending until the system
	 * reports the change, and ends at once when the photo can't be read or set.
	 */
	private void setAsWallpaper(String path) {
		// The stream is closed either way; an IOException from opening or setting skips the flag
		// and ends the request at once.
		try (InputStream in = getAssets().open(path)) {
			WallpaperManager.getInstance(this).setStream(in);
			wallpaperPending = true;
		} catch (IOException e) {
			onWallpaperSet();
		}
	}

	/**
	 * Ends the pending wallpaper request.
	 */
	void onWallpaperSet() {
		wallpaperPending = false;
	}
}

/*
 * Swipeable photo viewer for one gallery that opens on a page index passed in the intent. A tap on
 * a photo flips the shared visible flag and pushes it to the fragments around the current page;
 * the flag survives recreation through the saved state. The options menu sets the photo on screen
 * as wallpaper, with settingWallpaper tracking the request, while a wallpaper-changed receiver
 * stays registered for the activity's whole life.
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
 *   The photo screen of gallery 72733: one swipeable page per photo.
 */
public class Gallery72733_Content extends FragmentActivity implements GalleryCallbacks
{
   /**
    * Whether the pages show their titles and captions.
    */
   boolean visible = true;

   /**
    * How a page fits its photo.
    */
   ImageView.ScaleType viewerMode = ImageView.ScaleType.CENTER_CROP;

   /**
    * True from a wallpaper request until the system reports the change.
    */
   boolean settingWallpaper;

   private ViewPager pager;
   private Gallery72733PagerAdapter pagerAdapter;
   private Gallery72733ContentWallpaperReceiver wallpaperReceiver;

   private final HomeAsUpHelper homeAsUpHelper = new HomeAsUpHelper();

   @Override
   protected void onCreate(Bundle savedInstanceState)
   {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.photo_viewer);
      getActionBar().setDisplayHomeAsUpEnabled(this.homeAsUpHelper.shouldUseHomeAsUp(this, getString(R.string.navigation_policy)));

      // A screen made again, as on rotation, keeps whether the titles and captions were shown.
      if (savedInstanceState != null)
      {
         // A missing key reads back as false, so a saved state without it hides the titles and
         // captions.
         this.visible = savedInstanceState.getBoolean("overlay_visible");
      }

      this.pagerAdapter = new Gallery72733PagerAdapter(this, getSupportFragmentManager());
      this.pager = (ViewPager)findViewById(R.id.pager);
      this.pager.setAdapter(this.pagerAdapter);
      // Opens on the page in the intent's "index_position" extra, or on the first page when that
      // extra is missing.
      this.pager.setCurrentItem(getIntent().getIntExtra("index_position", 0));

      this.wallpaperReceiver = new Gallery72733ContentWallpaperReceiver(this);
      // Unregistered in onDestroy; the two calls must stay paired, one unregister for each
      // register.
      registerReceiver(this.wallpaperReceiver, new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED));
   }

   @Override
   protected void onDestroy()
   {
      unregisterReceiver(this.wallpaperReceiver);
      super.onDestroy();
   }

   @Override
   protected void onSaveInstanceState(Bundle outState)
   {
      super.onSaveInstanceState(outState);
      // Same key that onCreate reads back; renaming one without the other loses the setting when
      // the screen is made again.
      outState.putBoolean("overlay_visible", this.visible);
   }

   /**
    *   Shows or hides the titles and captions of the live pages, the current one and its neighbours.
    */
   @Override
   public void onPhotoTapped()
   {
      // Flipped before the loop so all three visited pages get the same new value.
      this.visible = !this.visible;
      int current = this.pager.getCurrentItem();
      // Visits the current page and one on each side: with page 0 current, that is -1, 0 and 1. A
      // position for which getFragment returns null is skipped; pages further away are not updated
      // here.
      for (int position = current - 1; position <= current + 1; position++)
      {
         PhotoViewerFragment fragment = (PhotoViewerFragment)this.pagerAdapter.getFragment(position);
         if (fragment != null)
         {
            fragment.setOverlayVisible(this.visible);
         }
      }
   }

   @Override
   public boolean onCreateOptionsMenu(Menu menu)
   {
      getMenuInflater().inflate(R.menu.wallpaper, menu);
      return true;
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item)
   {
      if (item.getItemId() == android.R.id.home)
      {
         finish();
         return true;
      }
      if (item.getItemId() == R.id.set_wallpaper)
      {
         // The path comes from the fragment at the pager's current item, so the wallpaper is the
         // photo on screen.
         setAsWallpaper(((PhotoViewerFragment)this.pagerAdapter.getFragment(this.pager.getCurrentItem())).getPhotoPath());
         return true;
      }
      return super.onOptionsItemSelected(item);
   }

   /**
    *   Sets the photo at the asset path as wallpaper; the request stays pending until the system
    * reports the change, and ends at once when the photo can't be read or set.
    */
   private void setAsWallpaper(String path)
   {
      // The stream is closed whether or not setting succeeds; an IOException from opening or from
      // setStream leaves settingWallpaper unset and ends the request at once.
      try (InputStream in = getAssets().open(path))
      {
         WallpaperManager.getInstance(this).setStream(in);
         this.settingWallpaper = true;
      }
      catch (IOException e)
      {
         onWallpaperSet();
      }
   }

   /**
    *   Ends the pending wallpaper request of the screen.
    */
   void onWallpaperSet()
   {
      this.settingWallpaper = false;
   }
}

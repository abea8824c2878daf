/*
 * Thumbnail grid for one gallery: a tap goes to an item click listener, and a long press opens a
 * menu whose one action sets that photo as wallpaper. A receiver for the system's
 * wallpaper-changed broadcast stays registered from onCreate to onDestroy. The settingWallpaper
 * flag is raised once the photo reaches the system and cleared through onWallpaperSet, which the
 * failure path also calls at once.
 */
package adams.beautiful.nails;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import java.io.IOException;
import java.io.InputStream;

/**
 *   The thumbnail screen of gallery 72733.
 */
public class Gallery72733 extends Activity
{
   /**
    * The side of a thumbnail, in pixels.
    */
   int thumbnailSize;

   /**
    * True from a wallpaper request until the system reports the change.
    */
   boolean settingWallpaper;

   private Gallery72733WallpaperReceiver wallpaperReceiver;

   private final HomeAsUpHelper homeAsUpHelper = new HomeAsUpHelper();

   @Override
   protected void onCreate(Bundle savedInstanceState)
   {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.grid);
      getActionBar().setDisplayHomeAsUpEnabled(this.homeAsUpHelper.shouldUseHomeAsUp(this, getString(R.string.navigation_policy)));

      // Read before the adapter is built, so the value is in place when the grid first asks for
      // tiles; the dimension resource comes back in whole pixels.
      this.thumbnailSize = getResources().getDimensionPixelSize(R.dimen.thumbnail_size);
      GridView grid = (GridView)findViewById(R.id.gridview);
      grid.setAdapter(new Gallery72733IndexAdapter(this, this));
      grid.setOnItemClickListener(new Gallery72733ItemClickListener(this));
      // A long press on a cell now opens the context menu, whose menu info carries that cell's
      // position as an AdapterContextMenuInfo.
      registerForContextMenu(grid);

      this.wallpaperReceiver = new Gallery72733WallpaperReceiver(this);
      // Paired with the unregister in onDestroy; leaving a receiver registered past onDestroy
      // makes the system report it as leaked.
      registerReceiver(this.wallpaperReceiver, new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED));
   }

   @Override
   protected void onDestroy()
   {
      unregisterReceiver(this.wallpaperReceiver);
      super.onDestroy();
   }

   @Override
   public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo)
   {
      super.onCreateContextMenu(menu, view, menuInfo);
      getMenuInflater().inflate(R.menu.wallpaper, menu);
   }

   @Override
   public boolean onContextItemSelected(MenuItem item)
   {
      if (item.getItemId() == R.id.set_wallpaper)
      {
         int position = ((AdapterView.AdapterContextMenuInfo)item.getMenuInfo()).position;
         // The long-pressed position indexes the photo file names, and the name is joined to this
         // gallery's asset folder; position 2 picks the third name. The grid must list photos in
         // the same order as this array, or another photo is set.
         setAsWallpaper("Gallery72733/gallery_530311_182190_72733/" + getResources().getStringArray(R.array.Gallery72733_photo_files)[position]);
         return true;
      }
      return super.onContextItemSelected(item);
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item)
   {
      if (item.getItemId() == android.R.id.home)
      {
         finish();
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
    *   Ends the pending wallpaper request of the gallery.
    */
   void onWallpaperSet()
   {
      // Package-visible, unlike setAsWallpaper, so code outside this class can end the request.
      this.settingWallpaper = false;
   }
}

/*
 * Shows the wallpaper_set_successfully toast for a long duration and then calls onWallpaperSet on
 * the gallery screen it was built with whenever a broadcast arrives while that screen is setting a
 * wallpaper.
 */
package adams.beautiful.nails;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

final class Gallery72735WallpaperReceiver extends BroadcastReceiver
{
   final Gallery72735 gallery;

   Gallery72735WallpaperReceiver(Gallery72735 parent)
   {
      this.gallery = parent;
   }

   /*
    * (non-Javadoc)
    * @see android.content.BroadcastReceiver#onReceive(android.content.Context, android.content.Intent)
    */
   @Override
   public final void onReceive(Context context, Intent intent)
   {
      // Broadcasts arriving while the gallery's settingWallpaper flag is false are dropped, so
      // neither the toast nor onWallpaperSet runs for them.
      if (this.gallery.settingWallpaper)
      {
         // Notify user that wallpaper is set
         Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();

         this.gallery.onWallpaperSet();
      }
   }
}

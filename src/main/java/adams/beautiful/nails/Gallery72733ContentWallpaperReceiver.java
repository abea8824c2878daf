/*
 * Reacts to a broadcast by showing the wallpaper_set_successfully toast for a long duration and
 * then calling onWallpaperSet on the content screen it was built with.
 */
package adams.beautiful.nails;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

final class Gallery72733ContentWallpaperReceiver extends BroadcastReceiver
{
   final Gallery72733_Content content;

   Gallery72733ContentWallpaperReceiver(Gallery72733_Content content)
   {
      this.content = content;
   }
   
   /*
    * (non-Javadoc)
    * @see android.content.BroadcastReceiver#onReceive(android.content.Context, android.content.Intent)
    */
   @Override
   public final void onReceive(Context context, Intent intent)
   {
      // Acts only while the screen's settingWallpaper flag is true; any broadcast that arrives
      // otherwise is dropped without a toast or callback.
      if (this.content.settingWallpaper)
      {
         Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();

         this.content.onWallpaperSet();
      }
   }
}

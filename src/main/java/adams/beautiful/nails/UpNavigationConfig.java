/*
 * Looks up the Up parent that the manifest declares for an activity through PackageManager. It
 * returns null both when no parent is declared and when the activity cannot be found.
 */
package adams.beautiful.nails;

import android.app.Activity;
import android.content.pm.PackageManager;

/**
 *   Reads the Up navigation settings that the manifest gives an activity.
 */
final class UpNavigationConfig
{
   /**
    * Private, so the class is used only through its static lookup.
    */
   private UpNavigationConfig()
   {
   }

   /**
    * @param activity the activity to look up
    * @return the activity's android:parentActivityName, or null where it has none
    */
   static String getParentActivityName(Activity activity)
   {
      try
      {
         return activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0).parentActivityName;
      }
      catch (PackageManager.NameNotFoundException e)
      {
         return null;
      }
   }
}

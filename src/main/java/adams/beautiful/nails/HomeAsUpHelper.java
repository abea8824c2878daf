package adams.beautiful.nails;

import android.app.Activity;

/**
 *   Utility class that determines whether the "Home" button in the
 * Action Bar may also serve as an "Up" button.
 *   This class caches the determination so that it is not done more than once.
 */
public final class HomeAsUpHelper
{
   /**
    * Both flags keep the first answer for the life of the helper, so later calls ignore their
    * arguments.
    */
   private boolean upChecked;
   private boolean useHomeAsUp;

   /**
    *   Constructor
    */
   public HomeAsUpHelper()
   {

   }

   /**
    * Determines, on the first call only, whether the "Home" button should act as "Up".
    * @param callingActivity the activity making the call
    * @param navigationPolicy the navigation policy string passed in by the activity
    * @return true unless the policy is "none" and no parent activity name is found for the activity
    */
   public final boolean shouldUseHomeAsUp(Activity callingActivity, String navigationPolicy)
   {
      if (!this.upChecked)
      {
         // "Home" serves as "Up" unless the policy is "none" and the activity has no parent:
         this.useHomeAsUp = !"none".equals(navigationPolicy) || UpNavigationConfig.getParentActivityName(callingActivity) != null;
         this.upChecked = true;
      }

      return this.useHomeAsUp;
   }
   
}

package adams.beautiful.nails;

import android.widget.ImageView;

/*
 * This class holds references to the entries in the grid view.
 */
final class Gallery72733ViewHolder
{
   /**
    * Set once at inflation; null if the cell layout lacks a thumbnail view.
    */
   ImageView thumbnail = null;
}

package adams.beautiful.nails;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the content screen for the tapped thumbnail and passes its grid position under the key
 * "index_position".
 */
final class Gallery72733ItemClickListener implements AdapterView.OnItemClickListener
{
   final Gallery72733 gallery;

   /*
    *    Creates an event listener to handle clicks on gallery thumbnails and pop up the PhotoViewer content screen.
    * @param parent  handle of parent activity
    */
   Gallery72733ItemClickListener(Gallery72733 parent)
   {
      this.gallery = parent;
   }

   /*
    * (non-Javadoc)
    * @see android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget.AdapterView, android.view.View, int, long)
    */
   @Override
   public final void onItemClick(AdapterView parent, View view, int position, long id)
   {
      try  // dynamic loading of content class
      {
         // The class is loaded by name, so a missing class is only detected at click time and the
         // click does nothing.
         Class contentClass = Class.forName("adams.beautiful.nails.Gallery72733_Content");
         Intent intent = new Intent(this.gallery, contentClass);
         // If the content screen already exists, the activities above it are closed instead of a
         // second copy being stacked.
         intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
         intent.putExtra("index_position", position);

         // Show the new content intent:
         ActivityLauncher.launch(this.gallery, intent);
      }
      catch (ClassNotFoundException e)
      {
         // content class missing: the click is ignored
      }
   }
   
}

package adams.beautiful.nails;

/**
 *   Receives the events of a photo page.
 */
public interface GalleryEventListener
{
   /**
    *   Called when the user taps the photo.
    */
   void onPhotoTapped();
}

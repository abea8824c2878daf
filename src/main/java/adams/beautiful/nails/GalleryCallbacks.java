package adams.beautiful.nails;

/**
 *   This interface groups the GalleryEventListener callbacks under one type.
 */
public interface GalleryCallbacks extends GalleryEventListener
{
}

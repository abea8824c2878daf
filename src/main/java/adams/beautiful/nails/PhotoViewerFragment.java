/*
 * Builds one page of a photo screen from its arguments: the photo's asset path, its title and
 * caption, whether they are shown, and the scale type. onCreateView fills the texts and loads the
 * photo through ImageLoader, using the tag and callback scheme. It sends taps to the host
 * activity's onPhotoTapped and pinches to PhotoPinchListener. The pinched flag links the two
 * listeners: the touch listener raises it during a pinch, so the click that ends the gesture is
 * not reported as a tap. setOverlayVisible writes back into the arguments, so a view made again
 * keeps the latest choice.
 */
package adams.beautiful.nails;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 *   One page of a photo screen: the photo, its title and its caption.
 */
public final class PhotoViewerFragment extends Fragment
{
   private static final String ARG_PATH = "path";
   private static final String ARG_TITLE = "title";
   private static final String ARG_CAPTION = "caption";
   private static final String ARG_OVERLAY_VISIBLE = "overlay_visible";
   private static final String ARG_VIEWER_MODE = "viewer_mode";

   private TextView title;
   private TextView caption;

   /**
    * Whether the touch that is going on, or that ended last, was a pinch.
    */
   private boolean pinched;

   /**
    * @param path the photo's asset path
    * @param title the photo's title
    * @param caption the photo's caption
    * @param overlayVisible whether the title and caption are shown
    * @param viewerMode how the page fits its photo
    */
   public static PhotoViewerFragment newInstance(String path, String title, String caption, boolean overlayVisible, ImageView.ScaleType viewerMode)
   {
      // The fragment framework keeps arguments when it makes the fragment again, so every value
      // the page needs goes into them rather than into fields.
      Bundle args = new Bundle();
      args.putString(ARG_PATH, path);
      args.putString(ARG_TITLE, title);
      args.putString(ARG_CAPTION, caption);
      args.putBoolean(ARG_OVERLAY_VISIBLE, overlayVisible);
      // ScaleType is an enum, so it can travel as a Serializable.
      args.putSerializable(ARG_VIEWER_MODE, viewerMode);

      PhotoViewerFragment fragment = new PhotoViewerFragment();
      fragment.setArguments(args);
      return fragment;
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
   {
      Bundle args = getArguments();
      View view = inflater.inflate(R.layout.photo_page, container, false);

      this.title = (TextView)view.findViewById(R.id.title);
      this.caption = (TextView)view.findViewById(R.id.caption);
      this.title.setText(args.getString(ARG_TITLE));
      this.caption.setText(args.getString(ARG_CAPTION));
      // Called after title and caption are assigned, because setOverlayVisible changes visibility
      // only when title is non-null.
      setOverlayVisible(args.getBoolean(ARG_OVERLAY_VISIBLE));

      final ImageView photo = (ImageView)view.findViewById(R.id.photo);
      photo.setScaleType((ImageView.ScaleType)args.getSerializable(ARG_VIEWER_MODE));

      // The photo loads as the thumbnails do: at once from the cache, or later through the callback.
      String path = getPhotoPath();
      // The tag is set before loadDrawable, so a later callback for this path finds a match and
      // fills the view.
      photo.setTag(path);
      BitmapDrawable drawable = ImageLoader.getInstance(getActivity()).loadDrawable(path, new ImageLoadCallback(photo, path));
      if (drawable != null)
      {
         photo.setImageDrawable(drawable);
         // A cache hit clears the tag just as the callback would, marking the view as filled.
         photo.setTag(null);
      }

      photo.setOnClickListener(new View.OnClickListener()
      {
         // The host activity must implement GalleryCallbacks for the cast in this handler to
         // succeed.
         @Override
         public void onClick(View v)
         {
            // The lift that ends a pinch is no tap.
            if (!PhotoViewerFragment.this.pinched)
            {
               ((GalleryCallbacks)getActivity()).onPhotoTapped();
            }
         }
      });

      final PinchDetector pinchDetector = new PinchDetector(getActivity(), new PhotoPinchListener(photo));
      photo.setOnTouchListener(new View.OnTouchListener()
      {
         @Override
         public boolean onTouch(View v, MotionEvent event)
         {
            // The photo still gets every touch, so a tap stays a click. While two fingers pinch,
            // the pager takes no swipe from them.
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN)
            {
               // Each new gesture starts unpinched, so a plain tap after an earlier pinch is
               // reported again.
               PhotoViewerFragment.this.pinched = false;
            }
            // The detector measures the fingers where the page sees them, as the photo's own
            // coordinates shrink while it is zoomed.
            MotionEvent inPage = MotionEvent.obtain(event);
            inPage.transform(v.getMatrix());
            if (pinchDetector.onTouchEvent(inPage))
            {
               PhotoViewerFragment.this.pinched = true;
               v.getParent().requestDisallowInterceptTouchEvent(true);
            }
            // Only the copy is recycled; the original event stays untouched and still reaches the
            // photo.
            inPage.recycle();
            return false;
         }
      });

      return view;
   }

   /**
    * @return the asset path of the photo that this page shows
    */
   final String getPhotoPath()
   {
      // Reads the arguments, so it works before the view exists and after it is destroyed, but
      // only for a fragment made by newInstance.
      return getArguments().getString(ARG_PATH);
   }

   /**
    *   Shows or hides the title and caption, now and when the view is made again.
    */
   final void setOverlayVisible(boolean visible)
   {
      // Written even when there is no view, so the next onCreateView applies the latest value.
      getArguments().putBoolean(ARG_OVERLAY_VISIBLE, visible);
      if (this.title != null)
      {
         // GONE rather than INVISIBLE, so hidden texts take no room in the layout.
         int visibility = visible ? View.VISIBLE : View.GONE;
         this.title.setVisibility(visibility);
         this.caption.setVisibility(visibility);
      }
   }

   /**
    *   Scales the photo by the change of the pinch's span.
    */
   static final class PhotoPinchListener extends SimplePinchListener
   {
      /**
       * The class is static, so it holds the photo view but no reference to the fragment.
       */
      private final ImageView photo;

      PhotoPinchListener(ImageView photo)
      {
         this.photo = photo;
      }

      @Override
      public boolean onPinch(PinchDetector detector)
      {
         // The factor is the ratio of spans since the last event: a span going from 200 to 220 px
         // gives 1.1, and a photo at scale 1.0 becomes 1.1. Because it multiplies, successive
         // pinches compound.
         float factor = detector.getCurrentSpan() / detector.getPreviousSpan();
         this.photo.setScaleX(this.photo.getScaleX() * factor);
         this.photo.setScaleY(this.photo.getScaleY() * factor);
         return true;
      }
   }
}

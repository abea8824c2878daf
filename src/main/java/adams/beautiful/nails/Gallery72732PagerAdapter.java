/*
 * Feeds a fragment pager one PhotoViewerFragment per entry of the Gallery72732_photo_files array.
 * getItem builds each page from the file, title and caption at the same index, together with the
 * content screen's visible and viewerMode values. instantiateItem records each page under its
 * position as a weak reference, destroyItem clears that reference and getFragment reads it back,
 * so callers can reach a live page without keeping it alive.
 */
package adams.beautiful.nails;

import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public final class Gallery72732PagerAdapter extends FragmentStatePagerAdapter
{
   final Gallery72732_Content content;
   
   /**
    * Keyed by page position; weak values never keep a fragment from being collected.
    */
   private Map<Integer, WeakReference<Fragment>> fragmentRefs;
   
   public Gallery72732PagerAdapter(Gallery72732_Content content, FragmentManager fragmentManager)
   {
      super(fragmentManager);

      this.fragmentRefs = new HashMap<>();
      this.content = content;
   }
   
   public final Fragment getFragment(int position)
   {
      Fragment result = null;

      // Null when no page was ever instantiated at this position, or when destroyItem or garbage
      // collection has cleared the reference.
      WeakReference<Fragment> fragmentRef = this.fragmentRefs.get(position);
      if (fragmentRef != null)
      {
         result = fragmentRef.get();
      }

      return result;
   }
   
   @Override
   public final void destroyItem(ViewGroup container, int position, Object object)
   {
      super.destroyItem(container, position, object);

      WeakReference<Fragment> fragmentRef = this.fragmentRefs.get(position);
      if (fragmentRef != null)
      {
         // The map entry stays but its referent is cleared, so getFragment yields null for this
         // position until instantiateItem stores a fresh reference.
         fragmentRef.clear();
      }
   }
   
   @Override
   public final int getCount()
   {
      String[] photoFiles;  // list of photo files
      int count = 0;        // number of photos

      // getItem indexes the titles and captions arrays at every position below this count, so
      // those arrays need at least as many entries as photo_files.
      photoFiles = this.content.getResources().getStringArray(R.array.Gallery72732_photo_files);
      count = photoFiles.length;
      
      return count;
   }
   
   @Override
   public final Fragment getItem(int position)
   {
      PhotoViewerFragment fragment = null;

      Resources resources = this.content.getResources();

      if (resources != null)
      {
         String[] photoFiles = resources.getStringArray(R.array.Gallery72732_photo_files);
         String[] photoTitles = resources.getStringArray(R.array.Gallery72732_photo_titles);
         String[] photoCaptions = resources.getStringArray(R.array.Gallery72732_photo_captions);

         if ((photoFiles != null) && (photoTitles != null) && (photoCaptions != null))
         {
            // Example: a file entry p1.jpg gives the asset path
            // Gallery72732/gallery_530311_182190_72732/p1.jpg.
            fragment = PhotoViewerFragment.newInstance("Gallery72732/gallery_530311_182190_72732" + "/" + photoFiles[position], photoTitles[position], photoCaptions[position], this.content.visible, this.content.viewerMode);
         }
      }

      return fragment;
   }

   /*
    * (non-Javadoc)
    * @see android.support.v4.app.FragmentStatePagerAdapter#instantiateItem(android.view.ViewGroup, int)
    */
   @Override
   public final Object instantiateItem(ViewGroup container, int position)
   {
      Object returnValue = null;

      // super hands back the fragment it already holds for this position or a new one from
      // getItem; the cast below assumes a PhotoViewerFragment.
      returnValue = super.instantiateItem(container, position);
      if (returnValue != null)
      {
         // Save a reference to the fragment:
         PhotoViewerFragment fragment = (PhotoViewerFragment)returnValue;

         WeakReference<Fragment> fragmentRef = this.fragmentRefs.get(position);
         if (fragmentRef != null)
         {
            fragmentRef.clear();
         }
         this.fragmentRefs.put(position, new WeakReference<>(fragment));
      }

      return returnValue;
   }
   
}

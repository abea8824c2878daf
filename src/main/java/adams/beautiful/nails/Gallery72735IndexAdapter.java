package adams.beautiful.nails;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 *   Photo Viewer Thumbnail Adapter loads a grid view
 * of photo thumbnails to access photos in a photo gallery.
 */
public final class Gallery72735IndexAdapter extends BaseAdapter
{
   final Gallery72735 gallery;

   private Context context;           // holds Activity context

   private final LayoutInflater inflater;          // creates views
   private ImageLoader thumbnailCache = null;

   int indexArrayId = R.array.Gallery72735_photo_index_files;

   Resources resources;
   /**
    * Read once in the constructor. The grid does not see later changes to the resource array or to
    * indexArrayId.
    */
   String[] indexFileNames;

   /**
    * Constructor saves all the data the adapter needs
    * and creates inflater.
    * @param gallery72735 gallery activity that owns this adapter
    * @param context fully qualified activity context
    */
   public Gallery72735IndexAdapter(Gallery72735 gallery72735, Context context)
   {
      super();

      this.gallery = gallery72735;
      this.resources = this.gallery.getResources();
      this.indexFileNames = this.resources.getStringArray(this.indexArrayId);

      this.context = context;
      this.inflater = LayoutInflater.from(context);
      this.thumbnailCache = ImageLoader.getInstance(context);
   }

   /*
    * (non-Javadoc)
    * @see android.widget.Adapter#getCount()
    */
   @Override
   public final int getCount()
   {
      // Fixed at construction, with one cell per index file name.
      return indexFileNames.length;
   }

   /*
    * (non-Javadoc)
    * @see android.widget.Adapter#getItem(int)
    */
   @Override
   public final Object getItem(int position)
   {
      // Cells carry no data object; the position alone identifies the photo.
      return null;
   }

   /*
    * (non-Javadoc)
    * @see android.widget.Adapter#getItemId(int)
    */
   @Override
   public final long getItemId(int position)
   {
      return position;
   }

   /**
    *   Returns a view containing a thumbnail image for a particular
    * position in the photo album grid view.
    */
   @Override
   public final View getView(int position, View convertView, ViewGroup parent)
   {
      String imageFileName;
      View entry = null;

      // A negative position returns a null view.
      if (position >= 0)
      {
         // If it's not recycled, initialize some attributes
         if (convertView == null)
         {
            // Inflate a grid cell layout from XML, bind it, and save it.
            if (this.inflater != null)
            {
               // The parent supplies layout params without attaching the cell; the grid adds the
               // cell itself.
               entry = this.inflater.inflate(R.layout.index_grid_entry, parent, false);
               if (entry != null)
               {
                  Gallery72735ViewHolder holder = new Gallery72735ViewHolder();

                  holder.thumbnail = (ImageView)entry.findViewById(R.id.thumbnail);

                  // Apply a default size to the image view, based on the size
                  // specified in the gallery:
                  LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(this.gallery.thumbnailSize, this.gallery.thumbnailSize);
                  // The cell is square with thumbnailSize pixels each way, e.g. 120 gives 120 x
                  // 120. The layout must contain an ImageView with id thumbnail.
                  holder.thumbnail.setLayoutParams(layoutParams);

                  entry.setTag(holder);
               }
            }
         }
         else
         {
            entry = convertView;
         }

         if (entry != null)
         {
            // Recycled views reuse the holder tagged at inflation, so the lookup by id runs only
            // once per cell.
            Gallery72735ViewHolder holder = (Gallery72735ViewHolder)entry.getTag();
            if ((holder != null) && (holder.thumbnail != null))
            {
               // Load the thumbnail image for this position into the holder's ImageView.
               imageFileName = "Gallery72735/gallery_530311_182190_72735/" + this.indexFileNames[position];

               // Allow the ImageLoader to use a callback to display the thumbnail:
               ImageLoadCallback imageLoadCallback = new ImageLoadCallback(holder.thumbnail, imageFileName);
               // The expected path is tagged before loading so the tag is in place if the callback
               // fires. Example: "t1.jpg" gives "Gallery72735/gallery_530311_182190_72735/t1.jpg".
               holder.thumbnail.setTag(imageFileName);

               // A non-null drawable is available now; null leaves the display to the callback.
               BitmapDrawable thumbnail = this.thumbnailCache.loadDrawable(imageFileName, imageLoadCallback);
               if (thumbnail != null)
               {
                  holder.thumbnail.setImageDrawable(thumbnail);
                  // The image was shown at once, so nothing is pending and the tag is cleared.
                  holder.thumbnail.setTag(null);
               }
            }
         }
      }
      return entry;
   }
}

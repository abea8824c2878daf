/*
 * Keeps one loader per application context, which decodes asset images on a single background
 * thread and stores them in an LRU cache bounded in bytes. Each result reaches its callback
 * through a Handler on the main looper. loadDrawable answers from the cache at once when it can;
 * otherwise it queues a decode and returns null.
 */
package adams.beautiful.nails;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads images from the assets off the main thread and caches them.
 */
public final class ImageLoader {
	private static ImageLoader instance;

	private final Context context;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	/**
	 * A single worker thread, so loads run one at a time in the order they were requested.
	 */
	private final ExecutorService executor = Executors.newSingleThreadExecutor();

	/**
	 * Sized in bytes, an eighth of the memory the VM may use.
	 */
	private final LruCache<String, BitmapDrawable> cache = new LruCache<String, BitmapDrawable>((int) (Runtime.getRuntime().maxMemory() / 8)) {
		@Override
		protected int sizeOf(String path, BitmapDrawable drawable) {
			// Counting bytes matches the byte budget: with a 256 MiB maximum the cache holds 32
			// MiB, and a 1000 by 1000 ARGB_8888 bitmap takes 4,000,000 bytes of that.
			return drawable.getBitmap().getByteCount();
		}
	};

	private ImageLoader(Context context) {
		this.context = context;
	}

	/**
	 * Returns the application's loader.
	 */
	public static synchronized ImageLoader getInstance(Context context) {
		Context application = context.getApplicationContext();
		// A different application context, such as a new application object, replaces the loader
		// and its cache.
		if (instance == null || instance.context != application)
			instance = new ImageLoader(application);
		return instance;
	}

	/**
	 * Returns the cached image at the asset path, or returns null and hands the image to the
	 * callback on the main thread once it is decoded.
	 */
	public final BitmapDrawable loadDrawable(final String path, final ImageLoadCallback callback) {
		BitmapDrawable cached = cache.get(path);
		if (cached != null)
			return cached;

		executor.execute(new Runnable() {
			@Override
			public void run() {
				try (InputStream in = context.getAssets().open(path)) {
					final BitmapDrawable drawable = new BitmapDrawable(context.getResources(), BitmapFactory.decodeStream(in));
					// Cached before the callback is posted, so a loadDrawable call made by the
					// time the callback runs already finds the image.
					cache.put(path, drawable);
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							// Runs on the main thread, where the callback may touch its view.
							callback.imageLoaded(drawable);
						}
					});
				} catch (IOException e) {
					// An unreadable image is not shown.
				}
			}
		});
		return null;
	}
}

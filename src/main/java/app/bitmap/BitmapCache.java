package app.bitmap;

import android.graphics.Bitmap;

/**
 * Interface for a memory cache for image data.
 */
public interface BitmapCache {
	Bitmap get(String key);

	void put(String key, Bitmap value);

	/**
	 * Current size, reported as an int; maxSize() gives the upper limit.
	 */
	int size();

	int maxSize();
}

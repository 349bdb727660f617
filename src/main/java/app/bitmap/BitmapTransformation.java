package app.bitmap;

import android.graphics.Bitmap;

/**
 * An interface for bitmap transformers.
 */
public interface BitmapTransformation {
	/**
	 * Transform the bitmap and return the transformed bitmap
	 *
	 * @param source Original bitmap
	 */
	Bitmap transform(Bitmap source);

	/**
	 * Returns the key of the transformation.
	 *
	 * @return The key of transformation.
	 */
	String key();
}

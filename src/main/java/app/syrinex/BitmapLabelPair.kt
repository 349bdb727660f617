/*
 * Holds an icon bitmap together with a title and a subtitle as one immutable value.
 */
package app.syrinex

import android.graphics.Bitmap

data class BitmapLabelPair(val icon: Bitmap, val title: CharSequence, val subtitle: CharSequence)

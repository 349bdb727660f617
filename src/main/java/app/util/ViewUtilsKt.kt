/*
 * Small view helpers: a single-tap hook for text views, visibility toggling, and conversions
 * between px, dp and sp. The conversions use Resources.getSystem() display metrics, not any
 * particular context's. The @JvmName functions give callers that pass the view explicitly the same
 * behaviour under separate JVM names.
 */
package app.util

import android.content.res.Resources
import android.util.TypedValue
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.core.view.GestureDetectorCompat

/**
 * Forwards confirmed single taps on this text view to [listener] as clicks.
 */
fun TextView.setupDoubleTapListener(listener: View?) {
    // The gesture listener does nothing here; only the double-tap listener set next acts.
    val gestureDetector = GestureDetectorCompat(context, GestureDetector.SimpleOnGestureListener())
    gestureDetector.setOnDoubleTapListener(object : GestureDetector.OnDoubleTapListener {
        override fun onDoubleTap(e: MotionEvent): Boolean = false
        override fun onDoubleTapEvent(e: MotionEvent): Boolean = false
        // This fires only once no second tap follows, so single taps reach listener after a delay
        // and double taps reach nothing.
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            listener?.performClick()
            return true
        }
    })
    // This replaces any touch listener already set on the view.
    setOnTouchListener { view, event -> handleTouchEvent(gestureDetector, view, event) }
}

/** The same as [TextView.setupDoubleTapListener], for callers that pass the view. */
@JvmName("setupDoubleTapListenerOn")
fun setupDoubleTapListener(view: TextView, listener: View?) = view.setupDoubleTapListener(listener)

/**
 * 5.halfOf() is 2.5, not 2, because the division is by a float.
 */
fun Int.halfOf(): Float = this / 2f

infix fun View.setVisibleOrGone(isVisible: Boolean) {
    visibility = if (isVisible) View.VISIBLE else View.GONE
}

/** The same as [View.setVisibleOrGone], for callers that pass the view. */
@JvmName("setVisibleOrGoneOn")
fun setVisibleOrGone(view: View, visible: Boolean) = view.setVisibleOrGone(visible)

/**
 * With density 2.0, 45 px becomes 22 dp, because toInt truncates.
 */
fun Int.pxToDp(): Int =
    (this / Resources.getSystem().displayMetrics.density).toInt()

fun Int.dpToPx(): Int =
    (this * Resources.getSystem().displayMetrics.density).toInt()

/**
 * The result is an unrounded float and includes the user's font scale.
 */
fun Int.spToPx(): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, this.toFloat(), Resources.getSystem().displayMetrics)

/**
 * Returning false leaves the event unconsumed, so the view's own touch handling still runs.
 */
private fun handleTouchEvent(gestureDetector: GestureDetectorCompat, view: View, event: MotionEvent): Boolean {
    gestureDetector.onTouchEvent(event)
    return false
}

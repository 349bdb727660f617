/*
 * Gives gesture listeners a common abstract base that adds no behaviour of its own.
 */
package app.gesture;

import android.view.GestureDetector;

public abstract class GestureListenerBase implements GestureDetector.OnGestureListener {
}

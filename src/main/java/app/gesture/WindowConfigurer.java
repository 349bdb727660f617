/*
 * Applies window setup for a context and reports back through the supplied callback.
 */
package app.gesture;

import android.content.Context;
import android.view.Window;

import L2.WindowCallback;

public interface WindowConfigurer {
   void configureWindow(Window window, Context context, WindowCallback resultCallback);
}

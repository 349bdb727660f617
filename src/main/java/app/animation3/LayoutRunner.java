/*
 * Runs a task once, on the first global layout pass after registration. It does this by adding a
 * layout listener to the view's tree observer, which unregisters itself before running the task.
 */
package app.animation3;

import android.view.View;
import android.view.ViewTreeObserver;

abstract class LayoutRunner {

    public static void runWhenLaidOut(final View view, final Runnable onLaidOut) {
        ViewTreeObserver.OnGlobalLayoutListener listener =
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The observer is fetched from the view at callback time rather than
                        // captured at registration, so the removal targets the view's current
                        // observer.
                        ViewTreeObserver obs = view.getViewTreeObserver();
                        obs.removeOnGlobalLayoutListener(this);
                        onLaidOut.run();
                    }
                };
        view.getViewTreeObserver().addOnGlobalLayoutListener(listener);
    }
}

/*
 * Exposes a view whose vertical scroll ScrollHelper restores and records. scrollIfNeeded defers a
 * scroll to the computed range and then resets the stored offset to 0, while recordScrollY saves
 * the view's current scrollY.
 */
package app.scroll2;

import android.view.View;

public interface ScrollOwner {
    View getView();

    abstract class ScrollHelper {
        private static int getScrollRange(ScrollOwner scrollOwner) {
            return 0;
        }

        public static void scrollIfNeeded(ScrollOwner scrollOwner) {
            final View view = scrollOwner.getView();
            if (view != null && ScrollHelper.getScrollRange(scrollOwner) > 0) {
                // post puts the scroll on the view's message queue, so it runs later on the UI
                // thread and reads the range again at that point.
                view.post(() -> ScrollHelper.scrollToRange(view, scrollOwner));
            }
        }

        private static void scrollToRange(View view, ScrollOwner scrollOwner) {
            view.scrollTo(0, ScrollHelper.getScrollRange(scrollOwner));
            ScrollHelper.storeScrollY(scrollOwner, 0);
        }

        public static void recordScrollY(ScrollOwner scrollOwner) {
            View view = scrollOwner.getView();
            // A null view leaves the stored value untouched.
            if (view != null) {
                ScrollHelper.storeScrollY(scrollOwner, view.getScrollY());
            }
        }

        private static void storeScrollY(ScrollOwner scrollOwner, int scrollY) {
        }
    }
}

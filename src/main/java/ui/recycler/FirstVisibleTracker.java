/*
 * Extends PagerSnapHelper to remember the RecyclerView it is attached to and report the layout
 * manager's position for the current snap view.
 */
package ui.recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;

public final class FirstVisibleTracker extends PagerSnapHelper {
    private RecyclerView recyclerView;

    @Override
    public void attachToRecyclerView(RecyclerView recyclerView2) {
        super.attachToRecyclerView(recyclerView2);
        // The view is stored after the super call; attaching null stores null, so
        // getFirstVisiblePosition then returns -1.
        this.recyclerView = recyclerView2;
    }

    /**
     * Returns -1 when not yet attached, when there is no layout manager, or when findSnapView finds no view.
     */
    public final int getFirstVisiblePosition() {
        RecyclerView recyclerView2 = this.recyclerView;
        if (recyclerView2 != null) {
            RecyclerView.LayoutManager layoutManager = recyclerView2.getLayoutManager();
            if (layoutManager != null) {
                View snapView = findSnapView(layoutManager);
                if (snapView == null) {
                    return -1;
                }
                // Gives the snap view's position in the layout manager, for example 3 when the
                // fourth item is the one snapped to.
                return layoutManager.getPosition(snapView);
            }
        }
        return -1;
    }
}

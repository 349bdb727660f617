package ui.recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.n_2;

public final class FirstVisibleTracker extends n_2 {
    private RecyclerView recyclerView;

    @Override
    public void b(RecyclerView recyclerView2) {
        super.b(recyclerView2);
        // Kept so that later position lookups can reach the layout manager.
        this.recyclerView = recyclerView2;
    }

    /**
     * Returns -1 when not yet attached, when there is no layout manager, or when h finds no view.
     */
    public final int getFirstVisiblePosition() {
        RecyclerView recyclerView2 = this.recyclerView;
        if (recyclerView2 != null) {
            RecyclerView.p_2 layoutManager = recyclerView2.getLayoutManager();
            if (layoutManager != null) {
                View snapView = h(layoutManager);
                if (snapView == null) {
                    return -1;
                }
                return layoutManager.n0(snapView);
            }
        }
        return -1;
    }
}

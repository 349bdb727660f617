/*
 * Binds the list_screen2 layout. Its LinearLayout root holds a header card, a swipe-refresh
 * layout, an action button, a summary card, a RecyclerView and an empty-state layout. inflate
 * produces the hierarchy and calls bind, which looks up each child in turn. bind throws a
 * NullPointerException as soon as one child is missing, so later lookups never run after a
 * failure. When all six are found, it returns a binding holding them with the root cast to
 * LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evmelin.android.ui.common.widget.HeaderCardView;
import com.evmelin.android.ui.common.widget.PDSwipeRefreshLayout;

import app.R;
import app.strings.TextDecoder;

/**
 * ViewBinding for a list screen with a header card, refresh layout, action button, summary card and RecyclerView.
 */
public final class ListScreenBinding2 implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final HeaderCardView headerCard;

    @NonNull
    public final PDSwipeRefreshLayout refreshLayout;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final CardView summaryCard;

    @NonNull
    public final RecyclerView recyclerList;

    /**
     * Found under empty_layout, the same id constant that RecyclerCardBinding uses for its
     * footerLayout.
     */
    @NonNull
    public final LinearLayout emptyLayout;

    private ListScreenBinding2(
        @NonNull LinearLayout rootView,
        @NonNull HeaderCardView headerCard,
        @NonNull PDSwipeRefreshLayout refreshLayout,
        @NonNull Button actionButton,
        @NonNull CardView summaryCard,
        @NonNull RecyclerView recyclerList,
        @NonNull LinearLayout emptyLayout
    ) {
        this.rootView = rootView;
        this.headerCard = headerCard;
        this.refreshLayout = refreshLayout;
        this.actionButton = actionButton;
        this.summaryCard = summaryCard;
        this.recyclerList = recyclerList;
        this.emptyLayout = emptyLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListScreenBinding2 inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // Inflation always passes false, so the parent only supplies layout parameters. addView
        // attaches the view afterwards and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.list_screen2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListScreenBinding2 bind(@NonNull View rootView) {
        // Each lookup is followed by its own check, and the first missing view ends bind. For
        // example, if the header card is absent, the refresh layout is never searched for.
        HeaderCardView headerCard = ViewBindings.findChildViewById(rootView, R.id.header_card);
        if (headerCard == null) {
            // Every check uses the same decoded prefix, so only the appended resource name tells
            // which view was missing.
            throw new NullPointerException(TextDecoder.decode("jOyy").concat(rootView.getResources().getResourceName(R.id.header_card)));
        }

        PDSwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, R.id.refresh_layout);
        if (refreshLayout == null) {
            throw new NullPointerException(TextDecoder.decode("jOyy").concat(rootView.getResources().getResourceName(R.id.refresh_layout)));
        }

        // This button's id is list_screen2_action_button, distinct from the action_button id used
        // by CardRowBinding and StackedRowBinding.
        Button actionButton = ViewBindings.findChildViewById(rootView, R.id.list_screen2_action_button);
        if (actionButton == null) {
            throw new NullPointerException(TextDecoder.decode("jOyy").concat(rootView.getResources().getResourceName(R.id.list_screen2_action_button)));
        }

        CardView summaryCard = ViewBindings.findChildViewById(rootView, R.id.summary_card);
        if (summaryCard == null) {
            throw new NullPointerException(TextDecoder.decode("jOyy").concat(rootView.getResources().getResourceName(R.id.summary_card)));
        }

        // Found by recycler_list, a different id from the list id that RecyclerCardBinding looks
        // up.
        RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, R.id.recycler_list);
        if (recyclerList == null) {
            throw new NullPointerException(TextDecoder.decode("jOyy").concat(rootView.getResources().getResourceName(R.id.recycler_list)));
        }

        LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, R.id.empty_layout);
        if (emptyLayout == null) {
            throw new NullPointerException(TextDecoder.decode("jOyy").concat(rootView.getResources().getResourceName(R.id.empty_layout)));
        }

        // The root is cast only after all six checks pass, so missing children are reported before
        // a wrong root type.
        return new ListScreenBinding2(
            (LinearLayout) rootView,
            headerCard,
            refreshLayout,
            actionButton,
            summaryCard,
            recyclerList,
            emptyLayout
        );
    }
}

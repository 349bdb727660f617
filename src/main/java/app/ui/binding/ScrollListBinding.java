/*
 * View binding for a scrolling summary layout under a NestedScrollView root. bind looks up eleven
 * children one after another: a header, three progress bars, a RecyclerView, three
 * StatusUpdateSummaryItem rows, a title, a status pill and a footer. It builds the binding only
 * when every one is present. inflate creates the layout unattached, optionally attaches it to a
 * parent, and binds it.
 */
package app.ui.binding;

import com.evmelin.android.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.evmelin.android.ui.common.widget.PillTextView;
import com.evmelin.android.ui.common.widget.StatusUpdateSummaryItem;

import app.strings.TextDecoder;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ScrollListBinding implements ViewBinding {
    public final PillTextView statusPill;
    public final TextView summaryTitle;
    /**
     * Holds the same NestedScrollView instance as rootView, because bind passes the root for both
     * parameters.
     */
    public final NestedScrollView scrollContainer;
    /**
     * The three summary rows come from the ids status_summary_item_alerts,
     * status_summary_item_overview and status_summary_item_change, in that order across
     * firstSummary, secondSummary and thirdSummary.
     */
    public final StatusUpdateSummaryItem firstSummary;
    public final StatusUpdateSummaryItem secondSummary;
    public final StatusUpdateSummaryItem thirdSummary;
    public final TextView footerText;
    public final TextView headerView;
    /**
     * topProgress, middleProgress and bottomProgress come from loading_indicator_top,
     * loading_indicator_middle and loading_indicator_bottom.
     */
    public final ProgressBar topProgress;
    public final ProgressBar middleProgress;
    public final ProgressBar bottomProgress;
    public final RecyclerView listView;
    private final NestedScrollView rootView;

    /**
     * Thirteen parameters, several sharing a type. The ProgressBar, TextView and
     * StatusUpdateSummaryItem arguments are told apart only by position, so callers must keep this
     * exact order.
     */
    private ScrollListBinding(NestedScrollView nestedScrollView, TextView textView,
                              ProgressBar progressBar, RecyclerView recyclerView,
                              StatusUpdateSummaryItem statusUpdateSummaryItem,
                              StatusUpdateSummaryItem statusUpdateSummaryItem2, TextView textView2,
                              ProgressBar progressBar2, PillTextView pillTextView,
                              NestedScrollView nestedScrollView2, ProgressBar progressBar3,
                              StatusUpdateSummaryItem statusUpdateSummaryItem3, TextView textView3) {
        this.rootView = nestedScrollView;
        this.headerView = textView;
        this.topProgress = progressBar;
        this.listView = recyclerView;
        this.firstSummary = statusUpdateSummaryItem;
        this.secondSummary = statusUpdateSummaryItem2;
        this.summaryTitle = textView2;
        this.middleProgress = progressBar2;
        this.statusPill = pillTextView;
        this.scrollContainer = nestedScrollView2;
        this.bottomProgress = progressBar3;
        this.thirdSummary = statusUpdateSummaryItem3;
        this.footerText = textView3;
    }

    public static ScrollListBinding bind(View view) {
        // i records the id of the lookup in progress, and the first null stops the chain. For
        // example, if every view through status_pill exists but loading_indicator_bottom does not,
        // i holds that id when the exception is built and the last two ids are never searched.
        int i = R.id.header_view;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.header_view);
        if (textView != null) {
            i = R.id.loading_indicator_top;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.loading_indicator_top);
            if (progressBar != null) {
                i = R.id.summary_list_view;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.summary_list_view);
                if (recyclerView != null) {
                    i = R.id.status_summary_item_alerts;
                    StatusUpdateSummaryItem statusUpdateSummaryItem = (StatusUpdateSummaryItem) ViewBindings.findChildViewById(view, R.id.status_summary_item_alerts);
                    if (statusUpdateSummaryItem != null) {
                        i = R.id.status_summary_item_overview;
                        StatusUpdateSummaryItem statusUpdateSummaryItem2 = (StatusUpdateSummaryItem) ViewBindings.findChildViewById(view, R.id.status_summary_item_overview);
                        if (statusUpdateSummaryItem2 != null) {
                            i = R.id.status_summary_title;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.status_summary_title);
                            if (textView2 != null) {
                                i = R.id.loading_indicator_middle;
                                ProgressBar progressBar2 = (ProgressBar) ViewBindings.findChildViewById(view, R.id.loading_indicator_middle);
                                if (progressBar2 != null) {
                                    i = R.id.status_pill;
                                    PillTextView pillTextView = (PillTextView) ViewBindings.findChildViewById(view, R.id.status_pill);
                                    if (pillTextView != null) {
                                        // The root is cast only after the first eight children are
                                        // found. A root that is not a NestedScrollView throws
                                        // ClassCastException here instead of the missing-view
                                        // message.
                                        NestedScrollView nestedScrollView = (NestedScrollView) view;
                                        i = R.id.loading_indicator_bottom;
                                        ProgressBar progressBar3 = (ProgressBar) ViewBindings.findChildViewById(view, R.id.loading_indicator_bottom);
                                        if (progressBar3 != null) {
                                            i = R.id.status_summary_item_change;
                                            StatusUpdateSummaryItem statusUpdateSummaryItem3 = (StatusUpdateSummaryItem) ViewBindings.findChildViewById(view, R.id.status_summary_item_change);
                                            if (statusUpdateSummaryItem3 != null) {
                                                i = R.id.footer_view;
                                                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.footer_view);
                                                if (textView3 != null) {
                                                    // nestedScrollView appears twice, filling both
                                                    // rootView and scrollContainer.
                                                    return new ScrollListBinding(nestedScrollView, textView, progressBar, recyclerView, statusUpdateSummaryItem, statusUpdateSummaryItem2, textView2, progressBar2, pillTextView, nestedScrollView, progressBar3, statusUpdateSummaryItem3, textView3);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the recorded id into its
        // full resource name for the message.
        throw new NullPointerException(TextDecoder.decode("jOyjq").concat(view.getResources().getResourceName(i)));
    }

    public static ScrollListBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                            boolean attachToParent) {
        // Inflated unattached so bind receives the NestedScrollView root. addView needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_scroll_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public NestedScrollView getRoot() {
        return this.rootView;
    }
}

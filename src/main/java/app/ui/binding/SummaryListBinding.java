/*
 * Binds the summary list screen, whose root is a swipe-refresh layout holding three summary items,
 * two RecyclerViews, several text views, two layouts and three included subtrees that get their
 * own bindings. inflate builds the tree from summary_list and calls bind. bind walks sixteen
 * lookups in a fixed order and binds each included subtree as soon as it is found. It stops with a
 * NullPointerException at the first missing id. The resulting object only stores references and
 * keeps no other state.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evmelin.android.ui.common.widget.PDSwipeRefreshLayout;
import com.evmelin.android.ui.common.widget.StatusUpdateSummaryItem;

import app.R;
import app.strings.TextDecoder;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SummaryListBinding implements ViewBinding {
    /**
     * Root of the tree, returned by getRoot; bind stores the same object in swipeLayout.
     */
    private final PDSwipeRefreshLayout refreshRoot;
    public final StatusUpdateSummaryItem firstSummary;
    public final TextView nameText;
    public final TextView roleText;
    public final TextView timeText;
    public final TextView stateText;
    public final TextView countText;
    /**
     * Nested binding for the subtree found under the header id, built by ItemWithIconBinding.bind.
     * footerBinding and detailBinding are built the same way from their own ids.
     */
    public final ItemWithIconBinding headerBinding;
    public final LinearLayout actionsLayout;
    public final CardItemBinding2 footerBinding;
    public final RecyclerView firstList;
    public final StatusUpdateSummaryItem secondSummary;
    public final RecyclerView secondList;
    /**
     * Found by id below the root, so it is a separate view from refreshRoot and swipeLayout.
     */
    public final LinearLayout containerLayout;
    /**
     * Same reference as refreshRoot, so refresh state set through either field acts on one view.
     */
    public final PDSwipeRefreshLayout swipeLayout;
    public final StatusUpdateSummaryItem thirdSummary;
    public final TextView messageText;
    public final ButtonRowBinding detailBinding;

    /**
     * Private so that only bind creates instances; the arguments arrive in field order and none is
     * null.
     */
    private SummaryListBinding(PDSwipeRefreshLayout refreshRoot, StatusUpdateSummaryItem firstSummary,
            TextView nameText, TextView roleText, TextView timeText, TextView stateText, TextView countText,
            ItemWithIconBinding headerBinding, LinearLayout actionsLayout, CardItemBinding2 footerBinding,
            RecyclerView firstList, StatusUpdateSummaryItem secondSummary, RecyclerView secondList,
            LinearLayout containerLayout, PDSwipeRefreshLayout swipeLayout, StatusUpdateSummaryItem thirdSummary,
            TextView messageText, ButtonRowBinding detailBinding) {
        this.refreshRoot = refreshRoot;
        this.firstSummary = firstSummary;
        this.nameText = nameText;
        this.roleText = roleText;
        this.timeText = timeText;
        this.stateText = stateText;
        this.countText = countText;
        this.headerBinding = headerBinding;
        this.actionsLayout = actionsLayout;
        this.footerBinding = footerBinding;
        this.firstList = firstList;
        this.secondSummary = secondSummary;
        this.secondList = secondList;
        this.containerLayout = containerLayout;
        this.swipeLayout = swipeLayout;
        this.thirdSummary = thirdSummary;
        this.messageText = messageText;
        this.detailBinding = detailBinding;
    }

    @Override
    public PDSwipeRefreshLayout getRoot() {
        return refreshRoot;
    }

    public static SummaryListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The false argument leaves attaching to the addView call below. If attachToParent is true
        // and parent is null, that call throws.
        View root = inflater.inflate(R.layout.summary_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so when attachToParent is true a missing child throws while
        // the view is already added to parent.
        return bind(root);
    }

    public static SummaryListBinding bind(View view) {
        // Each step sets id before its lookup, so on a null result id names that view. The chain
        // never continues past a missing view.
        int id = R.id.first_summary;
        StatusUpdateSummaryItem firstSummary = (StatusUpdateSummaryItem) ViewBindings.findChildViewById(view, id);
        if (firstSummary != null) {
            id = R.id.name_text;
            TextView nameText = (TextView) ViewBindings.findChildViewById(view, id);
            if (nameText != null) {
                id = R.id.summary_list_role_text;
                TextView roleText = (TextView) ViewBindings.findChildViewById(view, id);
                if (roleText != null) {
                    id = R.id.summary_list_time_text;
                    TextView timeText = (TextView) ViewBindings.findChildViewById(view, id);
                    if (timeText != null) {
                        id = R.id.state_text;
                        TextView stateText = (TextView) ViewBindings.findChildViewById(view, id);
                        if (stateText != null) {
                            id = R.id.count_text;
                            TextView countText = (TextView) ViewBindings.findChildViewById(view, id);
                            if (countText != null) {
                                id = R.id.header_binding;
                                // Found as a plain View and handed to ItemWithIconBinding.bind
                                // straight away, before the next lookup. An exception from that
                                // nested bind propagates and ends the chain before actions_layout
                                // is searched.
                                View headerView = ViewBindings.findChildViewById(view, id);
                                if (headerView != null) {
                                    ItemWithIconBinding headerBinding = ItemWithIconBinding.bind(headerView);
                                    id = R.id.actions_layout;
                                    LinearLayout actionsLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                    if (actionsLayout != null) {
                                        id = R.id.footer_binding;
                                        View footerView = ViewBindings.findChildViewById(view, id);
                                        if (footerView != null) {
                                            // Same pattern as the header: the nested bind runs as
                                            // soon as the footer view is found, so its failures
                                            // surface before the lists are looked up.
                                            CardItemBinding2 footerBinding = CardItemBinding2.bind(footerView);
                                            id = R.id.first_list;
                                            RecyclerView firstList = (RecyclerView) ViewBindings.findChildViewById(view, id);
                                            if (firstList != null) {
                                                id = R.id.second_summary;
                                                // Each StatusUpdateSummaryItem lookup is cast
                                                // directly. A view of another class under that id
                                                // raises ClassCastException rather than the
                                                // missing-id error.
                                                StatusUpdateSummaryItem secondSummary = (StatusUpdateSummaryItem) ViewBindings.findChildViewById(view, id);
                                                if (secondSummary != null) {
                                                    id = R.id.second_list;
                                                    RecyclerView secondList = (RecyclerView) ViewBindings.findChildViewById(view, id);
                                                    if (secondList != null) {
                                                        id = R.id.container_layout;
                                                        LinearLayout containerLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                        if (containerLayout != null) {
                                                            // The root is cast only after thirteen lookups
                                                            // succeed, so an absent child among them is reported
                                                            // first. A root that is not a PDSwipeRefreshLayout
                                                            // then throws ClassCastException here.
                                                            PDSwipeRefreshLayout refreshRoot = (PDSwipeRefreshLayout) view;
                                                            id = R.id.third_summary;
                                                            StatusUpdateSummaryItem thirdSummary = (StatusUpdateSummaryItem) ViewBindings.findChildViewById(view, id);
                                                            if (thirdSummary != null) {
                                                                id = R.id.summary_list_message_text;
                                                                TextView messageText = (TextView) ViewBindings.findChildViewById(view, id);
                                                                if (messageText != null) {
                                                                    id = R.id.detail_binding;
                                                                    View detailView = ViewBindings.findChildViewById(view, id);
                                                                    if (detailView != null) {
                                                                        // Last step of the chain: detailBinding is built
                                                                        // only when every earlier view was found, so the
                                                                        // constructor below gets no null argument.
                                                                        ButtonRowBinding detailBinding = ButtonRowBinding.bind(detailView);
                                                                        // refreshRoot is passed twice, filling both the root
                                                                        // parameter and the swipeLayout parameter.
                                                                        return new SummaryListBinding(
                                                                                refreshRoot,
                                                                                firstSummary,
                                                                                nameText,
                                                                                roleText,
                                                                                timeText,
                                                                                stateText,
                                                                                countText,
                                                                                headerBinding,
                                                                                actionsLayout,
                                                                                footerBinding,
                                                                                firstList,
                                                                                secondSummary,
                                                                                secondList,
                                                                                containerLayout,
                                                                                refreshRoot,
                                                                                thirdSummary,
                                                                                messageText,
                                                                                detailBinding);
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
                        }
                    }
                }
            }
        }
        // Example: if every view up to second_list exists but container_layout is absent, id was
        // last set to container_layout, so the decoded prefix is followed by that resource's name.
        // An exception thrown by one of the three nested bind calls leaves the method directly and
        // never reaches this line.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException(TextDecoder.decode("jOyhQ").concat(missingId));
    }
}

/*
 * Binds the swipe list layout: a swipe-refresh root holding an empty-state text, a list container,
 * header and footer texts and a RecyclerView. inflate builds it from swipe_list and calls bind.
 * bind resolves the children in order and casts the root after the RecyclerView is found. It
 * throws naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evmelin.android.ui.common.widget.PDSwipeRefreshLayout;

import app.R;
import app.strings.TextDecoder;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SwipeListBinding implements ViewBinding {
    private final PDSwipeRefreshLayout refreshRoot;
    public final TextView emptyText;
    public final LinearLayout listContainer;
    public final TextView headerText;
    public final RecyclerView itemList;
    /**
     * Same object as refreshRoot; bind passes the cast root for both parameters.
     */
    public final PDSwipeRefreshLayout swipeLayout;
    public final TextView footerText;

    private SwipeListBinding(PDSwipeRefreshLayout refreshRoot, TextView emptyText, LinearLayout listContainer,
            TextView headerText, RecyclerView itemList, PDSwipeRefreshLayout swipeLayout, TextView footerText) {
        this.refreshRoot = refreshRoot;
        this.emptyText = emptyText;
        this.listContainer = listContainer;
        this.headerText = headerText;
        this.itemList = itemList;
        this.swipeLayout = swipeLayout;
        this.footerText = footerText;
    }

    @Override
    public PDSwipeRefreshLayout getRoot() {
        return refreshRoot;
    }

    public static SwipeListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching. When attachToParent is true, the view is added before bind
        // runs, so a failed bind still leaves it in parent.
        View root = inflater.inflate(R.layout.swipe_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SwipeListBinding bind(View view) {
        // Text view with the status id and the first lookup; if it is missing, the message names
        // status.
        int id = R.id.status;
        TextView emptyText = (TextView) ViewBindings.findChildViewById(view, id);
        if (emptyText != null) {
            id = R.id.list_container;
            LinearLayout listContainer = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (listContainer != null) {
                id = R.id.swipe_list_header_text;
                TextView headerText = (TextView) ViewBindings.findChildViewById(view, id);
                if (headerText != null) {
                    id = R.id.swipe_list_item_list;
                    RecyclerView itemList = (RecyclerView) ViewBindings.findChildViewById(view, id);
                    if (itemList != null) {
                        // The root cast follows four successful lookups, so a wrong root type
                        // shows up as ClassCastException only when those children exist.
                        PDSwipeRefreshLayout refreshRoot = (PDSwipeRefreshLayout) view;
                        id = R.id.swipe_list_footer_text;
                        TextView footerText = (TextView) ViewBindings.findChildViewById(view, id);
                        if (footerText != null) {
                            return new SwipeListBinding(
                                    refreshRoot,
                                    emptyText,
                                    listContainer,
                                    headerText,
                                    itemList,
                                    refreshRoot,
                                    footerText);
                        }
                    }
                }
            }
        }
        // For instance, with the header text present but the RecyclerView absent, id holds
        // swipe_list_item_list here and that name is appended to the decoded prefix.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException(TextDecoder.decode("jOyq").concat(missingId));
    }
}

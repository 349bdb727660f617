/*
 * Binds the recycler list layout, a LinearLayout root holding a title, subtitle, icon, progress
 * bar, RecyclerView, an inner content layout and an included toolbar. bind resolves the children
 * in a fixed order and casts the root part-way through. It finishes by binding the toolbar subtree
 * through ItemCardBinding. inflate creates the tree from recycler_list and passes it to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.R;
import app.strings.TextDecoder;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerListBinding implements ViewBinding {
    private final LinearLayout rootLayout;
    /**
     * Found by id among the root's descendants, so unlike bodyLayout it is not the root object
     * itself.
     */
    public final LinearLayout contentLayout;
    public final TextView titleText;
    public final RecyclerView itemList;
    public final ImageView iconImage;
    public final TextView subtitleText;
    /**
     * Same object as rootLayout; bind passes the cast root for both.
     */
    public final LinearLayout bodyLayout;
    public final ProgressBar loadingBar;
    /**
     * A nested binding rather than a View, built by ItemCardBinding.bind from the view found under
     * the toolbar id.
     */
    public final ItemCardBinding toolbar;

    private RecyclerListBinding(LinearLayout rootLayout, LinearLayout contentLayout, TextView titleText,
            RecyclerView itemList, ImageView iconImage, TextView subtitleText, LinearLayout bodyLayout,
            ProgressBar loadingBar, ItemCardBinding toolbar) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.itemList = itemList;
        this.iconImage = iconImage;
        this.subtitleText = subtitleText;
        this.bodyLayout = bodyLayout;
        this.loadingBar = loadingBar;
        this.toolbar = toolbar;
    }

    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }

    public static RecyclerListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached and added afterwards, so a null parent is allowed only when
        // attachToParent is false.
        View root = inflater.inflate(R.layout.recycler_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RecyclerListBinding bind(View view) {
        int id = R.id.recycler_list_content_layout;
        LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (contentLayout != null) {
            id = R.id.recycler_list_title_text;
            TextView titleText = (TextView) ViewBindings.findChildViewById(view, id);
            if (titleText != null) {
                id = R.id.recycler_list_item_list;
                RecyclerView itemList = (RecyclerView) ViewBindings.findChildViewById(view, id);
                if (itemList != null) {
                    id = R.id.second_icon;
                    ImageView iconImage = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (iconImage != null) {
                        id = R.id.recycler_list_subtitle_text;
                        TextView subtitleText = (TextView) ViewBindings.findChildViewById(view, id);
                        if (subtitleText != null) {
                            // The root cast sits between lookups, so a wrong root type throws
                            // ClassCastException only after the first five children are found. A
                            // missing child earlier in the chain throws the NullPointerException
                            // below instead.
                            LinearLayout bodyLayout = (LinearLayout) view;
                            id = R.id.recycler_list_loading_bar;
                            ProgressBar loadingBar = (ProgressBar) ViewBindings.findChildViewById(view, id);
                            if (loadingBar != null) {
                                id = R.id.recycler_list_toolbar;
                                // Looked up as a plain View because it is passed to
                                // ItemCardBinding.bind rather than stored directly.
                                View toolbarView = ViewBindings.findChildViewById(view, id);
                                if (toolbarView != null) {
                                    // Any exception raised while binding the toolbar propagates
                                    // from this call and is not turned into this method's
                                    // missing-id message.
                                    ItemCardBinding toolbar = ItemCardBinding.bind(toolbarView);
                                    return new RecyclerListBinding(
                                            bodyLayout,
                                            contentLayout,
                                            titleText,
                                            itemList,
                                            iconImage,
                                            subtitleText,
                                            bodyLayout,
                                            loadingBar,
                                            toolbar);
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the last id assigned, which is the one whose lookup returned null. For
        // example, if the loading bar is missing, the message ends with recycler_list_loading_bar.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException(TextDecoder.decode("jOyt").concat(missingId));
    }
}

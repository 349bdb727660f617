/*
 * View binding for a toolbar-style row under a LinearLayout root. bind resolves nine children in a
 * set order, from the leading icon through the badge, and throws naming the first one absent.
 * inflate creates the layout unattached, optionally attaches it and binds it. inflateDefault is
 * inflate with no parent and no attachment.
 */
package app.ui.binding;

import com.evmelin.android.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evmelin.android.ui.common.widget.TextButtonView;

import app.strings.TextDecoder;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ToolbarRowBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView leadingIcon;
    public final ImageButton menuButton;
    public final ImageView trailingIcon;
    /**
     * The RelativeLayout with id text_block_container. The title and subtitle views are looked up
     * from the root separately, not through this container.
     */
    public final RelativeLayout contentContainer;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView detailView;
    public final TextButtonView actionView;
    public final TextView badgeView;

    /**
     * Ten parameters. The four TextView arguments (title, subtitle, detail, badge) are
     * distinguished only by position, so bind must pass them in this order.
     */
    private ToolbarRowBinding(LinearLayout root, ImageView leadingIcon, ImageButton menuButton, ImageView trailingIcon,
                          RelativeLayout contentContainer, TextView titleView, TextView subtitleView,
                          TextView detailView, TextButtonView actionView, TextView badgeView) {
        this.rootView = root;
        this.leadingIcon = leadingIcon;
        this.menuButton = menuButton;
        this.trailingIcon = trailingIcon;
        this.contentContainer = contentContainer;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.detailView = detailView;
        this.actionView = actionView;
        this.badgeView = badgeView;
    }

    public static ToolbarRowBinding bind(View view) {
        // i is set to each id just before its lookup, so on failure it names the view being
        // searched. For example, a row that has every view except top_right_text_button reports
        // that id, and top_right_badge_view is never checked.
        int i = R.id.leading_icon_image_view;
        ImageView leadingIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.leading_icon_image_view);
        if (leadingIcon != null) {
            i = R.id.menu_button;
            ImageButton menuButton = (ImageButton) ViewBindings.findChildViewById(view, R.id.menu_button);
            if (menuButton != null) {
                i = R.id.trailing_icon_image_view;
                ImageView trailingIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.trailing_icon_image_view);
                if (trailingIcon != null) {
                    i = R.id.text_block_container;
                    RelativeLayout contentContainer = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.text_block_container);
                    if (contentContainer != null) {
                        i = R.id.title_text_view;
                        TextView titleView = (TextView) ViewBindings.findChildViewById(view, R.id.title_text_view);
                        if (titleView != null) {
                            i = R.id.subtitle_text_view;
                            TextView subtitleView = (TextView) ViewBindings.findChildViewById(view, R.id.subtitle_text_view);
                            if (subtitleView != null) {
                                i = R.id.top_right_detail_text_view;
                                TextView detailView = (TextView) ViewBindings.findChildViewById(view, R.id.top_right_detail_text_view);
                                if (detailView != null) {
                                    i = R.id.top_right_text_button;
                                    // top_right_text_button is cast to TextButtonView. A view of
                                    // another type under that id throws ClassCastException rather
                                    // than the missing-view message.
                                    TextButtonView actionView = (TextButtonView) ViewBindings.findChildViewById(view, R.id.top_right_text_button);
                                    if (actionView != null) {
                                        i = R.id.top_right_badge_view;
                                        TextView badgeView = (TextView) ViewBindings.findChildViewById(view, R.id.top_right_badge_view);
                                        if (badgeView != null) {
                                            // The root is cast to LinearLayout only after all nine
                                            // children are found, so a wrong root type fails here.
                                            return new ToolbarRowBinding(
                                                    (LinearLayout) view,
                                                    leadingIcon,
                                                    menuButton,
                                                    trailingIcon,
                                                    contentContainer,
                                                    titleView,
                                                    subtitleView,
                                                    detailView,
                                                    actionView,
                                                    badgeView
                                                );
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the recorded id into
        // the full resource name in the message.
        throw new NullPointerException(TextDecoder.decode("jOyA").concat(view.getResources().getResourceName(i)));
    }

    /**
     * The null parent with no attachment means the root gets no parent-generated LayoutParams, and
     * the caller adds it to a hierarchy itself.
     */
    public static ToolbarRowBinding inflateDefault(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ToolbarRowBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                        boolean attachToParent) {
        // Always inflated unattached so the returned View is the row root; addView then attaches
        // it, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_toolbar_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}

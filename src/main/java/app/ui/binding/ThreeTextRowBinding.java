/*
 * Binds the three_text_row layout, a LinearLayout row with a divider and three text views. inflate
 * builds the tree, attaches it only on request and calls bind. bind resolves the four descendants
 * in order, throwing a NullPointerException with the first missing view's resource name.
 * contentContainer is the root itself, so it and getRoot return one object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;
import app.strings.TextDecoder;

public final class ThreeTextRowBinding implements ViewBinding {
    private final LinearLayout rootLayout;
    /**
     * Typed as plain View, so any view under the divider id passes the lookup.
     */
    public final View dividerView;
    public final TextView titleText;
    public final TextView detailText;
    public final TextView statusText;
    /**
     * Filled from the root rather than by an id lookup, so it shares its object with rootLayout.
     */
    public final LinearLayout contentContainer;

    private ThreeTextRowBinding(LinearLayout rootLayout, View dividerView,
                                TextView titleText, TextView detailText, TextView statusText,
                                LinearLayout contentContainer) {
        this.rootLayout = rootLayout;
        this.dividerView = dividerView;
        this.titleText = titleText;
        this.detailText = detailText;
        this.statusText = statusText;
        this.contentContainer = contentContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ThreeTextRowBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout parameters only. A true attachToParent with a null parent
        // throws from addView.
        View root = inflater.inflate(R.layout.three_text_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ThreeTextRowBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // The divider is checked first, so a row missing both the divider and the title
            // reports only three_text_row_divider_view.
            id = R.id.three_text_row_divider_view;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            id = R.id.three_text_row_title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.three_text_row_detail_text;
            TextView detailText = ViewBindings.findChildViewById(rootView, id);
            if (detailText == null) {
                break missingId;
            }

            id = R.id.three_text_row_status_text;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            // The cast runs after all four lookups. Its result is passed twice, as the root and as
            // contentContainer.
            LinearLayout contentContainer = (LinearLayout) rootView;
            return new ThreeTextRowBinding(contentContainer, dividerView, titleText, detailText,
                    statusText, contentContainer);
        }
        // Only a break leads here, so id is the failed lookup. Its full resource name follows the
        // TextDecoder prefix in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(TextDecoder.decode("jOyhF").concat(missingId));
    }
}

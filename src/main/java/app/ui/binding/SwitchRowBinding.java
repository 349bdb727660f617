/*
 * Binds an existing row layout with a toggle switch, a title and a detail text. Only bind is
 * provided, so the caller inflates the tree itself. bind casts the root first, then looks up the
 * three children in order and throws naming the first missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import app.R;
import app.strings.TextDecoder;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SwitchRowBinding implements ViewBinding {
    private final LinearLayout rootLayout;
    /**
     * Same object as rootLayout, because bind passes the root for both.
     */
    public final LinearLayout rowLayout;
    public final Switch toggle;
    public final TextView titleText;
    public final TextView detailText;

    private SwitchRowBinding(LinearLayout rootLayout, LinearLayout rowLayout, Switch toggle, TextView titleText,
            TextView detailText) {
        this.rootLayout = rootLayout;
        this.rowLayout = rowLayout;
        this.toggle = toggle;
        this.titleText = titleText;
        this.detailText = detailText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }

    public static SwitchRowBinding bind(View view) {
        LinearLayout rootLayout = (LinearLayout) view;
        int id = R.id.toggle;
        Switch toggle = (Switch) ViewBindings.findChildViewById(view, id);
        if (toggle != null) {
            id = R.id.switch_row_title_text;
            TextView titleText = (TextView) ViewBindings.findChildViewById(view, id);
            if (titleText != null) {
                id = R.id.switch_row_detail_text;
                TextView detailText = (TextView) ViewBindings.findChildViewById(view, id);
                if (detailText != null) {
                    // Reached only when all three lookups returned non-null views.
                    return new SwitchRowBinding(rootLayout, rootLayout, toggle, titleText, detailText);
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        // With the toggle and title found but no detail text, id holds switch_row_detail_text and
        // that name is appended.
        throw new NullPointerException(TextDecoder.decode("jOyhC").concat(missingId));
    }
}

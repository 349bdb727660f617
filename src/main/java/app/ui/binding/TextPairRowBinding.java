/*
 * Binds the text_pair_row layout, a LinearLayout row with a label, a value and a divider. inflate
 * builds the tree, attaches it only on request and then calls bind. bind resolves the three views
 * in order and throws a NullPointerException ending in the first missing view's resource name.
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

public final class TextPairRowBinding implements ViewBinding {
    private final LinearLayout rootRow;
    public final TextView labelText;
    public final TextView valueText;
    /**
     * Typed as plain View, so any kind of view under the divider id satisfies the lookup.
     */
    public final View dividerView;

    private TextPairRowBinding(LinearLayout rootRow, TextView labelText,
                               TextView valueText, View dividerView) {
        this.rootRow = rootRow;
        this.labelText = labelText;
        this.valueText = valueText;
        this.dividerView = dividerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootRow;
    }

    @NonNull
    public static TextPairRowBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout parameters only. A true attachToParent with a null parent
        // throws from addView on the next step.
        View root = inflater.inflate(R.layout.text_pair_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextPairRowBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // With both the label and the value missing, only text_pair_row_label_text is
            // reported, because the lookups stop at the first miss.
            id = R.id.text_pair_row_label_text;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            id = R.id.text_pair_row_value_text;
            TextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            id = R.id.text_pair_row_divider_view;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            // The root cast is the last step, so a non-LinearLayout root is caught only after all
            // three lookups pass.
            return new TextPairRowBinding((LinearLayout) rootView, labelText, valueText, dividerView);
        }
        // Only a break leads here, so id holds the failed lookup. Its full resource name is
        // appended after the TextDecoder prefix.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(TextDecoder.decode("jOyhp").concat(missingId));
    }
}

/*
 * Binds a text row layout, a LinearLayout root with one TextView child found by the id label,
 * created either by inflate from R.layout.text_row or by bind on an existing view.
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

import com.evmelin.android.R;

import app.strings.TextDecoder;

public final class TextRowBinding
        implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView label;

    private TextRowBinding(@NonNull LinearLayout rootView, @NonNull TextView label) {
        this.rootView = rootView;
        this.label = label;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TextRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false and added by hand, so a true attachToParent requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.text_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextRowBinding bind(@NonNull View rootView) {
        // A single lookup, so the failure check is inline; the NullPointerException message ends
        // with the resource name of R.id.label.
        int id = R.id.label;
        TextView label = ViewBindings.findChildViewById(rootView, id);
        if (label == null) {
            String missingId = TextDecoder.decode("jOyj").concat(rootView.getResources()
                    .getResourceName(id));
            throw new NullPointerException(missingId);
        }

        // A root that is not a LinearLayout throws ClassCastException here, after the label has
        // been found.
        return new TextRowBinding((LinearLayout) rootView, label);
    }
}

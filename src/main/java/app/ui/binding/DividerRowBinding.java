/*
 * Binds a divider row layout. inflate builds the view tree from R.layout.divider_row and hands it
 * to bind, which finds the label and separator children by id and wraps them with the LinearLayout
 * root. A missing child stops bind with a NullPointerException naming that id.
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

public final class DividerRowBinding
        implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView label;

    @NonNull
    public final View separator;

    private DividerRowBinding(@NonNull LinearLayout rootView, @NonNull TextView label,
            @NonNull View separator) {
        this.rootView = rootView;
        this.label = label;
        this.separator = separator;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DividerRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and then adding by hand lets parent supply layout params
        // while attachment follows attachToParent. When attachToParent is true, parent must not be
        // null, since addView is called on it.
        View root = inflater.inflate(R.layout.divider_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DividerRowBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id left in id.
        int id;
        missingId: {
            // Lookups run in this order, so if both views are missing only row_label is reported.
            id = R.id.row_label;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            id = R.id.separator;
            View separator = ViewBindings.findChildViewById(rootView, id);
            if (separator == null) {
                break missingId;
            }

            return new DividerRowBinding((LinearLayout) rootView, label, separator);
        }
        // The message is a decoded prefix followed by the full resource name of the id that was
        // not found.
        String missingId = TextDecoder.decode("jOyB").concat(rootView.getResources()
                .getResourceName(id));
        throw new NullPointerException(missingId);
    }
}

/*
 * Binds a layout whose root is itself the label TextView, so there are no child lookups. rootText
 * and labelText hold the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.R;
import app.strings.TextDecoder;

import androidx.viewbinding.ViewBinding;

public final class LabelBinding implements ViewBinding {
    private final TextView rootText;
    public final TextView labelText;

    private LabelBinding(TextView rootText, TextView labelText) {
        this.rootText = rootText;
        this.labelText = labelText;
    }

    @Override
    public TextView getRoot() {
        return rootText;
    }

    public static LabelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.label, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LabelBinding bind(View view) {
        // A null view throws with only the decoded message, since there is no resource id to name.
        // A root that is not a TextView fails at the cast below with ClassCastException.
        if (view == null) {
            throw new NullPointerException(TextDecoder.decode("jOyd"));
        }

        TextView labelText = (TextView) view;
        return new LabelBinding(labelText, labelText);
    }
}

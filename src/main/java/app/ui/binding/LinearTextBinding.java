/*
 * Binds a LinearLayout root with one text child, and exposes the root as both rootView and
 * container. bind finds the text by the item_with_icon_subtitle_text id or throws a
 * NullPointerException naming that id. inflate builds the tree from the linear_text layout before
 * binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;
import app.strings.TextDecoder;

public final class LinearTextBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final LinearLayout container;

    public final TextView label;

    private LinearTextBinding(LinearLayout rootView, LinearLayout container, TextView label) {
        this.rootView = rootView;
        this.container = container;
        this.label = label;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static LinearTextBinding bind(View view) {
        LinearLayout container = (LinearLayout) view;
        // A single lookup needs no tracked id, so the same constant goes to getResourceName when
        // the child is absent. The field name label does not match that id.
        TextView label = (TextView) ViewBindings.findChildViewById(view, R.id.item_with_icon_subtitle_text);
        if (label == null) {
            String resourceName = view.getResources().getResourceName(R.id.item_with_icon_subtitle_text);
            throw new NullPointerException(TextDecoder.decode("jOyjR").concat(resourceName));
        }
        return new LinearTextBinding(container, container, label);
    }

    public static LinearTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.linear_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }
}

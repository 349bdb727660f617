/*
 * Binds the triple_icon_row layout: a LinearLayout root holding three sub-layouts, each paired
 * with an ImageView. inflate builds the hierarchy and passes it to bind, which performs all six
 * lookups and checks them in one combined condition. bind names the first missing id in the order
 * first layout, first icon, second layout, second icon, third layout, third icon. Otherwise it
 * returns a binding that keeps the root cast to LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;
import app.strings.TextDecoder;

/**
 * ViewBinding for a row of three layouts, each with an icon.
 */
public final class TripleIconRowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each of the six views is searched for from the root, not from the sub-layout it sits beside.
     */
    @NonNull
    public final LinearLayout firstLayout;

    @NonNull
    public final ImageView firstIcon;

    @NonNull
    public final LinearLayout secondLayout;

    /**
     * Looked up by triple_icon_row_second_icon, while the first icon uses the unprefixed
     * first_icon id.
     */
    @NonNull
    public final ImageView secondIcon;

    @NonNull
    public final LinearLayout thirdLayout;

    @NonNull
    public final ImageView thirdIcon;

    private TripleIconRowBinding(
        @NonNull LinearLayout rootView,
        @NonNull LinearLayout firstLayout,
        @NonNull ImageView firstIcon,
        @NonNull LinearLayout secondLayout,
        @NonNull ImageView secondIcon,
        @NonNull LinearLayout thirdLayout,
        @NonNull ImageView thirdIcon
    ) {
        this.rootView = rootView;
        this.firstLayout = firstLayout;
        this.firstIcon = firstIcon;
        this.secondLayout = secondLayout;
        this.secondIcon = secondIcon;
        this.thirdLayout = thirdLayout;
        this.thirdIcon = thirdIcon;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TripleIconRowBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // Inflation always passes false. When attachToParent is true, addView attaches the view
        // afterwards and needs a non-null parent.
        View root = inflater.inflate(R.layout.triple_icon_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TripleIconRowBinding bind(@NonNull View rootView) {
        // All six lookups run before any check, so bind scans for every view even when an early
        // one is missing.
        LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, R.id.first_layout);
        ImageView firstIcon = ViewBindings.findChildViewById(rootView, R.id.first_icon);
        LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, R.id.second_layout);
        ImageView secondIcon = ViewBindings.findChildViewById(rootView, R.id.triple_icon_row_second_icon);
        LinearLayout thirdLayout = ViewBindings.findChildViewById(rootView, R.id.third_layout);
        ImageView thirdIcon = ViewBindings.findChildViewById(rootView, R.id.triple_icon_row_third_icon);

        if (firstLayout == null || firstIcon == null || secondLayout == null || secondIcon == null || thirdLayout == null || thirdIcon == null) {
            String missingId;
            // If the second layout and the third icon are both missing, this chain reaches
            // second_layout first and names only that.
            if (firstLayout == null) {
                missingId = rootView.getResources().getResourceName(R.id.first_layout);
            } else if (firstIcon == null) {
                missingId = rootView.getResources().getResourceName(R.id.first_icon);
            } else if (secondLayout == null) {
                missingId = rootView.getResources().getResourceName(R.id.second_layout);
            } else if (secondIcon == null) {
                missingId = rootView.getResources().getResourceName(R.id.triple_icon_row_second_icon);
            } else if (thirdLayout == null) {
                missingId = rootView.getResources().getResourceName(R.id.third_layout);
            } else {
                missingId = rootView.getResources().getResourceName(R.id.triple_icon_row_third_icon);
            }
            // The message is a fixed decoded prefix followed by the chosen id's full resource
            // name.
            throw new NullPointerException(TextDecoder.decode("jOyjZ").concat(missingId));
        }

        // The root cast runs after the combined check, so missing children are reported ahead of a
        // wrong root type.
        return new TripleIconRowBinding(
            (LinearLayout) rootView,
            firstLayout,
            firstIcon,
            secondLayout,
            secondIcon,
            thirdLayout,
            thirdIcon
        );
    }
}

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

import app.strings.TextDecoder;

/**
 * ViewBinding for a row of three layouts, each with an icon.
 */
public final class TripleIconRowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout firstLayout;

    @NonNull
    public final ImageView firstIcon;

    @NonNull
    public final LinearLayout secondLayout;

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
        // The inflater returns the layout root, not the parent. parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(2131558764, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * All six views are looked up before any check. A failure reports only the first missing one,
     * in the order first layout, first icon, second layout, second icon, third layout, third icon.
     */
    @NonNull
    public static TripleIconRowBinding bind(@NonNull View rootView) {
        LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, 2131362236);
        ImageView firstIcon = ViewBindings.findChildViewById(rootView, 2131362237);
        LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, 2131362559);
        ImageView secondIcon = ViewBindings.findChildViewById(rootView, 2131362560);
        LinearLayout thirdLayout = ViewBindings.findChildViewById(rootView, 2131363288);
        ImageView thirdIcon = ViewBindings.findChildViewById(rootView, 2131363289);

        // Any single null aborts binding, and no partial binding is returned.
        if (firstLayout == null || firstIcon == null || secondLayout == null || secondIcon == null || thirdLayout == null || thirdIcon == null) {
            String missingId;
            if (firstLayout == null) {
                missingId = rootView.getResources().getResourceName(2131362236);
            } else if (firstIcon == null) {
                missingId = rootView.getResources().getResourceName(2131362237);
            } else if (secondLayout == null) {
                missingId = rootView.getResources().getResourceName(2131362559);
            } else if (secondIcon == null) {
                missingId = rootView.getResources().getResourceName(2131362560);
            } else if (thirdLayout == null) {
                missingId = rootView.getResources().getResourceName(2131363288);
            } else {
                missingId = rootView.getResources().getResourceName(2131363289);
            }
            // The decoded prefix is followed by the full resource name of the missing id.
            throw new NullPointerException(TextDecoder.decode("jOyjZ").concat(missingId));
        }

        // The cast runs only after every child is found. A root that is not a LinearLayout throws
        // ClassCastException here.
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

/*
 * Binds the horizontal_scroll layout: a HorizontalScrollView root with one LinearLayout below it
 * under the details id. The one-argument inflate forwards to the three-argument one with a null
 * parent and no attaching. That one inflates, optionally adds the view to the parent and calls
 * bind. bind checks the lookup and casts the root only when building the result.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;
import app.strings.TextDecoder;

/**
 * ViewBinding for a horizontally scrollable bar.
 * Root view is a HorizontalScrollView with a container layout.
 */
public final class HorizontalScrollBinding implements ViewBinding {
    @NonNull
    private final HorizontalScrollView rootView;

    @NonNull
    public final LinearLayout contentLayout;

    private HorizontalScrollBinding(
        @NonNull HorizontalScrollView rootView,
        @NonNull LinearLayout contentLayout
    ) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
    }

    @Override
    @NonNull
    public HorizontalScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static HorizontalScrollBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent no layout parameters come from a container, and passing false keeps
        // addView from being called on the null parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HorizontalScrollBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // The parent only shapes layout parameters here; addView does any attaching and needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.horizontal_scroll, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HorizontalScrollBinding bind(@NonNull View rootView) {
        // Held as contentLayout although its id is details.
        LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, R.id.details);
        if (contentLayout == null) {
            throw new NullPointerException(TextDecoder.decode("jOyp").concat(rootView.getResources().getResourceName(R.id.details)));
        }

        // The cast comes after the null check, so a missing child is reported before a wrong root
        // type.
        return new HorizontalScrollBinding(
            (HorizontalScrollView) rootView,
            contentLayout
        );
    }
}

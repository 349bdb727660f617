/*
 * Binds the tabs layout, a FrameLayout root with one TabLayout child. Both inflate overloads
 * create the view and pass it to bind. bind throws, naming the TabLayout id's resource, if that
 * child is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.tabs.TabLayout;
import com.evmelin.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.strings.TextDecoder;

/**
 * View binding for the layout containing a TabLayout.
 */
public final class TabsBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootLayout;

    @NonNull
    public final TabLayout tabLayout;

    private TabsBinding(
            @NonNull FrameLayout rootLayout,
            @NonNull TabLayout tabLayout) {
        this.rootLayout = rootLayout;
        this.tabLayout = tabLayout;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static TabsBinding bind(@NonNull View rootView) {
        TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, R.id.tabLayout);
        if (tabLayout == null) {
            String name = rootView.getResources().getResourceName(R.id.tabLayout);
            // The message is a decoded prefix followed by the full resource name of
            // R.id.tabLayout.
            throw new NullPointerException(TextDecoder.decode("jOyI").concat(name));
        }
        // The FrameLayout cast comes after the lookup, so a root of another type throws
        // ClassCastException only once the TabLayout is found.
        return new TabsBinding((FrameLayout) rootView, tabLayout);
    }

    @NonNull
    public static TabsBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates a view with no parent, so no parent layout params apply.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TabsBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attach) {
        // attachToRoot false returns the FrameLayout itself for bind. attach true requires a
        // non-null parent.
        View rootView = inflater.inflate(R.layout.tabs, parent, false);
        if (attach) {
            parent.addView(rootView);
        }
        return TabsBinding.bind(rootView);
    }
}

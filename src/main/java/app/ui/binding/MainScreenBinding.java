/*
 * Binds the main screen layout, whose root is a CoordinatorLayout, to five children: bottom
 * navigation, a ViewStub, a fragment container, a ConstraintLayout and a toolbar. inflate builds
 * R.layout.main_screen, optionally attaches it, and passes it to bind. bind finds each child by id
 * in a fixed order and builds the binding only when all five are present. The first missing id
 * becomes a NullPointerException whose message ends with that id's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.evmelin.android.R;

import app.strings.TextDecoder;

public final class MainScreenBinding
        implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final BottomNavigationView bottomNavigation;

    /**
     * Holds the ViewStub as found at bind time. ViewStub.inflate replaces the stub in its parent,
     * and after that this field still refers to the stub, not to the inflated view.
     */
    @NonNull
    public final ViewStub stub;

    /**
     * Looked up with R.id.main_layout, not with an id named after the field.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final FragmentContainerView fragmentContainer;

    @NonNull
    public final Toolbar toolbar;

    private MainScreenBinding(@NonNull CoordinatorLayout rootView,
            @NonNull BottomNavigationView bottomNavigation,
            @NonNull ViewStub stub, @NonNull FragmentContainerView fragmentContainer,
            @NonNull ConstraintLayout contentLayout, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.bottomNavigation = bottomNavigation;
        this.stub = stub;
        this.contentLayout = contentLayout;
        this.fragmentContainer = fragmentContainer;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainScreenBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attachment, so the caller must place getRoot() into a window or
        // container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainScreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.main_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainScreenBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id left in id.
        int id;
        missingId: {
            id = R.id.bottom_navigation;
            BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
            if (bottomNavigation == null) {
                break missingId;
            }

            id = R.id.stub;
            // The stub must still be in the tree when bind runs. A stub that was already inflated
            // has removed itself from its parent, so the lookup breaks out here.
            ViewStub stub = ViewBindings.findChildViewById(rootView, id);
            if (stub == null) {
                break missingId;
            }

            id = R.id.fragment_container;
            FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }

            id = R.id.main_layout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The cast requires the root to be a CoordinatorLayout; any other root type throws
            // ClassCastException rather than producing the message below.
            return new MainScreenBinding((CoordinatorLayout) rootView, bottomNavigation, stub,
                    fragmentContainer, contentLayout, toolbar
            );
        }
        // Reached only by break, with id naming the first absent view. For example, if only the
        // toolbar is missing, id is R.id.toolbar.
        String missingId = TextDecoder.decode("jOyhz").concat(rootView.getResources()
                .getResourceName(id));
        throw new NullPointerException(missingId);
    }
}

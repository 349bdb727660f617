/*
 * Holds typed references to the views of the button_row layout, so callers can reach them without
 * their own lookups. Either inflate overload creates the layout and hands its root to bind. bind
 * resolves eight child views by id in a fixed order and builds the binding only when every one is
 * present; otherwise it throws, naming the resource of the first missing id. The root LinearLayout
 * is stored twice: once as the value getRoot returns and once as contentLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evmelin.android.R;
import com.evmelin.android.ui.common.widget.TextButtonView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.strings.TextDecoder;

/**
 * View binding for a row with an icon, a close button, a text button and several texts.
 */
public final class ButtonRowBinding2 implements ViewBinding {
    /**
     * Returned by getRoot; bind passes this same view to contentLayout as well.
     */
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final ImageButton closeButton;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final LinearLayout leftLayout;

    @NonNull
    public final LinearLayout rightLayout;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextButtonView actionView;

    /**
     * Only bind calls this, after checking every child for null. The parameter order differs from
     * the field order, so arguments must line up with the parameter names by position.
     */
    private ButtonRowBinding2(
            @NonNull LinearLayout rootLayout,
            @NonNull LinearLayout contentLayout,
            @NonNull ImageButton closeButton,
            @NonNull ImageView iconImage,
            @NonNull TextButtonView actionView,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText,
            @NonNull LinearLayout leftLayout,
            @NonNull LinearLayout rightLayout,
            @NonNull TextView footerText) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.closeButton = closeButton;
        this.iconImage = iconImage;
        this.actionView = actionView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.footerText = footerText;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static ButtonRowBinding2 bind(@NonNull View rootView) {
        // The root itself is cast, not searched for. A root of any other type throws
        // ClassCastException before any child lookup runs.
        LinearLayout contentLayout = (LinearLayout) rootView;

        // id is overwritten before each lookup, so when one returns null, the code after the
        // nesting can report exactly that id.
        int id = R.id.rowCloseButton;
        // findChildViewById searches only beneath rootView and returns null when no descendant has
        // the id, which sends control to the throw below.
        ImageButton closeButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
        if (closeButton != null) {

            id = R.id.rowIcon;
            ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconImage != null) {

                id = R.id.rowAction;
                TextButtonView actionView = (TextButtonView) ViewBindings.findChildViewById(rootView, id);
                if (actionView != null) {

                    id = R.id.rowTitle;
                    TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (titleText != null) {

                        id = R.id.rowSubtitle;
                        TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (subtitleText != null) {

                            id = R.id.rowLeftLayout;
                            LinearLayout leftLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                            if (leftLayout != null) {

                                id = R.id.rowRightLayout;
                                LinearLayout rightLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                if (rightLayout != null) {

                                    // This is the last lookup, so reaching the constructor means
                                    // all eight children exist. For example, if rowTitle is
                                    // absent, id still equals R.id.rowTitle when control falls out
                                    // of the nesting.
                                    id = R.id.rowFooter;
                                    TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (footerText != null) {
                                        return new ButtonRowBinding2(
                                                contentLayout,
                                                contentLayout,
                                                closeButton,
                                                iconImage,
                                                actionView,
                                                titleText,
                                                subtitleText,
                                                leftLayout,
                                                rightLayout,
                                                footerText);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // id now holds the first view that could not be found
        String missingId = rootView.getResources().getResourceName(id);
        // getResourceName gives the full package:type/entry name of the missing id, which is
        // appended to a decoded prefix.
        throw new NullPointerException(TextDecoder.decode("jOyO").concat(missingId));
    }

    @NonNull
    public static ButtonRowBinding2 inflate(@NonNull LayoutInflater inflater) {
        // Creates a row with no parent, so no parent layout params apply.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ButtonRowBinding2 inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attach) {
        // With attachToRoot false, inflate returns the new row rather than the parent, and bind
        // needs the row. A given parent still supplies layout params.
        View rootView = inflater.inflate(R.layout.button_row, parent, false);
        // attach true needs a non-null parent, because addView is called on it directly.
        if (attach) {
            parent.addView(rootView);
        }
        return ButtonRowBinding2.bind(rootView);
    }
}

/*
 * View binding for the constraint card layout. bind checks four required children in a fixed order
 * and builds the binding only when all are found. inflate inflates the layout unattached, attaches
 * it if asked, and hands the root to bind. getRoot returns the ConstraintLayout root.
 */
package app.ui.binding;

import com.evmelin.android.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.strings.TextDecoder;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ConstraintCardBinding implements ViewBinding {

    public final Button actionButton;
    private final ConstraintLayout rootView;
    public final ImageView iconView;
    public final TextView subtitleView;
    public final TextView titleView;

    private ConstraintCardBinding(ConstraintLayout constraintLayout, TextView titleView2,
                                  ImageView iconView2, TextView subtitleView2, Button actionButton2) {
        this.rootView = constraintLayout;
        this.titleView = titleView2;
        this.iconView = iconView2;
        this.subtitleView = subtitleView2;
        this.actionButton = actionButton2;
    }

    public static ConstraintCardBinding bind(View view) {
        // i holds the id being searched, so a failed lookup names exactly that view. For example,
        // if subtext_view and title_view are found but card_title_text_view is not, the message
        // ends with card_title_text_view's resource name and action_button is never checked.
        int i = R.id.subtext_view;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.subtext_view);
        if (textView != null) {
            i = R.id.title_view;
            // The view with id title_view is cast to ImageView and ends up in iconView, not in
            // titleView.
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.title_view);
            if (imageView != null) {
                i = R.id.card_title_text_view;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.card_title_text_view);
                if (textView2 != null) {
                    i = R.id.action_button;
                    Button button = (Button) ViewBindings.findChildViewById(view, R.id.action_button);
                    if (button != null) {
                        // Argument order differs from lookup order: card_title_text_view goes to
                        // titleView and subtext_view goes to subtitleView. The two TextView
                        // parameters are told apart only by position.
                        return new ConstraintCardBinding((ConstraintLayout) view, textView2, imageView, textView, button);
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the recorded id into its
        // full name for the message.
        String missingId = view.getResources().getResourceName(i);
        throw new NullPointerException(TextDecoder.decode("jOyhX").concat(missingId));
    }

    public static ConstraintCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                boolean attachToParent) {
        // Inflated unattached so bind receives the layout root. addView needs a non-null parent
        // whenever attachToParent is true.
        View root = inflater.inflate(R.layout.layout_constraint_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}

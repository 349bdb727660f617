package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evmelin.android.ui.common.widget.PillListView;

import app.strings.TextDecoder;

/**
 * Binds a LinearLayout root with ten required children. A missing child at any point in the chain
 * makes bind throw.
 */
public final class LinearPillBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView nameText;

    public final TextView emailText;

    public final TextView phoneText;

    /**
     * PillListView is a custom view. The lookup casts to it, so a standard view under this id
     * throws ClassCastException.
     */
    public final PillListView pills;

    public final TextView roleText;

    public final TextView statusLabel;

    /**
     * divider is typed as View, so any view type under its id is accepted.
     */
    public final View divider;

    public final TextView dateText;

    public final TextView timeText;

    public final TextView notesText;

    private LinearPillBinding(LinearLayout rootView,
            TextView nameText,
            TextView emailText,
            TextView phoneText,
            PillListView pills,
            TextView roleText,
            TextView statusLabel,
            View divider,
            TextView dateText,
            TextView timeText,
            TextView notesText) {
        this.rootView = rootView;
        this.nameText = nameText;
        this.emailText = emailText;
        this.phoneText = phoneText;
        this.pills = pills;
        this.roleText = roleText;
        this.statusLabel = statusLabel;
        this.divider = divider;
        this.dateText = dateText;
        this.timeText = timeText;
        this.notesText = notesText;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * The lookup order matches the field order. With ten nested lookups, only the first missing
     * child is reported, and the ones after it are never searched.
     */
    public static LinearPillBinding bind(View view) {
        // id of the child being looked up, reported if it is missing
        int id = 2131362251;
        TextView nameText = (TextView) ViewBindings.findChildViewById(view, 2131362251);
        if (nameText != null) {
            id = 2131362544;
            TextView emailText = (TextView) ViewBindings.findChildViewById(view, 2131362544);
            if (emailText != null) {
                id = 2131362545;
                TextView phoneText = (TextView) ViewBindings.findChildViewById(view, 2131362545);
                if (phoneText != null) {
                    id = 2131362910;
                    // A null result stops the chain here. A wrong type throws ClassCastException
                    // instead of reporting through id.
                    PillListView pills = (PillListView) ViewBindings.findChildViewById(view, 2131362910);
                    if (pills != null) {
                        id = 2131363000;
                        TextView roleText = (TextView) ViewBindings.findChildViewById(view, 2131363000);
                        if (roleText != null) {
                            id = 2131363001;
                            TextView statusLabel = (TextView) ViewBindings.findChildViewById(view, 2131363001);
                            if (statusLabel != null) {
                                id = 2131363206;
                                // No cast is made here, so this lookup fails only when the id is
                                // absent.
                                View divider = ViewBindings.findChildViewById(view, 2131363206);
                                if (divider != null) {
                                    id = 2131363220;
                                    TextView dateText = (TextView) ViewBindings.findChildViewById(view, 2131363220);
                                    if (dateText != null) {
                                        id = 2131363365;
                                        TextView timeText = (TextView) ViewBindings.findChildViewById(view, 2131363365);
                                        if (timeText != null) {
                                            id = 2131363374;
                                            TextView notesText = (TextView) ViewBindings.findChildViewById(view,
                                                    2131363374);
                                            if (notesText != null) {
                                                // The root is cast to LinearLayout only after all
                                                // ten children were found.
                                                return new LinearPillBinding((LinearLayout) view, nameText, emailText,
                                                        phoneText, pills, roleText, statusLabel, divider, dateText,
                                                        timeText, notesText);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        // id always names the child whose lookup returned null.
        throw new NullPointerException(TextDecoder.decode("jOyhW").concat(resourceName));
    }

    /**
     * The root is neither parented nor attached, so it gets no layout params from a parent. The
     * caller must add it to a hierarchy.
     */
    public static LinearPillBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LinearPillBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with false makes inflate return the new root. Attaching happens only through
        // addView below.
        View root = inflater.inflate(2131559179, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }
}

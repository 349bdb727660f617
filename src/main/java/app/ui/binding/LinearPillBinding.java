/*
 * Holds typed references to ten children of a LinearLayout root: texts for name, email, phone,
 * role, status, date, time and notes, a PillListView and a separator view. Both inflate overloads
 * build the tree from the linear_pill layout and pass it to bind. bind searches the ten children
 * in a fixed order and builds the immutable holder only if every search succeeds. The first failed
 * search ends the chain and is reported by resource name in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evmelin.android.ui.common.widget.PillListView;

import app.R;
import app.strings.TextDecoder;

public final class LinearPillBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView nameText;

    public final TextView emailText;

    public final TextView phoneText;

    public final PillListView pills;

    public final TextView roleText;

    public final TextView statusLabel;

    /**
     * Typed as a plain View because bind does not cast the separator, so any view type under the
     * detail_rows_separator id is accepted.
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
     * Ten nested lookups, each guarded by the one before, with id updated before every search so
     * that a failure reports the first missing child. For example, if name, email and phone are
     * found but pills is missing, id stays at the pills id and role through notes are never
     * searched.
     */
    public static LinearPillBinding bind(View view) {
        // id of the child being looked up, reported if it is missing
        int id = R.id.card_row_title_text;
        // nameText comes from the card_row_title_text id and notesText from the subtitle id. The
        // field names and ids differ, and error messages use the id names.
        TextView nameText = (TextView) ViewBindings.findChildViewById(view, R.id.card_row_title_text);
        if (nameText != null) {
            id = R.id.email_text;
            TextView emailText = (TextView) ViewBindings.findChildViewById(view, R.id.email_text);
            if (emailText != null) {
                id = R.id.phone_text;
                TextView phoneText = (TextView) ViewBindings.findChildViewById(view, R.id.phone_text);
                if (phoneText != null) {
                    id = R.id.pills;
                    // The cast to PillListView throws ClassCastException if a view of another type
                    // carries the pills id; the other typed lookups behave the same way.
                    PillListView pills = (PillListView) ViewBindings.findChildViewById(view, R.id.pills);
                    if (pills != null) {
                        id = R.id.role_text;
                        TextView roleText = (TextView) ViewBindings.findChildViewById(view, R.id.role_text);
                        if (roleText != null) {
                            id = R.id.status_label;
                            TextView statusLabel = (TextView) ViewBindings.findChildViewById(view, R.id.status_label);
                            if (statusLabel != null) {
                                id = R.id.detail_rows_separator;
                                View divider = ViewBindings.findChildViewById(view, R.id.detail_rows_separator);
                                if (divider != null) {
                                    id = R.id.linear_pill_date_text;
                                    TextView dateText = (TextView) ViewBindings.findChildViewById(view, R.id.linear_pill_date_text);
                                    if (dateText != null) {
                                        id = R.id.time_text;
                                        TextView timeText = (TextView) ViewBindings.findChildViewById(view, R.id.time_text);
                                        if (timeText != null) {
                                            id = R.id.subtitle;
                                            TextView notesText = (TextView) ViewBindings.findChildViewById(view,
                                                    R.id.subtitle);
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
        throw new NullPointerException(TextDecoder.decode("jOyhW").concat(resourceName));
    }

    public static LinearPillBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is inflated unattached, added to parent only when attachToParent is true, and then
     * bound. In that case parent must be non-null, or addView throws NullPointerException.
     */
    public static LinearPillBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.linear_pill, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }
}

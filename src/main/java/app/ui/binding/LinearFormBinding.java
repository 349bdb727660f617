/*
 * Collects seven children of a LinearLayout form: two buttons, a header, an input field, a hint, a
 * footer layout and a footer text. inflate creates the tree from the linear_form layout, may add
 * it to the parent, and calls bind. bind resolves the children in declaration order and builds the
 * holder only if all of them are found. The first child not found halts the search, and its
 * resource name is appended to the text from TextDecoder.decode in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;
import app.strings.TextDecoder;

public final class LinearFormBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final Button firstButton;

    public final Button secondButton;

    public final TextView headerText;

    public final EditText inputField;

    public final TextView hintText;

    public final LinearLayout footer;

    public final TextView footerText;

    private LinearFormBinding(LinearLayout rootView,
            Button firstButton,
            Button secondButton,
            TextView headerText,
            EditText inputField,
            TextView hintText,
            LinearLayout footer,
            TextView footerText) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.headerText = headerText;
        this.inputField = inputField;
        this.hintText = hintText;
        this.footer = footer;
        this.footerText = footerText;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Lookups are nested, so a later child is searched only after the earlier ones were found. id
     * is overwritten just before each search, so when the chain breaks it names the child that
     * returned null. For example, if both buttons and the header are found but the input field is
     * missing, id is linear_form_input_field and the hint, footer and footer text are never
     * searched.
     */
    public static LinearFormBinding bind(View view) {
        // id of the child being looked up, reported if it is missing
        int id = R.id.first_button;
        Button firstButton = (Button) ViewBindings.findChildViewById(view, R.id.first_button);
        if (firstButton != null) {
            id = R.id.second_button;
            Button secondButton = (Button) ViewBindings.findChildViewById(view, R.id.second_button);
            if (secondButton != null) {
                id = R.id.linear_form_header_text;
                TextView headerText = (TextView) ViewBindings.findChildViewById(view, R.id.linear_form_header_text);
                if (headerText != null) {
                    id = R.id.linear_form_input_field;
                    EditText inputField = (EditText) ViewBindings.findChildViewById(view, R.id.linear_form_input_field);
                    if (inputField != null) {
                        id = R.id.hint_text;
                        TextView hintText = (TextView) ViewBindings.findChildViewById(view, R.id.hint_text);
                        if (hintText != null) {
                            id = R.id.footer;
                            // The footer is a LinearLayout like the root. findChildViewById
                            // searches the root's descendants, not the root itself, so this
                            // returns the nested layout rather than the root.
                            LinearLayout footer = (LinearLayout) ViewBindings.findChildViewById(view, R.id.footer);
                            if (footer != null) {
                                id = R.id.linear_form_footer_text;
                                TextView footerText = (TextView) ViewBindings.findChildViewById(view, R.id.linear_form_footer_text);
                                if (footerText != null) {
                                    return new LinearFormBinding((LinearLayout) view, firstButton, secondButton,
                                            headerText, inputField, hintText, footer, footerText);
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException(TextDecoder.decode("jOyhH").concat(resourceName));
    }

    public static LinearFormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.linear_form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }
}

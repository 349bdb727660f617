/*
 * Binds the input_row layout, a LinearLayout row holding a button, a caption, an input container
 * and an EditText. inflate builds the tree, attaching it to parent only on request, and then
 * delegates to bind. bind checks the four views in a fixed order and, at the first one absent,
 * throws a NullPointerException ending in that view's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;
import app.strings.TextDecoder;

public final class InputRowBinding implements ViewBinding {
    private final LinearLayout rootLayout;
    public final Button actionButton;
    public final TextView captionText;
    /**
     * A separate descendant container, distinct from the root layout returned by getRoot.
     */
    public final LinearLayout inputContainer;
    public final EditText inputField;

    private InputRowBinding(LinearLayout rootLayout, Button actionButton,
                            TextView captionText, LinearLayout inputContainer, EditText inputField) {
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.captionText = captionText;
        this.inputContainer = inputContainer;
        this.inputField = inputField;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static InputRowBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout parameters only, and attaching happens next by hand.
        // attachToParent true with a null parent throws from addView.
        View root = inflater.inflate(R.layout.input_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InputRowBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // The order of these lookups decides which id is reported: with both the button and
            // the field missing, only input_row_action_button is named.
            id = R.id.input_row_action_button;
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.input_row_caption_text;
            TextView captionText = ViewBindings.findChildViewById(rootView, id);
            if (captionText == null) {
                break missingId;
            }

            id = R.id.input_container;
            LinearLayout inputContainer = ViewBindings.findChildViewById(rootView, id);
            if (inputContainer == null) {
                break missingId;
            }

            id = R.id.input_field;
            // A view under input_field that is not an EditText fails with ClassCastException at
            // this assignment, not with the missing-view message.
            EditText inputField = ViewBindings.findChildViewById(rootView, id);
            if (inputField == null) {
                break missingId;
            }

            // The root cast runs last, so a non-LinearLayout root surfaces only after all four
            // lookups pass.
            return new InputRowBinding((LinearLayout) rootView, actionButton, captionText,
                    inputContainer, inputField);
        }
        // Reached only through a break, so id holds the failed lookup and its full resource name
        // becomes the message suffix after the TextDecoder prefix.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(TextDecoder.decode("jOyhe").concat(missingId));
    }
}

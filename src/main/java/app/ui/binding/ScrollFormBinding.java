/*
 * View binding for a scrolling form layout. bind resolves seven children in a fixed sequence and
 * stops at the first one absent. One of them is an included row, which it binds through
 * SwitchRowBinding. inflate creates the layout unattached, optionally adds it to the parent, and
 * binds it. The ScrollView root and all found views are kept as final fields.
 */
package app.ui.binding;

import com.evmelin.android.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import app.strings.TextDecoder;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ScrollFormBinding implements ViewBinding {
    public final Button submitButton;
    private final ScrollView rootView;
    public final EditText inputField;
    public final ImageView iconView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView footerView;
    /**
     * Nested binding for the included row with id public_private_switch, built by passing that
     * child view to SwitchRowBinding.bind.
     */
    public final SwitchRowBinding statusInclude;

    /**
     * Parameter order is not field order. The three TextView parameters are title, message and
     * then cancel view, with the switch binding before the last one, and same-typed arguments are
     * distinguished only by position.
     */
    private ScrollFormBinding(ScrollView scrollView, EditText editText, ImageView imageView,
                              Button button, TextView textView, TextView textView2,
                              SwitchRowBinding switchRowBinding, TextView textView3) {
        this.rootView = scrollView;
        this.inputField = editText;
        this.iconView = imageView;
        this.submitButton = button;
        this.titleView = textView;
        this.subtitleView = textView2;
        this.statusInclude = switchRowBinding;
        this.footerView = textView3;
    }

    public static ScrollFormBinding bind(View view) {
        // i is advanced before each lookup, so the thrown message names the id being searched when
        // the chain stopped. For example, a layout lacking preview_button fails with that name,
        // and the later ids are never checked.
        int i = R.id.basic_input_edit_text;
        EditText editText = (EditText) ViewBindings.findChildViewById(view, R.id.basic_input_edit_text);
        if (editText != null) {
            i = R.id.notes_account_icon;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.notes_account_icon);
            if (imageView != null) {
                i = R.id.preview_button;
                Button button = (Button) ViewBindings.findChildViewById(view, R.id.preview_button);
                if (button != null) {
                    i = R.id.form_title_text_view;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.form_title_text_view);
                    if (textView != null) {
                        i = R.id.basic_message_text_view;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.basic_message_text_view);
                        if (textView2 != null) {
                            i = R.id.public_private_switch;
                            // The included row is found as a plain View and then given to
                            // SwitchRowBinding.bind. Nothing here catches an exception from that
                            // call, so it propagates instead of producing this method's message.
                            View switchView = ViewBindings.findChildViewById(view, R.id.public_private_switch);
                            if (switchView != null) {
                                SwitchRowBinding switchRowBinding = SwitchRowBinding.bind(switchView);
                                i = R.id.cancel_button;
                                // The view with id cancel_button is cast to TextView and stored as
                                // footerView.
                                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.cancel_button);
                                if (textView3 != null) {
                                    // The root is cast only here, after every child is found, so a
                                    // root that is not a ScrollView throws ClassCastException at
                                    // this point.
                                    return new ScrollFormBinding(
                                            (ScrollView) view,
                                            editText,
                                            imageView,
                                            button,
                                            textView,
                                            textView2,
                                            switchRowBinding,
                                            textView3
                                    );
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when some lookup returned null, with i still holding the missing id.
        throw new NullPointerException(
                TextDecoder.decode("jOyhP").concat(view.getResources().getResourceName(i))
        );
    }

    public static ScrollFormBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                            boolean attachToParent) {
        // Inflated unattached so bind receives the form root. addView needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.layout_scroll_form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ScrollView getRoot() {
        return this.rootView;
    }
}

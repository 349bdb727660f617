/*
 * Binds the switch_row2 layout: a LinearLayout root carrying a title, a SwitchCompat toggle and a
 * subtitle. Both inflate forms end in bind, which finds the three children by id and casts the
 * root. bind then either throws a NullPointerException naming the first missing id or returns a
 * binding in which the root is also exposed as switchContainer.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;
import app.strings.TextDecoder;

/**
 * ViewBinding for a settings row with a label, a toggle switch and a subtitle.
 */
public final class SwitchRowBinding2 implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final SwitchCompat toggleSwitch;

    /**
     * Same instance as rootView: the root cast in bind.
     */
    @NonNull
    public final LinearLayout switchContainer;

    /**
     * Found by linear_form_footer_text, an id whose name does not carry the switch_row2 prefix.
     */
    @NonNull
    public final TextView subtitleText;

    private SwitchRowBinding2(
        @NonNull LinearLayout rootView,
        @NonNull TextView titleText,
        @NonNull SwitchCompat toggleSwitch,
        @NonNull LinearLayout switchContainer,
        @NonNull TextView subtitleText
    ) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.toggleSwitch = toggleSwitch;
        this.switchContainer = switchContainer;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SwitchRowBinding2 inflate(@NonNull LayoutInflater inflater) {
        // A null parent and false mean no container layout parameters and no addView call.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SwitchRowBinding2 inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // Inflation always passes false. When attachToParent is true, addView attaches the view
        // afterwards and needs a non-null parent.
        View root = inflater.inflate(R.layout.switch_row2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SwitchRowBinding2 bind(@NonNull View rootView) {
        TextView titleText = ViewBindings.findChildViewById(rootView, R.id.switch_row2_title_text);
        SwitchCompat toggleSwitch = ViewBindings.findChildViewById(rootView, R.id.toggle_switch);
        // The cast comes before the null check, so a root that is not a LinearLayout throws
        // ClassCastException ahead of any missing-child report.
        LinearLayout switchContainer = (LinearLayout) rootView;
        TextView subtitleText = ViewBindings.findChildViewById(rootView, R.id.linear_form_footer_text);

        if (titleText == null || toggleSwitch == null || subtitleText == null) {
            String missingId;
            // Checked in the order title, toggle, subtitle. If the toggle and subtitle are both
            // missing, only toggle_switch is named.
            if (titleText == null) {
                missingId = rootView.getResources().getResourceName(R.id.switch_row2_title_text);
            } else if (toggleSwitch == null) {
                missingId = rootView.getResources().getResourceName(R.id.toggle_switch);
            } else {
                missingId = rootView.getResources().getResourceName(R.id.linear_form_footer_text);
            }
            // The message is the fixed decoded prefix plus that resource name.
            throw new NullPointerException(TextDecoder.decode("jOyD").concat(missingId));
        }

        // switchContainer fills both the root argument and the container argument.
        return new SwitchRowBinding2(
            switchContainer,
            titleText,
            toggleSwitch,
            switchContainer,
            subtitleText
        );
    }
}

/*
 * Binds a layout that has a ConstraintLayout root and a single RadioGroup child. inflate builds
 * R.layout.radio_group and optionally attaches it to parent, and bind looks up radio_group,
 * throwing a NullPointerException with its resource name when it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evmelin.android.R;

import app.strings.TextDecoder;

public final class RadioGroupBinding
        implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RadioGroup radioGroup;

    private RadioGroupBinding(@NonNull ConstraintLayout rootView,
            @NonNull RadioGroup radioGroup) {
        this.rootView = rootView;
        this.radioGroup = radioGroup;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RadioGroupBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RadioGroupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false and added by hand; a true attachToParent needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.radio_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RadioGroupBinding bind(@NonNull View rootView) {
        // With only one view to find, the check is inline rather than a labeled block; the message
        // still ends with the resource name of radio_group.
        int id = R.id.radio_group;
        RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
        if (radioGroup == null) {
            String missingId = TextDecoder.decode("jOyh").concat(rootView.getResources()
                    .getResourceName(id));
            throw new NullPointerException(missingId);
        }

        // A root that is not a ConstraintLayout throws ClassCastException here, after the radio
        // group has been found.
        return new RadioGroupBinding((ConstraintLayout) rootView, radioGroup);
    }
}

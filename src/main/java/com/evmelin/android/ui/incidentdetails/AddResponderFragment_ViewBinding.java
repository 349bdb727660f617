/*
 * Binds the eight views that AddResponderFragment marks with @BindView: the constructor finds each
 * one by id in the inflated layout and stores it in the matching field, and unbind clears those
 * fields again. ButterKnife.bind in onCreateView creates the binding. unbind works only once per
 * binding.
 */
package com.evmelin.android.ui.incidentdetails;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmelin.android.R;

public class AddResponderFragment_ViewBinding implements Unbinder {
    private AddResponderFragment target;

    /**
     * Butter Knife's findRequiredViewAsType throws if the id is absent or the view has another
     * class, and the message includes the given field description.
     */
    public AddResponderFragment_ViewBinding(AddResponderFragment target, View source) {
        this.target = target;
        target.add_responder_root = Utils.findRequiredViewAsType(source, R.id.add_responder_root, "field 'add_responder_root'", LinearLayout.class);
        target.add_responder_to_text = Utils.findRequiredViewAsType(source, R.id.add_responder_to_text, "field 'add_responder_to_text'", TextView.class);
        target.add_responder_incident_text = Utils.findRequiredViewAsType(source, R.id.add_responder_incident_text, "field 'add_responder_incident_text'", TextView.class);
        target.add_responder_service_name_text = Utils.findRequiredViewAsType(source, R.id.add_responder_service_name_text, "field 'add_responder_service_name_text'", TextView.class);
        target.add_responder_message_may_be_truncated = Utils.findRequiredViewAsType(source, R.id.add_responder_message_may_be_truncated, "field 'add_responder_message_may_be_truncated'", TextView.class);
        target.add_responder_remaining_count = Utils.findRequiredViewAsType(source, R.id.add_responder_remaining_count, "field 'add_responder_remaining_count'", TextView.class);
        target.add_responder_message_text = Utils.findRequiredViewAsType(source, R.id.add_responder_message_text, "field 'add_responder_message_text'", TextView.class);
        target.add_responder_notify_button = Utils.findRequiredViewAsType(source, R.id.add_responder_notify_button, "field 'add_responder_notify_button'", Button.class);
    }

    @Override
    public void unbind() {
        AddResponderFragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first so the binding keeps no reference to the fragment.
        this.target = null;
        // Every bound view field is set to null so the fragment does not hold views from a layout
        // that is gone.
        target.add_responder_root = null;
        target.add_responder_to_text = null;
        target.add_responder_incident_text = null;
        target.add_responder_service_name_text = null;
        target.add_responder_message_may_be_truncated = null;
        target.add_responder_remaining_count = null;
        target.add_responder_message_text = null;
        target.add_responder_notify_button = null;
    }
}

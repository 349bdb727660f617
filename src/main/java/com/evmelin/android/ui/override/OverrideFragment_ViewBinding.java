/*
 * Connects OverrideFragment to its inflated layout. The constructor looks up each required view
 * under source by its id, casts it and stores it in the fragment's fields. It then attaches click
 * listeners that forward to the fragment's two handlers. The two clickable views are kept here so
 * unbind can detach their listeners before nulling everything. target marks whether the bindings
 * are still live.
 */
package com.evmelin.android.ui.override;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmelin.android.R;
import com.evmelin.android.ui.common.widget.DateTimePickerView;

/**
 * Binds OverrideFragment's @BindView fields and its two @OnClick handlers (the owner row opens the
 * user picker, the duration row the duration choices). unbind clears them and may be called once.
 */
public class OverrideFragment_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run; unbind checks it to refuse a second call.
     */
    private OverrideFragment target;
    /**
     * Held only so unbind can remove the listener it was given.
     */
    private View ownerView;
    private View durationView;

    public OverrideFragment_ViewBinding(final OverrideFragment target, View source) {
        this.target = target;
        // Butterknife's findRequiredViewAsType throws when the id is absent or the view has
        // another type; the quoted text names the field in that error.
        target.overrideOwnerTextView = Utils.findRequiredViewAsType(source, R.id.override_owner_text, "field 'overrideOwnerTextView'", TextView.class);
        target.durationTextView = Utils.findRequiredViewAsType(source, R.id.override_duration_text, "field 'durationTextView'", TextView.class);
        target.overrideOwnerNameTextView = Utils.findRequiredViewAsType(source, R.id.override_owner_name, "field 'overrideOwnerNameTextView'", TextView.class);
        target.overrideOwnerEmailTextView = Utils.findRequiredViewAsType(source, R.id.override_owner_email, "field 'overrideOwnerEmailTextView'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.override_progress, "field 'progressBar'", ProgressBar.class);
        target.startPickerView = Utils.findRequiredViewAsType(source, R.id.override_start_picker, "field 'startPickerView'", DateTimePickerView.class);
        target.endPickerView = Utils.findRequiredViewAsType(source, R.id.override_end_picker, "field 'endPickerView'", DateTimePickerView.class);

        ownerView = Utils.findRequiredView(source, R.id.override_owner, "method 'pickOverrideUser'");
        // The debouncing listener drops a click that arrives before the main thread has finished
        // with an earlier one, so a double tap calls pickOverrideUser once.
        ownerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.pickOverrideUser(p0);
            }
        });
        durationView = Utils.findRequiredView(source, R.id.override_duration, "method 'pickOverrideDuration'");
        durationView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.pickOverrideDuration(p0);
            }
        });
    }

    @Override
    public void unbind() {
        OverrideFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.overrideOwnerTextView = null;
        target.durationTextView = null;
        target.overrideOwnerNameTextView = null;
        target.overrideOwnerEmailTextView = null;
        target.progressBar = null;
        target.startPickerView = null;
        target.endPickerView = null;

        // Removing the listeners drops their references to the fragment, so the views no longer
        // reach it after unbinding.
        ownerView.setOnClickListener(null);
        ownerView = null;
        durationView.setOnClickListener(null);
        durationView = null;
    }
}

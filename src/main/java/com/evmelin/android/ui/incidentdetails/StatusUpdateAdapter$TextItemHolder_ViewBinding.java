/*
 * Looks up the two TextViews of a StatusUpdateAdapter.TextItemHolder by id and stores them in its
 * fields; unbind clears them again.
 */
package com.evmelin.android.ui.incidentdetails;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmelin.android.R;

public class StatusUpdateAdapter$TextItemHolder_ViewBinding implements Unbinder {
    private StatusUpdateAdapter.TextItemHolder target;

    public StatusUpdateAdapter$TextItemHolder_ViewBinding(StatusUpdateAdapter.TextItemHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with a message naming the field if a view is missing or has
        // another type.
        target.publishedByTextView = Utils.findRequiredViewAsType(source, R.id.published_by_text_view, "field 'publishedByTextView'", TextView.class);
        target.statusUpdateTextView = Utils.findRequiredViewAsType(source, R.id.status_update_text_view, "field 'statusUpdateTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        StatusUpdateAdapter.TextItemHolder target = this.target;

        // A second unbind finds target already null and throws, so each binding can be cleared
        // only once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            target.publishedByTextView = null;
            target.statusUpdateTextView = null;
        }
    }
}

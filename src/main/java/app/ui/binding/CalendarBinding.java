/*
 * Holds typed references to the views of the calendar layout. inflate builds the view tree,
 * optionally attaches it, and then hands the root to bind. bind looks up each required child by id
 * and fails with a NullPointerException naming the first id it cannot find. The root, the calendar
 * widget and the progress bar are set once at construction and never reassigned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evmelin.android.ui.schedules.CalendarView;

import app.R;
import app.strings.TextDecoder;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CalendarBinding implements ViewBinding {
    private final ConstraintLayout rootLayout;
    public final CalendarView calendar;
    public final ProgressBar loadingBar;

    private CalendarBinding(ConstraintLayout rootLayout, CalendarView calendar, ProgressBar loadingBar) {
        this.rootLayout = rootLayout;
        this.calendar = calendar;
        this.loadingBar = loadingBar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    public static CalendarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false here and adding the view below leaves attaching under the caller's
        // control. When attachToParent is true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.calendar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CalendarBinding bind(View view) {
        int id = R.id.calendar;
        CalendarView calendar = (CalendarView) ViewBindings.findChildViewById(view, id);
        if (calendar != null) {
            id = R.id.loading_bar;
            ProgressBar loadingBar = (ProgressBar) ViewBindings.findChildViewById(view, id);
            if (loadingBar != null) {
                return new CalendarBinding((ConstraintLayout) view, calendar, loadingBar);
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException(TextDecoder.decode("jOyhv").concat(missingId));
    }
}

/*
 * Static helpers that store a SessionProvider, a SessionEventFactory, a view model factory and a
 * user selection listener directly into fields of a TabbedIncidentAssignFragment. No value is
 * checked or copied, so null is stored as given, and each call overwrites whatever the field held
 * before.
 */
package app.pager2;

import com.evmelin.android.feature.incidents.view.newincident.assignment.ui.TabbedIncidentAssignFragment;

import app.listener.SessionEventFactory;

import app.links.SessionProvider;

import com.evmelin.android.ui.user.list.UserSelection;

import escalation.EscalationViewModel;

public abstract class TabbedIncidentAssignInjector {

    public static void injectFilter(TabbedIncidentAssignFragment instance, SessionProvider f) {
        instance.filter = f;
    }

    public static void injectTracker(TabbedIncidentAssignFragment instance, SessionEventFactory v) {
        instance.tracker = v;
    }

    public static void injectViewModelFactory(
            TabbedIncidentAssignFragment instance, EscalationViewModel.Factory f) {
        instance.viewModelFactory = f;
    }

    public static void injectUserListener(
            TabbedIncidentAssignFragment instance, UserSelection.Listener l) {
        instance.userListener = l;
    }
}

/*
 * Static helpers that write a SessionProvider, an EventSenderFactory and a view model factory
 * straight into fields of a TabbedEscalationPoliciesFragment. Each value, including null, is
 * stored without checks.
 */
package app.escalation2;

import com.evmelin.android.ui.ep.TabbedEscalationPoliciesFragment;

import app.analytics3.EventSenderFactory;

import app.links.SessionProvider;

import escalation.EscalationViewModel;

public abstract class TabbedEscalationPoliciesInjector {

    public static void injectFilter(TabbedEscalationPoliciesFragment instance, SessionProvider f) {
        instance.appComponent = f;
    }

    public static void injectTracker(TabbedEscalationPoliciesFragment instance, EventSenderFactory v) {
        instance.tracker = v;
    }

    public static void injectViewModelFactory(
            TabbedEscalationPoliciesFragment instance, EscalationViewModel.Factory f) {
        instance.viewModelFactory = f;
    }
}

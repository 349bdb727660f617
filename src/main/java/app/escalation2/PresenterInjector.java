/*
 * Static helpers that assign an IncidentSources and a view model factory directly into fields of
 * an EscalationPolicyListFragment, with no checks.
 */
package app.escalation2;

import app.util.IncidentSources;

import escalation.EscalationViewModel;

public abstract class PresenterInjector {

    public static void injectRepository(EscalationPolicyListFragment instance, IncidentSources p) {
        instance.repository = p;
    }

    public static void injectListener(
            EscalationPolicyListFragment instance, EscalationViewModel.Factory l) {
        instance.viewModelFactory = l;
    }
}

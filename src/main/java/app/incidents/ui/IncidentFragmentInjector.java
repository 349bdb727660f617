/*
 * Static setters that assign an IncidentListFragment's session, navigator factory and incident
 * sources directly to its package-visible fields. The fragment's createAdapter passes session and
 * resolver to the adapter, so both must be set before the adapter is created.
 */
package app.incidents.ui;

import app.triage.TriageNavigatorFactory;
import app.util.IncidentSources;

import app.links.SessionProvider;

public abstract class IncidentFragmentInjector {
    public static void setSession(IncidentListFragment incidentListFragment, SessionProvider sessionProvider) {
        incidentListFragment.session = sessionProvider;
    }

    public static void setScopeFactory(IncidentListFragment incidentListFragment, TriageNavigatorFactory triageNavigatorFactory) {
        incidentListFragment.scopeFactory = triageNavigatorFactory;
    }

    public static void setResolver(IncidentListFragment incidentListFragment, IncidentSources incidentSources) {
        incidentListFragment.resolver = incidentSources;
    }
}

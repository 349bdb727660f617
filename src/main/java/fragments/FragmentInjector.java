/*
 * Stores the given IncidentSources into the incidentSources field of a BusinessServiceState.
 */
package fragments;

import app.util.IncidentSources;

public abstract class FragmentInjector {
    public static void injectSettings(BusinessServiceState fragment, IncidentSources incidentSources) {
        fragment.incidentSources = incidentSources;
    }
}

package app.binding;

import Bg.d_2;
import app.links.SessionProvider;
import app.oncalls2.OnCallsWrapper;
import app.util.IncidentSources;

public abstract class BindingFactory implements d_2 {
    /**
     * Builds a new OnCallRepository on every call from the three given dependencies.
     */
    public static OnCallRepository create(SessionProvider sessionProvider, OnCallsWrapper onCallsWrapper, IncidentSources incidentSources) {
        return new OnCallRepository(sessionProvider, onCallsWrapper, incidentSources);
    }
}

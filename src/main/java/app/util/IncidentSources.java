package app.util;

import app.sources.IncidentSource;

/**
 * Exposes primary, secondary and tertiary incident sources.
 */
public interface IncidentSources {

    public IncidentSource getPrimarySource();

    public IncidentSource getSecondarySource();

    public IncidentSource getTertiarySource();

}

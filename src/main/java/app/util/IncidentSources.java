/*
 * Contract that supplies three RxJava Schedulers, named primary, secondary and tertiary, on which
 * callers can run work.
 */
package app.util;

import io.reactivex.Scheduler;

public interface IncidentSources {

    public Scheduler getPrimarySource();

    public Scheduler getSecondarySource();

    public Scheduler getTertiarySource();

}

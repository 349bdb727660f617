/*
 * Forwards an IncidentTimelineUseCase, a FlowLoader and a StartupLogger, in that order, to
 * UseCaseModule.createSyncUseCase. It returns the result as a Mapper and throws
 * NullPointerException if it is null.
 */
package app.di4;

import static dagger.internal.Preconditions.checkNotNull;

import app.events.StartupLogger;
import app.fetch.FlowLoader;
import app.incident.timeline.IncidentTimelineUseCase;
import dagger.internal.Factory;
import enums.Mapper;

public abstract class RepositoryProvider implements Factory<Mapper> {
    public static Mapper provideRepository(UseCaseModule modulez, IncidentTimelineUseCase timelineUseCase, FlowLoader flowLoader, StartupLogger logger) {
        return checkNotNull(modulez.createSyncUseCase(timelineUseCase, flowLoader, logger));
    }
}

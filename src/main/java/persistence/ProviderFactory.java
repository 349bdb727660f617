/*
 * Assembles a new IncidentViewModel from five injected providers on each get call, with nothing
 * cached between calls. get resolves four of the providers and casts their values to Clock, Clock,
 * Event and SqliteHelper, in that order. The fifth provider is handed over as a Provider without
 * being resolved.
 */
package persistence;

import clock.Clock;
import di.InstanceFactory;
import inject.Provider;

public final class ProviderFactory
        implements InstanceFactory {


    private final Provider contextProvider;

    private final Provider eventProvider;


    private final Provider eventStoreProvider;


    private final Provider requestStoreProvider;


    private final Provider workSchedulerProvider;

    public ProviderFactory(Provider contextProvider, Provider eventStoreProvider, Provider requestStoreProvider, Provider eventProvider, Provider workSchedulerProvider) {
        this.contextProvider = contextProvider;
        this.eventStoreProvider = eventStoreProvider;
        this.requestStoreProvider = requestStoreProvider;
        this.eventProvider = eventProvider;
        this.workSchedulerProvider = workSchedulerProvider;
    }

    public static ProviderFactory create(Provider contextProvider, Provider eventStoreProvider, Provider requestStoreProvider, Provider eventProvider, Provider workSchedulerProvider) {
        return new ProviderFactory(contextProvider, eventStoreProvider, requestStoreProvider, eventProvider, workSchedulerProvider);
    }

    public static IncidentViewModel newInstance(Clock firstClock, Clock secondClock, Object event, Object helper, Provider provider) {
        return new IncidentViewModel(firstClock, secondClock, (Event) event, (SqliteHelper) helper, provider);
    }


    @Override
    public IncidentViewModel get() {
        // The values from the fields named contextProvider and eventStoreProvider are the ones
        // cast to Clock; a value of another type fails here with a ClassCastException.
        return newInstance((Clock) this.contextProvider.get(), (Clock) this.eventStoreProvider.get(), this.requestStoreProvider.get(), this.eventProvider.get(), this.workSchedulerProvider);
    }

}

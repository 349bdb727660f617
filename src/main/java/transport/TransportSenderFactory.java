/*
 * Builds TransportSender objects for injection from five providers: executor, backend directory,
 * event recorder, event store and transaction runner. get reads each provider once per call, in
 * constructor order, and passes the values to newInstance, which calls the TransportSender
 * constructor. Every get therefore returns a new sender, while create and the constructor only
 * store the providers.
 */
package transport;

import backends.BackendDirectory;

import di.Factory;

import inject.Provider;

import recording.EventRecorder;

import persistence.EventStore;

import sync.TransactionRunner;

import java.util.concurrent.Executor;

public final class TransportSenderFactory implements Factory<TransportSender> {

    private final Provider<Executor> executorProvider;

    private final Provider<BackendDirectory> backendDirectoryProvider;

    private final Provider<EventRecorder> eventRecorderProvider;

    private final Provider<EventStore> eventStoreProvider;

    private final Provider<TransactionRunner> transactionRunnerProvider;

    /**
     * Providers are stored but not called, so no dependency is created until get.
     */
    public TransportSenderFactory(Provider<Executor> provider, Provider<BackendDirectory> provider2, Provider<EventRecorder> provider3, Provider<EventStore> provider4, Provider<TransactionRunner> provider5) {
        this.executorProvider = provider;
        this.backendDirectoryProvider = provider2;
        this.eventRecorderProvider = provider3;
        this.eventStoreProvider = provider4;
        this.transactionRunnerProvider = provider5;
    }

    public static TransportSenderFactory create(Provider<Executor> provider, Provider<BackendDirectory> provider2, Provider<EventRecorder> provider3, Provider<EventStore> provider4, Provider<TransactionRunner> provider5) {
        return new TransportSenderFactory(provider, provider2, provider3, provider4, provider5);
    }

    /**
     * The parameter order matches the TransportSender constructor; callers that already hold the
     * values can skip the providers.
     */
    public static TransportSender newInstance(Executor executor, BackendDirectory backendDirectory, EventRecorder eventRecorder, EventStore eventStore, TransactionRunner transactionRunner) {
        return new TransportSender(executor, backendDirectory, eventRecorder, eventStore, transactionRunner);
    }

    @Override
    public TransportSender get() {
        return newInstance((Executor) this.executorProvider.get(), (BackendDirectory) this.backendDirectoryProvider.get(), (EventRecorder) this.eventRecorderProvider.get(), (EventStore) this.eventStoreProvider.get(), (TransactionRunner) this.transactionRunnerProvider.get());
    }
}

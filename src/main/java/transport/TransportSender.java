/*
 * Sends an event by handing all the work to the injected executor. The task looks up the backend
 * named by the handle, lets that backend transform the event, then stores it and schedules
 * delivery inside one transaction. The callback receives null on success and the exception
 * otherwise, including an IllegalArgumentException when no backend is registered under that name.
 * Whether send returns before the work finishes depends on the executor.
 */
package transport;

import backends.BackendDirectory;
import backends.SessionRepository;

import recording.EventRecorder;

import result.ResultCallback;

import runtime.CacheHandle;
import runtime.Event;
import runtime.TransportService;

import persistence.EventStore;

import sync.TransactionRunner;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

import app.strings.caQMZ7;

public class TransportSender implements SenderApi {

    /**
     * The logger is named after TransportService, not this class.
     */
    private static final Logger logger = Logger.getLogger(TransportService.class.getName());

    private final Executor executor;

    private final BackendDirectory backendDirectory;

    private final EventRecorder eventRecorder;

    private final EventStore eventStore;

    private final TransactionRunner transactionRunner;

    public TransportSender(Executor executor, BackendDirectory backendDirectory, EventRecorder eventRecorder, EventStore eventStore, TransactionRunner transactionRunner) {
        this.executor = executor;
        this.backendDirectory = backendDirectory;
        this.eventRecorder = eventRecorder;
        this.eventStore = eventStore;
        this.transactionRunner = transactionRunner;
    }

    @Override
    public void send(CacheHandle handle, Event event, ResultCallback callback) {
        this.executor.execute(() -> {
            try {
                SessionRepository repository = this.backendDirectory.find(handle.getName());
                // An unknown backend name is reported, not thrown: it is logged and an
                // IllegalArgumentException is passed to the callback.
                if (repository == null) {
                    String format = String.format("Transport backend '%s' is not registered", handle.getName());
                    logger.warning(format);
                    callback.onResult(new IllegalArgumentException(format));
                    return;
                }
                Event transformed = repository.transform(event);
                // Store the event and schedule its delivery in one transaction.
                this.transactionRunner.runInTransaction(() -> {
                    this.eventStore.persist(handle, transformed);
                    this.eventRecorder.schedule(handle, 1);
                    return null;
                });
                // Success is reported only after the transaction returns.
                callback.onResult(null);
            } catch (Exception e) {
                logger.warning(caQMZ7.fwH5g0("jLUh") + e.getMessage());
                callback.onResult(e);
            }
        });
    }
}

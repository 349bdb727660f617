/*
 * Handles OkHttp WebSocket callbacks for a shared Session. It publishes connection state, forwards
 * well-formed JSON events to the session's event subject and schedules reconnects after failures.
 * All state lives on the Session: the socket, the retry count and the pending retry subscription,
 * and this listener changes it directly. A failure while the network is available and the session
 * is active schedules a timer-based retry with exponential backoff. A successful open resets the
 * count and cancels any pending retry.
 */
package app.chain;

import io.reactivex.Observable;

import com.evmelin.android.data.remote.liveness.LivenessEvent;

import app.util.LogRouter;

import java.util.concurrent.TimeUnit;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import app.strings.TextDecoder;

class LivenessListener extends WebSocketListener {

    final Session session;

    LivenessListener(Session session) {
        this.session = session;
    }

    /**
     * Runs when the backoff timer fires and checks the conditions again, because network or
     * activity may have changed during the delay. The tick value is ignored.
     */
    private boolean shouldReconnect(Long tick) {
        return session.isNetworkAvailable() && session.isActive();
    }

    private void retry(Long tick) {
        session.connect();
    }

    @Override
    public void onClosed(WebSocket socket, int code, String reason) {
        super.onClosed(socket, code, reason);
        // Clearing the reference shows that no live socket is held, before the state is pushed.
        session.socket = null;
        session.stateSubject.onNext(Session.State.DISCONNECTED);
    }

    @Override
    public void onFailure(WebSocket socket, Throwable throwable, Response response) {
        super.onFailure(socket, throwable, response);
        // A null throwable leaves all state untouched and schedules nothing.
        if (throwable == null) {
            return;
        }
        session.socket = null;

        // A session that is already CLOSED is neither reported as disconnected nor retried, so an
        // explicit close stays final.
        if (Session.State.CLOSED.equals(session.getState())) {
            return;
        }
        session.stateSubject.onNext(Session.State.DISCONNECTED);

        LogRouter.logEventWithData(TextDecoder.decode("jOHu"), throwable.getMessage(), null, TextDecoder.decode("jOHy"));
        LogRouter.logEvent(TextDecoder.decode("jOH2"), TextDecoder.decode("jOH8") + throwable.toString());

        if (session.isNetworkAvailable() && session.isActive()) {
            // Only one retry timer is pending at a time, and further failures while it waits only
            // raise the count. Example: retryCount 3, maxRetries 5 and baseDelay 1000 give 2^3 *
            // 1000 = 8000 ms. From count 5 on, the delay stays at 32000 ms.
            if (session.retryDisposable == null || session.retryDisposable.isDisposed()) {
                // Exponential backoff: 2^attempt (attempt capped at maxRetries) times the base delay
                long delay = (long) Math.pow(2.0, Math.min(session.retryCount, session.maxRetries)) * session.baseDelay;
                session.retryDisposable = Observable
                        .timer(delay, TimeUnit.MILLISECONDS, session.scheduler)
                        .observeOn(session.observeScheduler)
                        .filter(tick -> shouldReconnect((Long) tick))
                        .subscribe(tick -> retry((Long) tick));
            }
            // The count rises on every qualifying failure, even when no new timer starts.
            // connectedSubject gets true only when the count equals maxRetries exactly. The count
            // keeps climbing past that point without emitting again.
            session.retryCount++;
            if (session.retryCount == session.maxRetries) {
                session.connectedSubject.onNext(true);
            }
        }
    }

    @Override
    public void onMessage(WebSocket socket, String text) {
        super.onMessage(socket, text);

        // A new Gson parses each message. Gson yields null for empty input, which the check below
        // skips.
        LivenessEvent event = (LivenessEvent) new com.google.gson.GsonBuilder().create().fromJson(text, LivenessEvent.class);
        if (event != null) {
            // Events missing an id, entity or type are logged and dropped, so subscribers only see
            // events with all three set.
            if (event.getId() == null || event.getEntity() == null || event.getType() == null) {
                LogRouter.logEvent(TextDecoder.decode("jOH6"), TextDecoder.decode("jOH1") + event);
                return;
            }

            LogRouter.logMessage(TextDecoder.decode("jOHw") + event);
            session.eventSubject.onNext(event);
        }
    }

    @Override
    public void onOpen(WebSocket socket, Response response) {
        super.onOpen(socket, response);
        // State becomes CONNECTED, connectedSubject is reset to false, the count is zeroed and any
        // pending retry is disposed. This stops a timer left by an earlier failure from
        // reconnecting an already open socket.
        session.stateSubject.onNext(Session.State.CONNECTED);
        session.connectedSubject.onNext(Boolean.FALSE);
        session.retryCount = 0;
        if (session.retryDisposable != null && !session.retryDisposable.isDisposed()) {
            session.retryDisposable.dispose();
            session.retryDisposable = null;
        }

        LogRouter.logEventWithData(TextDecoder.decode("jOHC"), null, null, TextDecoder.decode("jOHo"));
        LogRouter.logMessage(TextDecoder.decode("jOHl"));
    }
}

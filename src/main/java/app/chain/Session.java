package app.chain;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.evmelin.android.data.remote.liveness.LivenessEvent;

import app.model8.OnCallRequest;
import app.remoteconfig.FeatureFlags;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;

/**
 * The live connection of an account: a web socket that the server pushes liveness events on
 * while the app is in the foreground and the network is up. LivenessListener feeds its state and
 * events back here and schedules reconnects (2^attempt x baseDelay) after failures; after
 * maxRetries failures in a row the session reports itself offline.
 */
public class Session implements DefaultLifecycleObserver {

    /** The state of the socket. */
    public enum State {
        CONNECTED,
        DISCONNECTED,
        CLOSED
    }

    /** Normal closure, as web sockets define it. */
    static final int CLOSE_NORMAL = 1000;

    final BehaviorSubject<State> stateSubject = BehaviorSubject.createDefault(State.DISCONNECTED);
    /** True while the session counts as offline (retries exhausted), false once connected. */
    final BehaviorSubject<Boolean> connectedSubject;
    final PublishSubject<LivenessEvent> eventSubject = PublishSubject.create();

    final Scheduler scheduler;
    final Scheduler observeScheduler;
    final int maxRetries = 5;
    final long baseDelay = 1000L;

    WebSocket socket;
    Disposable retryDisposable;
    int retryCount;

    private final OnCallRequest account;
    private final Observable<Boolean> connectivity;
    private final SocketConnector socketConnector;
    private final FeatureFlags featureFlags;
    private final OkHttpClient client = new OkHttpClient();
    private Disposable connectivityDisposable;
    private boolean networkAvailable;
    private boolean active;

    public Session(final OnCallRequest account, final Observable<Boolean> connectivity,
            final Scheduler scheduler, final Scheduler observeScheduler,
            final SocketConnector socketConnector, final FeatureFlags featureFlags,
            final boolean connected) {
        this.account = account;
        this.connectivity = connectivity;
        this.scheduler = scheduler;
        this.observeScheduler = observeScheduler;
        this.socketConnector = socketConnector;
        this.featureFlags = featureFlags;
        this.networkAvailable = connected;
        this.connectedSubject = BehaviorSubject.createDefault(!connected);
    }

    public boolean isNetworkAvailable() {
        return networkAvailable;
    }

    public boolean isActive() {
        return active;
    }

    public State getState() {
        return stateSubject.getValue();
    }

    /**
     * Emits the state of the socket: the current one first, then each change.
     */
    public Observable<State> observeState() {
        return stateSubject;
    }

    /**
     * Emits true while the session is offline, false while it is connected.
     */
    public Observable<Boolean> observeOfflineState() {
        return connectedSubject;
    }

    /**
     * Emits the liveness events the server pushes while the socket is open.
     */
    public Observable<LivenessEvent> observeEvents() {
        return eventSubject;
    }

    /**
     * Opens the socket when the session is active, the network is up and no socket is open.
     */
    public void connect() {
        if (socket != null || !active || !networkAvailable) {
            return;
        }
        final HttpUrl url = socketUrl(account);
        if (url == null) {
            return;
        }
        final Request request = new Request.Builder().url(url).build();
        socket = socketConnector.create(client, request, new LivenessListener(this));
    }

    /**
     * Closes the socket (if open); a pending reconnect is cancelled.
     */
    public void disconnect() {
        if (retryDisposable != null && !retryDisposable.isDisposed()) {
            retryDisposable.dispose();
        }
        retryDisposable = null;
        if (socket != null) {
            socket.close(CLOSE_NORMAL, null);
            socket = null;
        }
    }

    /**
     * Ends the session for good: the socket closes, the state is CLOSED and connectivity is no
     * longer followed.
     */
    public void stop() {
        active = false;
        stateSubject.onNext(State.CLOSED);
        disconnect();
        if (connectivityDisposable != null) {
            connectivityDisposable.dispose();
            connectivityDisposable = null;
        }
    }

    @Override
    public void onStart(@NonNull final LifecycleOwner owner) {
        active = true;
        if (connectivityDisposable == null) {
            connectivityDisposable = connectivity.subscribe(this::onConnectivityChanged);
        }
        connect();
    }

    @Override
    public void onStop(@NonNull final LifecycleOwner owner) {
        active = false;
        disconnect();
    }

    void onConnectivityChanged(final Boolean available) {
        networkAvailable = Boolean.TRUE.equals(available);
        if (networkAvailable) {
            connect();
        } else {
            disconnect();
            stateSubject.onNext(State.DISCONNECTED);
        }
    }

    /**
     * The socket address of the account: its domain, over https (OkHttp upgrades it to a web
     * socket). Null when the account has no domain.
     */
    static HttpUrl socketUrl(final OnCallRequest account) {
        if (account == null || account.getContact() == null || account.getContact().getDomain() == null) {
            return null;
        }
        return new HttpUrl.Builder()
                .scheme("https")
                .host(account.getContact().getDomain())
                .addPathSegment("liveness")
                .build();
    }
}

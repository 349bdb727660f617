/*
 * Manages one service connection shared by many concurrent callers. submit posts a BindTask to a
 * HandlerThread shared per action string; the task registers the caller's callback, bumps a user
 * count, and either runs the work, queues it while binding is under way, or starts bindService.
 * ConnectionListener posts ConnectedTask and DisconnectedTask to the same thread. cancelCallback
 * posts an UnbindTask that releases one user and unbinds when none remain. Death of the service
 * binder fails every queued task and pending callback with a RemoteException.
 */
package app.service2;

import results.ResultCallback;

import listeners.CallbackListener;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.play.core.review.internal.zzu;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import app.strings.TextDecoder;

public final class ServiceBridge {

    /**
     * Tasks waiting for the service; filled while binding is under way, drained by ConnectedTask,
     * and failed when binding fails or the binder dies.
     */
    private final List pendingTasks = new ArrayList<>();
    /**
     * Callbacks of calls still running; each removes itself when its outcome completes, and any
     * left over are failed on unbind or binder death.
     */
    private final Set pendingCallbacks = new HashSet<>();
    private final Object lock = new Object();
    private final Context context;
    private final TaggedLogger logger;
    private final String action;
    private final Intent intent;
    private final WeakReference callbackRef;
    /**
     * Number of callers using the connection; BindTask increments it and UnbindTask decrements it,
     * unbinding only once it reaches zero.
     */
    private final AtomicInteger pendingCount = new AtomicInteger(0);
    private final IBinder.DeathRecipient deathRecipient;
    private ServiceConnection connection;
    /**
     * True from the bindService request until ConnectedTask or DisconnectedTask runs; while it is
     * true, new tasks are queued instead of run.
     */
    private boolean bound;
    private IInterface service;
    /**
     * Static, so every bridge with the same action string shares one HandlerThread and therefore
     * one serial task queue.
     */
    private static final Map handlerCache = new HashMap();

    public ServiceBridge(Context context, TaggedLogger logger, String action, Intent intent, CallbackListener result, StageField callback) {
        // the lambda reads fields that are assigned further down
        ServiceBridge bridge = this;
        // Called on a binder thread when the service process dies: it fails each queued task with
        // a RemoteException, clears the queue, then fails pending callbacks while holding lock.
        deathRecipient = () -> {
            logger.info(TextDecoder.decode("jHLy"));
            android.support.v4.media.session.b_2.a(bridge.callbackRef.get());
            logger.info(TextDecoder.decode("jHLu"), bridge.action);
            for (BaseTask task : (List<BaseTask>) pendingTasks) {
                task.reportError(newRemoteException());
            }
            pendingTasks.clear();
            synchronized (lock) {
                failPendingCallbacks();
            }
        };

        this.context = context;
        this.logger = logger;
        this.action = TextDecoder.decode("jHLx");
        this.intent = intent;
        this.callbackRef = new WeakReference(null);
    }

    /**
     * Builds the exception given to failed tasks and callbacks: the action string followed by a
     * decoded suffix.
     */
    private final RemoteException newRemoteException() {
        String str = String.valueOf(action);
        return new RemoteException(str.concat(TextDecoder.decode("jHLo")));
    }

    /**
     * Callers must hold lock; the death handler and UnbindTask both call it inside
     * synchronized(lock).
     */
    private final void failPendingCallbacks() {
        for (ResultCallback c : (Set<ResultCallback>) pendingCallbacks) {
            c.fail(newRemoteException());
        }
        pendingCallbacks.clear();
    }

    /**
     * Creates one HandlerThread per action on first use, at priority 10
     * (THREAD_PRIORITY_BACKGROUND), and caches its Handler. Locking the static map keeps two
     * callers from starting two threads for one action.
     */
    public final Handler getHandler() {
        synchronized (handlerCache) {
            if (!handlerCache.containsKey(action)) {
                HandlerThread thread = new HandlerThread(action, 10);
                thread.start();
                handlerCache.put(action, new Handler(thread.getLooper()));
            }
            return (Handler) handlerCache.get(action);
        }
    }

    public final IInterface getService() {
        return service;
    }

    /**
     * The BindTask reports to the outer task's listener, so a failure while binding reaches the
     * same callback as a failure in the work itself.
     */
    public final void submit(BaseTask outerTask, ResultCallback callback) {
        BindTask task = new BindTask(this, outerTask.getListener(), callback, outerTask);
        getHandler().post(task);
    }

    /**
     * The callback is removed at once under lock; the UnbindTask is posted so the count change
     * runs on the handler thread after any bind tasks already queued.
     */
    public final void cancelCallback(ResultCallback callback) {
        synchronized (lock) {
            pendingCallbacks.remove(callback);
        }
        UnbindTask unbindTask = new UnbindTask(this);
        getHandler().post(unbindTask);
    }

    static Context getContext(ServiceBridge b) {
        return b.context;
    }

    static Object getLock(ServiceBridge b) {
        return b.lock;
    }

    static IInterface peekService(ServiceBridge b) {
        return b.service;
    }

    static ServiceConnection getConnection(ServiceBridge b) {
        return b.connection;
    }

    static TaggedLogger getLogger(ServiceBridge b) {
        return b.logger;
    }

    static AtomicInteger getPendingCount(ServiceBridge b) {
        return b.pendingCount;
    }

    static void clearConnection(ServiceBridge b, ServiceConnection conn) {
        b.connection = null;
    }

    static void setBound(ServiceBridge b, boolean value) {
        b.bound = false;
    }

    static void setService(ServiceBridge b, IInterface service) {
        b.service = service;
    }

    static void abortPending(ServiceBridge b) {
        b.failPendingCallbacks();
    }

    static List getPendingTasks(ServiceBridge b) {
        return b.pendingTasks;
    }

    /**
     * The completion listener removes the callback when its outcome finishes, so only unfinished
     * callbacks are failed later; BindTask holds lock while calling this.
     */
    static void addCallback(ServiceBridge b, ResultCallback callback) {
        b.pendingCallbacks.add(callback);
        callback.getOutcome().addListener(event -> {
            synchronized (b.lock) {
                b.pendingCallbacks.remove(callback);
            }
        });
    }

    static void bindAndEnqueue(ServiceBridge b, BaseTask task) {
        // Three cases: binding in progress queues the task; a service already set runs it now on
        // this thread; otherwise a new binding starts with this task queued first.
        if (b.service != null || b.bound) {
            if (b.bound) {
                b.logger.info(TextDecoder.decode("jHLw"));
                b.pendingTasks.add(task);
            } else {
                task.run();
            }
        } else {
            b.logger.info(TextDecoder.decode("jHL8"));
            b.pendingTasks.add(task);
            // bound is set before bindService so tasks arriving before onServiceConnected are
            // queued rather than starting a second bind.
            b.connection = new ConnectionListener(b, null);
            b.bound = true;
            // Flag 1 is Context.BIND_AUTO_CREATE, which starts the service if needed. A false
            // return means no connection will arrive, so every queued task is failed and the queue
            // emptied.
            if (!b.context.bindService(b.intent, b.connection, 1)) {
                b.logger.info(TextDecoder.decode("jHL2"));
                b.bound = false;
                for (BaseTask pendingTask : (List<BaseTask>) b.pendingTasks) {
                    pendingTask.reportError(new zzu());
                }
                b.pendingTasks.clear();
            }
        }
    }

    static void linkToDeath2(ServiceBridge b) {
        b.logger.info(TextDecoder.decode("jHL1"));
        try {
            // linkToDeath throws RemoteException when the binder is already dead; that case is
            // only logged.
            b.service.asBinder().linkToDeath(b.deathRecipient, 0);
        } catch (RemoteException e) {
            b.logger.errorWithThrowable(e, TextDecoder.decode("jHL6"));
        }
    }

    static void unlinkFromDeath(ServiceBridge b) {
        b.logger.info(TextDecoder.decode("jHLC"));
        // Must run while service is still set, as DisconnectedTask orders it.
        b.service.asBinder().unlinkToDeath(b.deathRecipient, 0);
    }
}

/*
 * Sets up the application process: it builds the dependency graph, switches on logging, crash
 * reporting and analytics, and owns the connectivity-driven session. onCreate builds the component
 * first, which fills the package-private fields below, so every other method relies on onCreate
 * having run. updateSessionTracking reads a preference and starts or stops a Session kept in the
 * ApiProvider returned by sessionManagerProvider. Starting and stopping register or unregister the
 * connectivity receiver and add or remove the session as a process-lifecycle observer. Both
 * injection interfaces return the same dispatching injector, and WorkManager gets a worker factory
 * that carries the injected work configuration.
 */
package com.evmelin.android;

import android.app.Application;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.work.Configuration;

import app.actions.ActivityHandler;
import app.actions.BaseAction;
import app.chain.Session;
import app.chain.SocketConnector;
import app.incident.actions3.PrefKey;
import app.incidentdetails.destinations.TelemetryBootstrap;
import app.injection.AppComponentContract;
import app.injection.DaggerAppComponent;
import app.links.AccountStore;
import app.links.SessionProvider;
import app.model8.OnCallRequest;
import app.receiver2.ConnectivityReceiver;
import app.remoteconfig.FeatureFlags;
import app.runtime.startup.ApplicationHook;
import app.runtime.startup.Bootstrap;
import app.strings.TextDecoder;
import app.util.AndroidLogger;
import app.util.Analytics;
import app.util.IncidentSources;
import app.util.LogRouter;
import app.util.TelemetryListener;

import api.ApiProvider;

import butterknife.ButterKnife;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

import injection.HasInjector;

import java.util.ArrayList;
import java.util.List;

import net.openid.appauth.internal.Logger;

import org.apache.commons.lang3.reflect.FieldUtils;

import javax.inject.Provider;

import worker.AppWorkerFactory;
import worker.WorkConfiguration;

public class PagerDutyApplication extends Application implements HasInjector, HasAndroidInjector, Configuration.Provider {

    /** App-wide: screens show their snackbars until dismissed (indefinite) when set, briefly otherwise. */
    public static boolean persistentSnackbars;

    protected AppComponentContract applicationComponent;
    protected SessionProvider authRepository;
    /**
     * Raw Provider: every use casts get() to ApiProvider, which holds the current Session, or null
     * while tracking is off.
     */
    Provider sessionManagerProvider;
    DispatchingAndroidInjector androidInjector;
    ConnectivityReceiver connectivityReceiver;
    ActivityHandler appStartup;
    BaseAction appShutdown;
    IncidentSources sessionRepository;
    AccountStore remoteConfig;
    SocketConnector notificationPreferences;
    SharedPreferences preferences;
    FeatureFlags featureFlags;
    WorkConfiguration workConfiguration;

    /**
     * True only between registerReceiver in startSessionTracking and unregisterReceiver in
     * stopSessionTracking, so stop never unregisters a receiver that was not registered, which
     * Android rejects with an IllegalArgumentException.
     */
    private boolean receiverRegistered = false;
    public static List pendingEvents;
    public static boolean initialized;

    private void replaceAppAuthLogger() {
        try {
            // forceAccess true lets reflection write private fields of the AppAuth Logger
            // singleton by name, routing its output to AndroidLogger; the second write sets the
            // level to Log.DEBUG.
            FieldUtils.writeDeclaredField(Logger.getInstance(), "mLog", new AndroidLogger(), true);
            FieldUtils.writeDeclaredField(Logger.getInstance(), "mLogLevel", Log.DEBUG, true);
        } catch ( IllegalAccessException e ) {
            // If libs must be updated, these values might have to change.
            LogRouter.logExceptionWithTag(TextDecoder.decode("jiXh"), e);
        }
    }

    private void initCrashReporting() {
        // Crash collection is enabled unconditionally; only the telemetry listener depends on the
        // analytics flag, so featureFlags must already be injected.
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
        if (featureFlags.isAnalyticsEnabled()) {
            // The listener is attached to the application and also added to LogRouter, so events
            // routed there reach telemetry.
            TelemetryListener telemetryListener = new TelemetryListener(new TelemetryBootstrap());
            telemetryListener.attach(this);
            LogRouter.addListener(telemetryListener);
        }
    }

    private void startSessionTracking() {
        //We need to be notified of connectivity changes
        //in order to start and stop the session
        IntentFilter filter = new IntentFilter(TextDecoder.decode("jiXj"));
        registerReceiver(connectivityReceiver, filter);
        receiverRegistered = true;
        // The session gets the account, the connectivity stream with consecutive equal values
        // dropped by distinctUntilChanged, two incident sources and the current connectivity as
        // its starting state. It is then stored in ApiProvider, where getSession and
        // stopSessionTracking read it.
        Session session = new Session(authRepository.getAccount(),
                connectivityReceiver.getConnectivityObservable().distinctUntilChanged(),
                sessionRepository.getSecondarySource(), sessionRepository.getTertiarySource(),
                notificationPreferences, featureFlags, connectivityReceiver.isConnected(this));
        ((ApiProvider) sessionManagerProvider.get()).setSession(session);
        // Lifecycle observers must be added on the main thread, so the add is posted there and
        // takes effect after this method returns.
        new Handler(Looper.getMainLooper()).post(() -> ProcessLifecycleOwner.get().getLifecycle().addObserver(session));
    }

    static {
        // Runs once at class load, before any instance code, so Bootstrap is initialized ahead of
        // onCreate; the two statics start as an empty list and false.
        Bootstrap.initialize();
        pendingEvents = new ArrayList<>();
        initialized = false;
    }

    @Override
    public Configuration getWorkManagerConfiguration() {
        // Each call builds a new factory wired with the injected workConfiguration.
        final AppWorkerFactory workerFactory = new AppWorkerFactory();
        workerFactory.setWorkConfiguration(workConfiguration);

        return new Configuration.Builder()
                .setMinimumLoggingLevel(Log.DEBUG)
                .setWorkerFactory(workerFactory)
                .build();
    }

    @Override
    public AndroidInjector<Object> getInjector() {
        // Set during initComponent; null until onCreate has injected it.
        return androidInjector;
    }

    /**
     * The same injector for dagger's AndroidSupportInjection, which asks the Application last (a
     * support fragment in an activity without its own injector).
     */
    @Override
    public AndroidInjector<Object> androidInjector() {
        return androidInjector;
    }

    public void updateSessionTracking() {
        // A missing preference counts as enabled.
        boolean sessionTrackingEnabled =
                preferences.getBoolean(PrefKey.SESSION_TRACKING_ENABLED.toString(), true);

        // Acts only on a change. Enabled with no session starts one, disabled with a session stops
        // it, and either matching state falls through both branches, so repeated calls do nothing.
        if (sessionTrackingEnabled && ((ApiProvider) sessionManagerProvider.get()).getSession() == null) {
            startSessionTracking();
        } else if (!sessionTrackingEnabled && ((ApiProvider) sessionManagerProvider.get()).getSession() != null){
            stopSessionTracking();
        }
    }

    public Session getSession() {
        // Null whenever tracking is off or has not been started.
        return ((ApiProvider) sessionManagerProvider.get()).getSession();
    }

    protected void initAnalyticsSdk() {
        OnCallRequest account = authRepository.getAccount();
        // An incomplete account initializes analytics anonymously and returns early; otherwise
        // shift id, name and notes identify the user.
        if (account.isIncomplete()) {
            Analytics.initializeAnonymous(this, TextDecoder.decode("jiXc"));
            return;
        }
        Analytics.initialize(this, account.getShiftId(), account.getName(),
                account.getNotes());
    }

    protected void reportLoginFailure() {
        OnCallRequest account = remoteConfig.getAccount();
        if (!account.isIncomplete()) {
            // A null or empty code falls back to a fixed decoded string, so LogRouter never gets
            // an empty code; incomplete accounts set no user at all.
            String code = account.getCode() != null && !account.getCode().isEmpty()
                    ? account.getCode() : TextDecoder.decode("jiXq");
            LogRouter.setUser(account.getShiftId(), account.getName(), code);
        }
    }

    protected void initComponent() {
        applicationComponent = DaggerAppComponent.appComponent()
                .application(this)
                .build();
        // inject fills the fields above through PagerDutyApplicationInjector; everything after
        // this in onCreate reads them.
        applicationComponent.inject(this);
    }

    public void stopSessionTracking() {
        Session session = ((ApiProvider) sessionManagerProvider.get()).getSession();
        if (session != null) {
            // The session is stopped and cleared first; observer removal is posted to the main
            // thread, like the add in startSessionTracking.
            session.stop();
            ((ApiProvider) sessionManagerProvider.get()).setSession(null);
            new Handler(Looper.getMainLooper())
                    .post(() -> ProcessLifecycleOwner.get().getLifecycle().removeObserver(session));
        }

        // Runs even when no session existed, guarded only by the flag.
        if (receiverRegistered) {
            unregisterReceiver(connectivityReceiver);
            receiverRegistered = false;
        }
    }

    @Override
    public void onCreate() {
        // Order matters: the component is built before initAnalyticsSdk reads authRepository, and
        // both run before super.onCreate.
        ApplicationHook.install(this);
        initComponent();
        initAnalyticsSdk();
        super.onCreate();
        ButterKnife.setDebug(false);
        FragmentManager.enableDebugLogging(false);
        // These run on every process start, after injection has supplied both objects.
        appStartup.onCleanup();
        appShutdown.execute();
        initCrashReporting();
        replaceAppAuthLogger();
        reportLoginFailure();
    }
}

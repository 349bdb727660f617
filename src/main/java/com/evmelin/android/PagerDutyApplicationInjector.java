/*
 * Static setters, one per dependency, that assign a given value to a package-private field of a
 * PagerDutyApplication instance; sharing its package is what lets them reach those fields. The
 * class is abstract and has no state, so only these static methods are used. No setter checks its
 * argument, so whatever is passed, null included, becomes the field's value.
 */
package com.evmelin.android;

import android.content.SharedPreferences;

import dagger.android.DispatchingAndroidInjector;

import app.actions.ActivityHandler;
import app.actions.BaseAction;
import app.chain.SocketConnector;
import app.links.AccountStore;
import app.links.SessionProvider;
import app.receiver2.ConnectivityReceiver;
import app.remoteconfig.FeatureFlags;
import app.util.IncidentSources;

import javax.inject.Provider;

import worker.WorkConfiguration;

public abstract class PagerDutyApplicationInjector {
    /**
     * Must be set before onCreate reaches initCrashReporting, which reads it.
     */
    public static void setFeatureFlags(PagerDutyApplication instance, FeatureFlags featureFlags) {
        instance.featureFlags = featureFlags;
    }
    public static void setAndroidInjector(PagerDutyApplication instance, DispatchingAndroidInjector androidInjector) {
        instance.androidInjector = androidInjector;
    }
    /**
     * The provider itself is stored, not its value; each ApiProvider lookup in the application
     * calls get() again.
     */
    public static void setSessionManagerProvider(PagerDutyApplication instance, Provider sessionManagerProvider) {
        instance.sessionManagerProvider = sessionManagerProvider;
    }
    /**
     * Should not be replaced while receiverRegistered is true, since stopSessionTracking
     * unregisters whatever this field then holds.
     */
    public static void setConnectivityReceiver(PagerDutyApplication instance, ConnectivityReceiver connectivityReceiver) {
        instance.connectivityReceiver = connectivityReceiver;
    }
    public static void setAuthRepository(PagerDutyApplication instance, SessionProvider authRepository) {
        instance.authRepository = authRepository;
    }
    public static void setAppStartup(PagerDutyApplication instance, ActivityHandler appStartup) {
        instance.appStartup = appStartup;
    }
    public static void setAppShutdown(PagerDutyApplication instance, BaseAction appShutdown) {
        instance.appShutdown = appShutdown;
    }
    public static void setSessionRepository(PagerDutyApplication instance, IncidentSources sessionRepository) {
        instance.sessionRepository = sessionRepository;
    }
    /**
     * Read by updateSessionTracking for the tracking switch.
     */
    public static void setPreferences(PagerDutyApplication instance, SharedPreferences preferences) {
        instance.preferences = preferences;
    }
    public static void setRemoteConfig(PagerDutyApplication instance, AccountStore remoteConfig) {
        instance.remoteConfig = remoteConfig;
    }
    public static void setNotificationPreferences(PagerDutyApplication instance, SocketConnector notificationPreferences) {
        instance.notificationPreferences = notificationPreferences;
    }
    /**
     * Read each time WorkManager asks getWorkManagerConfiguration for its configuration.
     */
    public static void setWorkConfiguration(PagerDutyApplication instance, WorkConfiguration workConfiguration) {
        instance.workConfiguration = workConfiguration;
    }
}

/*
 * Writes each dependency the app's injector supplies straight into one field of a given
 * GCMIntentService, one static method per field. The methods share no state and don't call one
 * another, so they can run in any order. Each assigns its argument as it comes, with no null
 * check, so a null argument leaves that field null and a second call for the same field overwrites
 * the first.
 */
package com.evmelin.android.service;

import android.content.SharedPreferences;

import com.evmelin.android.data.model.notifications.NotificationVolumeOverriderFactory;

import app.factory3.RuleChecker;
import app.links.DeviceInfo;
import app.lookup.AvailabilityCheck;
import app.lookup.ChannelResolver;
import app.lookup.ImportanceEnabledChecker;
import app.notifications.NotificationsChecker;
import app.push.DeviceRegistrar;
import app.push.OnePlusRingerWorkaround;
import app.remoteconfig.FeatureFlags;
import app.util.ActionRelay;
import gateway.Coordinator;

/**
 * Sets GCMIntentService's package-private and protected fields for the app's injector (the
 * component lives in another package), one static setter a field, like PagerDutyApplicationInjector.
 */
public abstract class GCMIntentServiceInjector {
    /**
     * The device info goes into the field named deviceState; the parameter type and the field name
     * differ, so match by field when wiring.
     */
    public static void injectDeviceState(GCMIntentService instance, DeviceInfo deviceState) {
        instance.deviceState = deviceState;
    }
    public static void injectIsOverrideEnabled(GCMIntentService instance, NotificationsChecker isOverrideEnabled) {
        instance.isOverrideEnabled = isOverrideEnabled;
    }
    public static void injectIsChannelFeatureEnabled(GCMIntentService instance, AvailabilityCheck isChannelFeatureEnabled) {
        instance.isChannelFeatureEnabled = isChannelFeatureEnabled;
    }
    public static void injectRingerRuleProvider(GCMIntentService instance, ImportanceEnabledChecker ringerRuleProvider) {
        instance.ringerRuleProvider = ringerRuleProvider;
    }
    public static void injectChannelResolver(GCMIntentService instance, ChannelResolver channelResolver) {
        instance.channelResolver = channelResolver;
    }
    /**
     * The featureFlags field takes a RuleChecker, while the FeatureFlags type goes into
     * dndSettings further down; keep the two apart when adding bindings.
     */
    public static void injectFeatureFlags(GCMIntentService instance, RuleChecker featureFlags) {
        instance.featureFlags = featureFlags;
    }
    /**
     * Only the factory is stored here; this method builds no overrider.
     */
    public static void injectVolumeOverriderFactory(GCMIntentService instance, NotificationVolumeOverriderFactory volumeOverriderFactory) {
        instance.volumeOverriderFactory = volumeOverriderFactory;
    }
    public static void injectPushRegistrar(GCMIntentService instance, DeviceRegistrar pushRegistrar) {
        instance.pushRegistrar = pushRegistrar;
    }
    public static void injectVolumeController(GCMIntentService instance, OnePlusRingerWorkaround volumeController) {
        instance.volumeController = volumeController;
    }
    public static void injectEventLogger(GCMIntentService instance, ActionRelay eventLogger) {
        instance.eventLogger = eventLogger;
    }
    public static void injectDndSettings(GCMIntentService instance, FeatureFlags dndSettings) {
        instance.dndSettings = dndSettings;
    }
    /**
     * The preferences object is stored as given; which preferences file it reads is decided by
     * whoever supplies it.
     */
    public static void injectPrefs(GCMIntentService instance, SharedPreferences prefs) {
        instance.prefs = prefs;
    }
    public static void injectNotificationHandler(GCMIntentService instance, Coordinator notificationHandler) {
        instance.notificationHandler = notificationHandler;
    }
}

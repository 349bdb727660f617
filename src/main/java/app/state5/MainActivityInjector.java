/*
 * Static setters that fill the dependency fields of a MainActivity, one field per method, by plain
 * assignment. None of them checks its argument or returns anything, so a null argument leaves the
 * field null and a second call overwrites the earlier value. The setters do not depend on each
 * other and may run in any order, but each must have run before the activity reads the matching
 * field. This class holds nothing; the activity keeps every value once assigned.
 */
package app.state5;

import android.content.SharedPreferences;

import app.events2.HomeViewModel;

import app.links.DeepLinkRouter;
import app.links.PushPermissionHelper;
import app.links.SessionProvider;
import app.links.DeviceInfo;
import app.links.AccountStore;

import prefs.PreferenceStore;

import app.provider.PlayServicesAvailability;

import app.factory3.RuleChecker;

import app.presenter.ScheduleViewPresenterFactory;

import app.remoteconfig.FeatureFlags;

import app.util.CacheState;

import app.work.WorkManagerProvider;

import shapes.ShapeFactory;

import com.evmelin.android.feature.main.view.ui.MainActivity;

import fields.FieldType;

import app.events.EventSubject;

public abstract class MainActivityInjector {

    public static void injectShapeFactory(MainActivity mainActivity, ShapeFactory shapeFactory) {
        mainActivity.shapeFactory = shapeFactory;
    }

    public static void injectScheduleViewPresenterFactory(MainActivity mainActivity, ScheduleViewPresenterFactory presenterFactory) {
        mainActivity.scheduleViewPresenterFactory = presenterFactory;
    }

    public static void injectFieldType(MainActivity mainActivity, FieldType fieldType) {
        mainActivity.fieldType = fieldType;
    }

    /**
     * SessionStore needs no import because it lives in this package; SessionStoreFactory builds it
     * from feature flags, the push and permission helpers and shared preferences, each taken fresh
     * from its provider.
     */
    public static void injectSessionStore(MainActivity mainActivity, SessionStore sessionStore) {
        mainActivity.sessionStore = sessionStore;
    }

    public static void injectPreferenceStore(MainActivity mainActivity, PreferenceStore preferenceStore) {
        mainActivity.preferenceStore = preferenceStore;
    }

    public static void injectSessionProvider(MainActivity mainActivity, SessionProvider sessionProvider) {
        mainActivity.sessionProvider = sessionProvider;
    }

    public static void injectWorkManagerProvider(MainActivity mainActivity, WorkManagerProvider workManagerProvider) {
        mainActivity.workManagerProvider = workManagerProvider;
    }

    public static void injectCacheState(MainActivity mainActivity, CacheState cacheState) {
        mainActivity.cacheState = cacheState;
    }

    public static void injectFeatureFlags(MainActivity mainActivity, FeatureFlags featureFlags) {
        mainActivity.featureFlags = featureFlags;
    }

    public static void injectDeviceInfo(MainActivity mainActivity, DeviceInfo deviceInfo) {
        mainActivity.deviceInfo = deviceInfo;
    }

    public static void injectRuleChecker(MainActivity mainActivity, RuleChecker ruleChecker) {
        mainActivity.ruleChecker = ruleChecker;
    }

    /**
     * Sets the Android SharedPreferences field, which is separate from the PreferenceStore field
     * set by injectPreferenceStore; neither setter touches the other field.
     */
    public static void injectSharedPreferences(MainActivity mainActivity, SharedPreferences sharedPreferences) {
        mainActivity.sharedPreferences = sharedPreferences;
    }

    public static void injectPlayServicesAvailability(MainActivity mainActivity, PlayServicesAvailability playServicesAvailability) {
        mainActivity.playServicesAvailability = playServicesAvailability;
    }

    /**
     * Takes the Factory type nested in HomeViewModel, not a HomeViewModel instance.
     */
    public static void injectHomeViewModelFactory(MainActivity mainActivity, HomeViewModel.Factory factory) {
        mainActivity.homeViewModelFactory = factory;
    }

    public static void injectAccountStore(MainActivity mainActivity, AccountStore accountStore) {
        mainActivity.accountStore = accountStore;
    }

    public static void injectPushPermissionHelper(MainActivity mainActivity, PushPermissionHelper pushPermissionHelper) {
        mainActivity.pushPermissionHelper = pushPermissionHelper;
    }

    public static void injectEventSubject(MainActivity mainActivity, EventSubject eventSubject) {
        mainActivity.eventSubject = eventSubject;
    }

    public static void injectDeepLinkRouter(MainActivity mainActivity, DeepLinkRouter deepLinkRouter) {
        mainActivity.deepLinkRouter = deepLinkRouter;
    }
}

/*
 * Static setters that a dependency-injection component calls to fill fields of an AuthActivity,
 * one dependency per call. Each method writes straight to the activity field that matches its
 * parameter type, with no null check, so a repeated call replaces the earlier value. They keep no
 * state of their own, so the order of calls between them does not matter.
 */
package app.auth.di;

import enums.AnalyticsTracker;

import com.evmelin.android.feature.auth.view.ui.AuthActivity;

import dagger.android.DispatchingAndroidInjector;

import app.attachment.AttachmentHandler;

import launcher.Launcher;

import app.session2.SessionViewModel;

public abstract class AuthActivityInjector {
    public static void injectAndroidInjector(AuthActivity activity, DispatchingAndroidInjector androidInjector) {
        activity.androidInjector = androidInjector;
    }

    public static void injectViewModelFactory(AuthActivity activity, AttachmentHandler attachmentHandler) {
        activity.attachmentHandler = attachmentHandler;
    }

    public static void injectAvailabilityChecker(AuthActivity activity, AvailabilityChecker availabilityChecker) {
        activity.availabilityChecker = availabilityChecker;
    }

    public static void injectNavigator(AuthActivity activity, Launcher launcher) {
        activity.launcher = launcher;
    }

    public static void injectAnalyticsTracker(AuthActivity activity, AnalyticsTracker analyticsTracker) {
        activity.analyticsTracker = analyticsTracker;
    }

    public static void injectPresenter(AuthActivity activity, SessionViewModel.SessionViewModelFactory sessionViewModelFactory) {
        activity.sessionViewModelFactory = sessionViewModelFactory;
    }
}

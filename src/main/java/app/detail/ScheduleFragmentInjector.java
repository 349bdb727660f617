/*
 * Static setters that each write one dependency straight into a ScheduleFragment field. Each is a
 * plain assignment with no null check, so the caller decides what the fragment sees. Parameter
 * names do not always match the field they set: presenter goes into featureFlags, and eventHandler
 * gets a SessionProvider.
 */
package app.detail;

import com.evmelin.android.feature.schedules.view.details.ui.ScheduleFragment;

import app.links.SessionProvider;

import app.incident3.IncidentReporterFactory;

import app.query.ScheduleViewModel;

import app.remoteconfig.FeatureFlags;

import org.joda.time.DateTimeZone;

public abstract class ScheduleFragmentInjector {
    public static void injectPresenter(ScheduleFragment instance, FeatureFlags presenter) {
        instance.featureFlags = presenter;
    }

    public static void injectEventHandler(ScheduleFragment instance, SessionProvider eventHandler) {
        instance.eventHandler = eventHandler;
    }

    public static void injectZone(ScheduleFragment instance, DateTimeZone zone) {
        instance.zone = zone;
    }

    public static void injectRouter(ScheduleFragment instance, IncidentReporterFactory router) {
        instance.router = router;
    }

    public static void injectDataSource(ScheduleFragment instance, ScheduleViewModel.Factory dataSource) {
        instance.dataSource = dataSource;
    }
}

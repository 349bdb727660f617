package app.runtime.startup;

import android.app.Application;

/**
 * Holds the running Application for code that has no Context of its own. The Application
 * installs itself first thing in onCreate.
 */
public final class ApplicationHook {

    private static Application application;

    private ApplicationHook() {
    }

    /**
     * A later call replaces the instance installed before.
     */
    public static void install(Application app) {
        application = app;
    }

    /**
     * Null until install has run.
     */
    public static Application getApplication() {
        return application;
    }
}

package app.runtime.startup;

/**
 * Process-wide start-up step that the Application class runs when it is loaded, before any
 * Application instance exists.
 */
public final class Bootstrap {

    private static boolean initialized;

    private Bootstrap() {
    }

    /**
     * Marks the process as started. Calling it again changes nothing.
     */
    public static synchronized void initialize() {
        initialized = true;
    }

    public static synchronized boolean isInitialized() {
        return initialized;
    }
}

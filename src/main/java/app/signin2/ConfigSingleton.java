/*
 * Keeps one process-wide ConnectionConfig behind a lazily created instance; callers get the
 * instance from getInstance and then read configs or offer new ones. Before any setConfig call,
 * getConfig returns null.
 */
package app.signin2;

public final class ConfigSingleton {

    private static ConfigSingleton instance;

    private static final ConnectionConfig EMPTY_CONFIG;

    private ConnectionConfig config;

    static {
        EMPTY_CONFIG = new ConnectionConfig(0, false, false, 0, 0);
    }

    private ConfigSingleton() {
    }

    public static synchronized ConfigSingleton getInstance() {
        ConfigSingleton result;
        synchronized (ConfigSingleton.class) {
            if (instance == null) {
                instance = new ConfigSingleton();
            }
            result = instance;
        }
        return result;
    }

    public ConnectionConfig getConfig() {
        return this.config;
    }

    // Keeps the config with the highest version; null resets to the empty config.
    public final synchronized void setConfig(ConnectionConfig config) {
        if (config == null) {
            this.config = EMPTY_CONFIG;
            return;
        }
        ConnectionConfig connectionConfig = this.config;
        // Replacement needs a strictly higher version: with version 3 held, an offer of version 3
        // is ignored and version 4 wins; after a null reset, any version above 0 replaces the
        // empty config.
        if (connectionConfig == null || connectionConfig.getVersion() < config.getVersion()) {
            this.config = config;
        }
    }
}

/*
 * Holds one Logger2 created at class load and returns that same instance from getLogger.
 */
package app.di3;

import logging.Logger2;

public abstract class LoggerProvider {
    private static Logger2 logger = Logger2.DefaultLogger.create();

    public static final Logger2 getLogger() {
        return logger;
    }
}

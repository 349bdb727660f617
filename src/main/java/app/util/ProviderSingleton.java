package app.util;

import app.di.Factory;

/**
 * Factory that creates a new {@link Event} on every call, shared through a single instance.
 */
public final class ProviderSingleton implements Factory<Event> {

    public static ProviderSingleton getInstance() {
        return SingletonHolder.getInstance();
    }

    @Override
    public Event get() {
        return createHelper();
    }

    public static Event createHelper() {
        return new Event();
    }

    /**
     * The holder is initialized on first getInstance call; class initialization makes the single
     * instance thread-safe without locking.
     */
    private abstract static class SingletonHolder {
        private static final ProviderSingleton instance = new ProviderSingleton();

        static ProviderSingleton getInstance() {
            return instance;
        }
    }
}

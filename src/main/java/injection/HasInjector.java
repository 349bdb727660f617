package injection;

import dagger.android.AndroidInjector;

/**
 * An object whose {@link AndroidInjector} can be obtained at runtime using
 * {@link #getInjector()}.
 */
public interface HasInjector {
    /**
     * Must not return null, because dispatchInjection rejects a null injector.
     */
    AndroidInjector<Object> getInjector();
}

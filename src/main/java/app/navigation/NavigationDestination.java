/*
 * Immutable Destination that names a target class and carries a parameters object and an extras
 * Bundle exactly as given. getExtras and getParameters implement Destination; getDestinationClass
 * is added here.
 */
package app.navigation;

import android.os.Bundle;

public final class NavigationDestination implements Destination {

    private final Class destinationClass;

    private final CacheState parameters;

    private final Bundle extras;

    public NavigationDestination(Class destinationClass, CacheState parameters, Bundle extras) {
        this.destinationClass = destinationClass;
        this.parameters = parameters;
        this.extras = extras;
    }

    @Override
    public Bundle getExtras() {
        return this.extras;
    }

    public final Class getDestinationClass() {
        return this.destinationClass;
    }

    @Override
    public CacheState getParameters() {
        return this.parameters;
    }
}

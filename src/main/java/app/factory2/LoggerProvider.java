/*
 * Converts an IdentityApiProvider into an ApiProvider through ComponentFactory.toCoreInterface.
 * The class is abstract and offers only the static provideLogger, where a null conversion result
 * fails instead of being returned.
 */
package app.factory2;

import app.api2.IdentityApiProvider;
import app.lifecycle.flow.ApiProvider;

public abstract class LoggerProvider implements dagger.internal.Factory {
    /**
     * The converted provider passes through checkNotNullFromProvides before the cast.
     */
    public static ApiProvider provideLogger(ComponentFactory componentFactory, IdentityApiProvider identityApiProvider) {
        return (ApiProvider) dagger.internal.Preconditions.checkNotNullFromProvides(componentFactory.toCoreInterface(identityApiProvider));
    }
}

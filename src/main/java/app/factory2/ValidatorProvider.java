/*
 * Builds a UriSource from a BaseUrlProvider through ComponentFactory.createRequestWriter; the
 * class is abstract, so it is used only through the static provideValidator.
 */
package app.factory2;

import app.auth.UriSource;
import uri.BaseUrlProvider;

public abstract class ValidatorProvider implements dagger.internal.Factory {
    /**
     * The request writer passes through checkNotNullFromProvides before the cast.
     */
    public static UriSource provideValidator(ComponentFactory componentFactory, BaseUrlProvider baseUrlProvider) {
        return (UriSource) dagger.internal.Preconditions.checkNotNullFromProvides(componentFactory.createRequestWriter(baseUrlProvider));
    }
}

package app.factory2;

import app.auth.UriSource;
import uri.BaseUrlProvider;

public abstract class ValidatorProvider implements Bg.d_2 {
    /**
     * The request writer passes through Bg.f_2.e before the cast.
     */
    public static UriSource provideValidator(ComponentFactory componentFactory, BaseUrlProvider baseUrlProvider) {
        return (UriSource) Bg.f_2.e(componentFactory.createRequestWriter(baseUrlProvider));
    }
}

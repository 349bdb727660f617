package app.factory2;

import app.api2.IdentityApiProvider;
import flow.ApiProvider;

public abstract class LoggerProvider implements Bg.d_2 {
    /**
     * The converted provider passes through Bg.f_2.e before the cast.
     */
    public static ApiProvider provideLogger(ComponentFactory componentFactory, IdentityApiProvider identityApiProvider) {
        return (ApiProvider) Bg.f_2.e(componentFactory.toCoreInterface(identityApiProvider));
    }
}

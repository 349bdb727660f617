package app.factory2;

import app.api2.KeyedProvider;
import app.lifecycle.flow.Base64Codec;

public abstract class ResolverProvider implements Bg.d_2 {
    /**
     * The created session passes through Bg.f_2.e before the cast.
     */
    public static KeyedProvider provideResolver(ComponentFactory componentFactory, Base64Codec base64Codec) {
        return (KeyedProvider) Bg.f_2.e(componentFactory.createSession(base64Codec));
    }
}

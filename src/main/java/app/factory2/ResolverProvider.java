/*
 * Derives a KeyedProvider from a Base64Codec through ComponentFactory.createSession; the class is
 * abstract, so callers use only the static provideResolver and pass in the factory and the codec.
 */
package app.factory2;

import app.api2.KeyedProvider;
import app.lifecycle.flow.Base64Codec;

public abstract class ResolverProvider implements dagger.internal.Factory {
    /**
     * The created session passes through checkNotNullFromProvides before the cast.
     */
    public static KeyedProvider provideResolver(ComponentFactory componentFactory, Base64Codec base64Codec) {
        return (KeyedProvider) dagger.internal.Preconditions.checkNotNullFromProvides(componentFactory.createSession(base64Codec));
    }
}

package app.factory2;

import app.lifecycle.flow.Base64Codec;
import enums.Mapper;

public abstract class ReaderProvider implements dagger.internal.Factory {
    /**
     * The created encoder passes through checkNotNullFromProvides before the cast.
     */
    public static Mapper provideReader(ComponentFactory componentFactory, Base64Codec base64Codec) {
        return (Mapper) dagger.internal.Preconditions.checkNotNullFromProvides(componentFactory.createEncoder(base64Codec));
    }
}

package app.factory2;

import app.lifecycle.flow.Base64Codec;
import enums.Mapper;

public abstract class ReaderProvider implements Bg.d_2 {
    /**
     * The created encoder passes through Bg.f_2.e before the cast.
     */
    public static Mapper provideReader(ComponentFactory componentFactory, Base64Codec base64Codec) {
        return (Mapper) Bg.f_2.e(componentFactory.createEncoder(base64Codec));
    }
}

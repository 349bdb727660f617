package app.factory2;

import enums.Mapper;

public abstract class ClientProvider implements Bg.d_2 {
    /**
     * The no-op encoder passes through Bg.f_2.e before the cast.
     */
    public static Mapper provideClient(ComponentFactory componentFactory) {
        return (Mapper) Bg.f_2.e(componentFactory.createNoOpEncoder());
    }
}

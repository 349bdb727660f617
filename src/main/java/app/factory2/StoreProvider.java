package app.factory2;

import enums.Mapper;

public abstract class StoreProvider implements Bg.d_2 {
    /**
     * The fallback encoder passes through Bg.f_2.e before the cast.
     */
    public static Mapper provideStore(ComponentFactory componentFactory) {
        return (Mapper) Bg.f_2.e(componentFactory.createFallbackEncoder());
    }
}

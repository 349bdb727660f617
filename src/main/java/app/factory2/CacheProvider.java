package app.factory2;

import enums.Mapper;

public abstract class CacheProvider implements Bg.d_2 {
    /**
     * The default encoder passes through Bg.f_2.e before the cast.
     */
    public static Mapper provideCache(ComponentFactory componentFactory) {
        return (Mapper) Bg.f_2.e(componentFactory.createDefaultEncoder());
    }
}

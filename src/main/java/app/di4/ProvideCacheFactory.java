package app.di4;

import Bg.d_2;
import Bg.f_2;
import enums.Mapper;

/**
 * Abstract holder for one static provider method.
 */
public abstract class ProvideCacheFactory implements d_2 {
    /**
     * Despite the name, this returns incidentsModule.createDataSource().
     */
    public static Mapper provideCache(IncidentsModule incidentsModule) {
        return (Mapper) f_2.e(incidentsModule.createDataSource());
    }
}

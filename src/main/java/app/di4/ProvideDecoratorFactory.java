package app.di4;

import Bg.d_2;
import Bg.f_2;
import enums.Mapper;

/**
 * Abstract holder for one static provider method.
 */
public abstract class ProvideDecoratorFactory implements d_2 {
    /**
     * Despite the name, this returns createCacheDecorator(mapper).
     */
    public static Mapper provideDecorator(IncidentsModule incidentsModule, Mapper mapper) {
        return (Mapper) f_2.e(incidentsModule.createCacheDecorator(mapper));
    }
}

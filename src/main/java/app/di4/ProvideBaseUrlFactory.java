package app.di4;

import Bg.d_2;
import Bg.f_2;
import enums.Mapper;

/**
 * Abstract holder for one static provider method.
 */
public abstract class ProvideBaseUrlFactory implements d_2 {
    /**
     * Despite the name, this returns incidentsModule.createModel().
     */
    public static Mapper provideBaseUrl(IncidentsModule incidentsModule) {
        return (Mapper) f_2.e(incidentsModule.createModel());
    }
}

package app.di4;

import Bg.d_2;
import Bg.f_2;
import app.json.JsonAdapterProvider;
import enums.Mapper;

/**
 * Abstract holder for one static provider method.
 */
public abstract class ProvideRepositoryFactory2 implements d_2 {
    /**
     * Despite the name, this returns createLinkedIncidentsMapper(jsonAdapterProvider).
     */
    public static Mapper provideRepository(IncidentsModule incidentsModule, JsonAdapterProvider jsonAdapterProvider) {
        return (Mapper) f_2.e(incidentsModule.createLinkedIncidentsMapper(jsonAdapterProvider));
    }
}

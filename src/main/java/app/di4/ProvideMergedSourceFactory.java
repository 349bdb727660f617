package app.di4;

import Bg.d_2;
import Bg.f_2;
import enums.Mapper;

/**
 * Abstract holder for one static provider method.
 */
public abstract class ProvideMergedSourceFactory implements d_2 {
    /**
     * Three same-typed mappers go to provideAlertMerger in order; swapping any two still compiles.
     */
    public static Mapper provideMergedSource(IncidentModule incidentModule, Mapper mapper, Mapper mapper2, Mapper mapper3) {
        return (Mapper) f_2.e(incidentModule.provideAlertMerger(mapper, mapper2, mapper3));
    }
}

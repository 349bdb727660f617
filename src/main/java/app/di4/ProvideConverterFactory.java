package app.di4;

import Bg.d_2;
import Bg.f_2;
import enums.Mapper;

/**
 * Abstract holder for one static provider method.
 */
public abstract class ProvideConverterFactory implements d_2 {
    /**
     * Despite the name, this returns the module's alert grouper.
     */
    public static Mapper provideConverter(IncidentModule incidentModule) {
        return (Mapper) f_2.e(incidentModule.provideAlertGrouper());
    }
}

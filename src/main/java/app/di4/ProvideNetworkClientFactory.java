package app.di4;

import Bg.d_2;
import Bg.f_2;
import enums.Mapper;

/**
 * Abstract holder for one static provider method.
 */
public abstract class ProvideNetworkClientFactory implements d_2 {
    /**
     * Despite the name, this returns the module's alert filter.
     */
    public static Mapper provideClient(IncidentModule incidentModule) {
        return (Mapper) f_2.e(incidentModule.provideAlertFilter());
    }
}

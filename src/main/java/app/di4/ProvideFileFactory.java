package app.di4;

import Bg.d_2;
import Bg.f_2;
import enums.Mapper;

/**
 * Abstract holder for one static provider method.
 */
public abstract class ProvideFileFactory implements d_2 {
    /**
     * Despite the name, this returns the module's snooze policy.
     */
    public static Mapper provideFile(IncidentModule incidentModule) {
        return (Mapper) f_2.e(incidentModule.provideSnoozePolicy());
    }
}

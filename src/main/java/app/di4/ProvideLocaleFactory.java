package app.di4;

import Bg.d_2;
import Bg.f_2;
import enums.Mapper;

/**
 * Abstract holder for one static provider method.
 */
public abstract class ProvideLocaleFactory implements d_2 {
    /**
     * Despite the name, this returns the alert module's backoff policy.
     */
    public static Mapper provideLocale(AlertModule alertModule) {
        return (Mapper) f_2.e(alertModule.provideBackoffPolicy());
    }
}

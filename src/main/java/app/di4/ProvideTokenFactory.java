package app.di4;

import Bg.d_2;
import Bg.f_2;
import enums.Mapper;

/**
 * Abstract holder for one static provider method.
 */
public abstract class ProvideTokenFactory implements d_2 {
    /**
     * Despite the name, this returns provideRetryWrapper(mapper).
     */
    public static Mapper provideToken(AlertModule alertModule, Mapper mapper) {
        return (Mapper) f_2.e(alertModule.provideRetryWrapper(mapper));
    }
}

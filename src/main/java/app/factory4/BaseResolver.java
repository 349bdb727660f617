package app.factory4;

import Bg.d_2;
import Bg.f_2;
import enums.Mapper;

public abstract class BaseResolver implements d_2 {
    /**
     * Uses createMain, unlike LazyProvider, which goes through createAlternate.
     */
    public static Mapper resolve(BaseFactory factory) {
        return (Mapper) f_2.e(factory.createMain());
    }
}

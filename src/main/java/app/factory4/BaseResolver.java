/*
 * Dagger provision of the main Mapper: it calls factory.createMain and rejects a null result
 * through checkNotNullFromProvides.
 */
package app.factory4;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import enums.Mapper;

public abstract class BaseResolver implements Factory {
    public static Mapper resolve(BaseFactory factory) {
        return (Mapper) Preconditions.checkNotNullFromProvides(factory.createMain());
    }
}

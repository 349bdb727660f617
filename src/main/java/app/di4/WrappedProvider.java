/*
 * Wraps a given Mapper through DecoratorModule.createWrappedDecorator and returns a non-null
 * Mapper, or throws NullPointerException.
 */
package app.di4;

import static dagger.internal.Preconditions.checkNotNull;

import dagger.internal.Factory;
import enums.Mapper;

public abstract class WrappedProvider implements Factory<Mapper> {
    public static Mapper provideWrapped(DecoratorModule modulez, Mapper mapper) {
        return checkNotNull(modulez.createWrappedDecorator(mapper));
    }
}

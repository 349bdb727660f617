/*
 * Returns DecoratorModule.createDefaultDecorator's result as a Mapper, and checkNotNull throws
 * NullPointerException if it is null.
 */
package app.di4;

import static dagger.internal.Preconditions.checkNotNull;

import dagger.internal.Factory;
import enums.Mapper;

public abstract class TimerProvider implements Factory<Mapper> {
    public static Mapper provideTimer(DecoratorModule modulez) {
        return checkNotNull(modulez.createDefaultDecorator());
    }
}

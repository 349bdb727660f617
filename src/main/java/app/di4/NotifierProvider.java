/*
 * Returns UseCaseModule.createFlagUseCase's result typed as Mapper, and checkNotNull throws
 * NullPointerException when that result is null.
 */
package app.di4;

import static dagger.internal.Preconditions.checkNotNull;

import dagger.internal.Factory;
import enums.Mapper;

public abstract class NotifierProvider implements Factory<Mapper> {
    public static Mapper provideNotifier(UseCaseModule modulez) {
        return checkNotNull(modulez.createFlagUseCase());
    }
}

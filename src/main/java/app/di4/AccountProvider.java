/*
 * Returns MessagingModule.createThreadStore's result as a Mapper, and checkNotNull throws
 * NullPointerException when that result is null.
 */
package app.di4;

import static dagger.internal.Preconditions.checkNotNull;

import dagger.internal.Factory;
import enums.Mapper;

public abstract class AccountProvider implements Factory<Mapper> {
    public static Mapper provideAccount(MessagingModule modulez) {
        return checkNotNull(modulez.createThreadStore());
    }
}

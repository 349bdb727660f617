/*
 * Returns MessagingModule.createDraftStore's result typed as Mapper. A null value throws
 * NullPointerException through checkNotNull.
 */
package app.di4;

import static dagger.internal.Preconditions.checkNotNull;

import dagger.internal.Factory;
import enums.Mapper;

public abstract class SettingsProvider implements Factory<Mapper> {
    public static Mapper provideSettings(MessagingModule modulez) {
        return checkNotNull(modulez.createDraftStore());
    }
}

package app.di4;

import static di.Preconditions.checkNotNull;

import di.Factory;
import enums.Mapper;

public abstract class AccountProvider implements Factory<Mapper> {
    /**
     * Static only; returns the module's createThreadStore result typed as Mapper.
     */
    public static Mapper provideAccount(MessagingModule modulez) {
        return checkNotNull(modulez.createThreadStore());
    }
}

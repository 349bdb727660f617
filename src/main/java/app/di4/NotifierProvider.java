package app.di4;

import static di.Preconditions.checkNotNull;

import di.Factory;
import enums.Mapper;

public abstract class NotifierProvider implements Factory<Mapper> {
    /**
     * Static only; exposes the module's createFlagUseCase result as a Mapper.
     */
    public static Mapper provideNotifier(UseCaseModule modulez) {
        return checkNotNull(modulez.createFlagUseCase());
    }
}

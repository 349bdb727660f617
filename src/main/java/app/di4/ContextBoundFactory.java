/*
 * Produces a KeyCipher from ServiceModule.createContextProvider and an Android Context. get()
 * resolves the Context provider on every call and forwards to the static provideContextBound,
 * whose checkNotNull throws NullPointerException if the module returns null. create is only a
 * static form of the constructor.
 */
package app.di4;

import static dagger.internal.Preconditions.checkNotNull;

import android.content.Context;

import app.links.KeyCipher;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ContextBoundFactory implements Factory<KeyCipher> {
    private final ServiceModule module;

    private final Provider<Context> context;

    public ContextBoundFactory(ServiceModule module, Provider<Context> context) {
        this.module = module;
        this.context = context;
    }

    @Override
    public KeyCipher get() {
        return provideContextBound(module, context.get());
    }

    public static ContextBoundFactory create(ServiceModule module, Provider<Context> context) {
        return new ContextBoundFactory(module, context);
    }

    public static KeyCipher provideContextBound(ServiceModule module, Context context) {
        return checkNotNull(module.createContextProvider(context));
    }
}

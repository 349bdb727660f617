/*
 * Supplies an ActionRelay from ServiceModule.createEncoder with no other inputs. Every get() calls
 * the module again through the static providePreferences, and a null result throws
 * NullPointerException.
 */
package app.di4;

import static dagger.internal.Preconditions.checkNotNull;

import app.util.ActionRelay;

import dagger.internal.Factory;

public final class PreferencesFactory implements Factory<ActionRelay> {
    private final ServiceModule module;

    public PreferencesFactory(ServiceModule module) {
        this.module = module;
    }

    @Override
    public ActionRelay get() {
        return providePreferences(module);
    }

    public static PreferencesFactory create(ServiceModule module) {
        return new PreferencesFactory(module);
    }

    public static ActionRelay providePreferences(ServiceModule module) {
        return checkNotNull(module.createEncoder());
    }
}

/*
 * Returns ResourceModule.createLocaleStore's result typed as ActionRouter. A null result throws
 * NullPointerException via checkNotNull.
 */
package app.di4;

import static dagger.internal.Preconditions.checkNotNull;

import app.deeplink3.ActionRouter;
import dagger.internal.Factory;

public abstract class ConfigProvider implements Factory<ActionRouter> {
    public static ActionRouter provideConfig(ResourceModule modulez) {
        return checkNotNull(modulez.createLocaleStore());
    }
}

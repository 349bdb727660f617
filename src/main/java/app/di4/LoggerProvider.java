/*
 * Converts an api.ApiProvider into an ApiProvider2 using
 * MessagingModule.createSafeMessageProvider. A null result throws NullPointerException.
 */
package app.di4;

import static dagger.internal.Preconditions.checkNotNull;

import api.ApiProvider;
import app.lifecycle.flow.ApiProvider2;
import dagger.internal.Factory;

public abstract class LoggerProvider implements Factory<ApiProvider2> {
    public static ApiProvider2 provideLogger(MessagingModule modulez, ApiProvider apiProvider) {
        return checkNotNull(modulez.createSafeMessageProvider(apiProvider));
    }
}

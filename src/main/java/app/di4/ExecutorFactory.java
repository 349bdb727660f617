/*
 * Supplies an app.links Clock from ServiceModule.createClock with no other inputs. Each get() asks
 * the module again, and checkNotNull rejects a null Clock with NullPointerException.
 */
package app.di4;

import static dagger.internal.Preconditions.checkNotNull;

import app.links.Clock;

import dagger.internal.Factory;

public final class ExecutorFactory implements Factory<Clock> {
    private final ServiceModule module;

    public ExecutorFactory(ServiceModule module) {
        this.module = module;
    }

    @Override
    public Clock get() {
        return provideExecutor(module);
    }

    public static ExecutorFactory create(ServiceModule module) {
        return new ExecutorFactory(module);
    }

    public static Clock provideExecutor(ServiceModule module) {
        return checkNotNull(module.createClock());
    }
}

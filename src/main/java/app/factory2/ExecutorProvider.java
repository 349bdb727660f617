/*
 * Supplies an okhttp3 Interceptor made by ComponentFactory.createDispatcher.
 */
package app.factory2;

import okhttp3.Interceptor;

public final class ExecutorProvider implements dagger.internal.Factory {
    private final ComponentFactory componentFactory;

    public ExecutorProvider(ComponentFactory componentFactory) {
        this.componentFactory = componentFactory;
    }

    public static ExecutorProvider create(ComponentFactory componentFactory) {
        return new ExecutorProvider(componentFactory);
    }

    /**
     * The dispatcher passes through checkNotNullFromProvides before the cast.
     */
    public static Interceptor provideExecutor(ComponentFactory componentFactory) {
        return (Interceptor) dagger.internal.Preconditions.checkNotNullFromProvides(componentFactory.createDispatcher());
    }

    /**
     * Calls provideExecutor with the stored factory on every request, so this class keeps no
     * Interceptor of its own and any reuse depends only on what createDispatcher returns.
     */
    @Override
    public Interceptor get() {
        return provideExecutor(this.componentFactory);
    }
}

/*
 * Supplies a uri.BaseUrlProvider made by ComponentFactory.createBuffer.
 */
package app.factory2;

import uri.BaseUrlProvider;

public final class SchedulerProvider implements dagger.internal.Factory {
    /**
     * Set once by the constructor, which create wraps.
     */
    private final ComponentFactory componentFactory;

    public SchedulerProvider(ComponentFactory componentFactory) {
        this.componentFactory = componentFactory;
    }

    public static SchedulerProvider create(ComponentFactory componentFactory) {
        return new SchedulerProvider(componentFactory);
    }

    /**
     * The buffer passes through checkNotNullFromProvides before the cast.
     */
    public static BaseUrlProvider provideScheduler(ComponentFactory componentFactory) {
        return (BaseUrlProvider) dagger.internal.Preconditions.checkNotNullFromProvides(componentFactory.createBuffer());
    }

    /**
     * Calls provideScheduler with the stored factory on every request, so this class keeps no
     * BaseUrlProvider itself and any reuse depends only on what createBuffer returns.
     */
    @Override
    public BaseUrlProvider get() {
        return provideScheduler(this.componentFactory);
    }
}

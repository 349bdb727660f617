package app.factory2;

import uri.BaseUrlProvider;

public final class SchedulerProvider implements Bg.d_2 {
    private final ComponentFactory componentFactory;

    public SchedulerProvider(ComponentFactory componentFactory) {
        this.componentFactory = componentFactory;
    }

    public static SchedulerProvider create(ComponentFactory componentFactory) {
        return new SchedulerProvider(componentFactory);
    }

    /**
     * The buffer passes through Bg.f_2.e before the cast.
     */
    public static BaseUrlProvider provideScheduler(ComponentFactory componentFactory) {
        return (BaseUrlProvider) Bg.f_2.e(componentFactory.createBuffer());
    }

    @Override
    public BaseUrlProvider get() {
        return provideScheduler(this.componentFactory);
    }
}

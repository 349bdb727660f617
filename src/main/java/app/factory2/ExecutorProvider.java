package app.factory2;

import mj.w_2;

public final class ExecutorProvider implements Bg.d_2 {
    private final ComponentFactory componentFactory;

    public ExecutorProvider(ComponentFactory componentFactory) {
        this.componentFactory = componentFactory;
    }

    public static ExecutorProvider create(ComponentFactory componentFactory) {
        return new ExecutorProvider(componentFactory);
    }

    /**
     * The dispatcher passes through Bg.f_2.e before the cast.
     */
    public static w_2 provideExecutor(ComponentFactory componentFactory) {
        return (w_2) Bg.f_2.e(componentFactory.createDispatcher());
    }

    @Override
    public w_2 get() {
        return provideExecutor(this.componentFactory);
    }
}

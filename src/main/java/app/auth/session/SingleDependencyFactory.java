package app.auth.session;

public final class SingleDependencyFactory implements Bg.d_2 {
    private final hh.a_2 inputProvider;

    public SingleDependencyFactory(hh.a_2 inputProvider) {
        this.inputProvider = inputProvider;
    }

    public static SingleDependencyFactory create(hh.a_2 inputProvider) {
        return new SingleDependencyFactory(inputProvider);
    }

    public static PageRefresher newInstance(PageLoader pageLoader) {
        return new PageRefresher(pageLoader);
    }

    @Override
    public PageRefresher get() {
        // Builds a new PageRefresher on every call around whatever PageLoader the held source
        // returns. A source yielding another type throws ClassCastException.
        return newInstance((PageLoader) this.inputProvider.get());
    }
}

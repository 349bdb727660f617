/*
 * Dagger factory that constructs a new PageRefresher on each get(), wrapping whatever PageLoader
 * inputProvider supplies at that moment.
 */
package app.auth.session;

public final class SingleDependencyFactory implements dagger.internal.Factory {
    private final javax.inject.Provider inputProvider;

    public SingleDependencyFactory(javax.inject.Provider inputProvider) {
        this.inputProvider = inputProvider;
    }

    public static SingleDependencyFactory create(javax.inject.Provider inputProvider) {
        return new SingleDependencyFactory(inputProvider);
    }

    public static PageRefresher newInstance(PageLoader pageLoader) {
        return new PageRefresher(pageLoader);
    }

    @Override
    public PageRefresher get() {
        // The cast throws ClassCastException if inputProvider yields anything other than a
        // PageLoader.
        return newInstance((PageLoader) this.inputProvider.get());
    }
}

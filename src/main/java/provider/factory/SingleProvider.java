package provider.factory;

import dagger.internal.Factory;
import app.auth.session.PageLoader;
import javax.inject.Provider;

public final class SingleProvider implements Factory {
    private final Provider provider;

    public SingleProvider(Provider provider2) {
        this.provider = provider2;
    }

    public static SingleProvider of(Provider provider2) {
        return new SingleProvider(provider2);
    }

    public static StatusFetcher create(PageLoader pageLoader) {
        return new StatusFetcher(pageLoader);
    }

    @Override
    public StatusFetcher get() {
        // A new StatusFetcher is built on every call from whatever the wrapped provider returns at
        // that moment.
        return create((PageLoader) this.provider.get());
    }
}

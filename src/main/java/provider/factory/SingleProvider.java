package provider.factory;

import Bg.d_2;
import app.auth.session.PageLoader;
import hh.a_2;

public final class SingleProvider implements d_2 {
    private final a_2 provider;

    public SingleProvider(a_2 provider2) {
        this.provider = provider2;
    }

    public static SingleProvider of(a_2 provider2) {
        return new SingleProvider(provider2);
    }

    public static FieldType create(PageLoader pageLoader) {
        return new FieldType(pageLoader);
    }

    @Override
    public FieldType get() {
        // A new FieldType is built on every call from whatever the wrapped provider returns at
        // that moment.
        return create((PageLoader) this.provider.get());
    }
}

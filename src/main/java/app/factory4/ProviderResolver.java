package app.factory4;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.progress.Product;

public abstract class ProviderResolver implements Factory {
    /**
     * The value from Preconditions.checkNotNullFromProvides is cast to Product; a ClassCastException follows if it is not one.
     */
    public static Product resolve(DefaultFactory factory) {
        return (Product) Preconditions.checkNotNullFromProvides(factory.createProvider());
    }
}

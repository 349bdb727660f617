package app.factory4;

import Bg.d_2;
import Bg.f_2;
import product.Product;

public abstract class ProviderResolver implements d_2 {
    /**
     * The value from f_2.e is cast to Product; a ClassCastException follows if it is not one.
     */
    public static Product resolve(DefaultFactory factory) {
        return (Product) f_2.e(factory.createProvider());
    }
}

package app.factory4;

import product.Product;
import product.ProductImpl;

/**
 * Every call builds a new ProductImpl, so callers never share one Product.
 */
public final class DefaultFactory extends BaseFactory
{
    public final Product createProvider()
    {
        return new ProductImpl();
    }
}

/*
 * Concrete BaseFactory that also creates a new Product on each createProvider call.
 */
package app.factory4;

import app.progress.Product;

public final class DefaultFactory extends BaseFactory
{
    public final Product createProvider()
    {
        return new Product();
    }
}

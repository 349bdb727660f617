package app.factory2;

import app.auth.UriSource;
import app.data.remote.Parser;

public abstract class ModelProvider implements dagger.internal.Factory {
    /**
     * The created store passes through checkNotNullFromProvides before the cast.
     */
    public static Parser provideModel(ComponentFactory componentFactory, UriSource uriSource) {
        return (Parser) dagger.internal.Preconditions.checkNotNullFromProvides(componentFactory.createStore(uriSource));
    }
}

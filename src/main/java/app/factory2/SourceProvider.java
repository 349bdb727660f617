package app.factory2;

import app.lifecycle.flow.ApiProvider2;
import sources.ApiSource;

public abstract class SourceProvider implements dagger.internal.Factory {
    /**
     * The created source passes through checkNotNullFromProvides before the cast.
     */
    public static ApiProvider2 provideApi(ComponentFactory componentFactory, ApiSource apiSource) {
        return (ApiProvider2) dagger.internal.Preconditions.checkNotNullFromProvides(componentFactory.createSource(apiSource));
    }
}

package app.factory2;

import app.auth.FileStorage;
import app.lifecycle.flow.ApiProvider;
import app.lifecycle.flow.ApiProvider2;
import app.actions.Context2;
import enums.Mapper;

public abstract class MapperProvider implements dagger.internal.Factory {
    /**
     * The four dependencies go to createStreamProcessor in this order, and its result passes
     * through Preconditions.checkNotNullFromProvides.
     */
    public static FileStorage provideMapper(ComponentFactory componentFactory, ApiProvider2 apiProvider2, Context2 context2, ApiProvider apiProvider, Mapper mapper) {
        return (FileStorage) dagger.internal.Preconditions.checkNotNullFromProvides(componentFactory.createStreamProcessor(apiProvider2, context2, apiProvider, mapper));
    }
}

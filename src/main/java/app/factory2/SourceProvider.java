package app.factory2;

import app.lifecycle.flow.ApiProvider2;
import sources.ApiSource;

public abstract class SourceProvider implements Bg.d_2 {
    /**
     * The created source passes through Bg.f_2.e before the cast.
     */
    public static ApiProvider2 provideApi(ComponentFactory componentFactory, ApiSource apiSource) {
        return (ApiProvider2) Bg.f_2.e(componentFactory.createSource(apiSource));
    }
}

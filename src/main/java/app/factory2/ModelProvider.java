package app.factory2;

import app.auth.UriSource;
import app.data.remote.Parser;

public abstract class ModelProvider implements Bg.d_2 {
    /**
     * The created store passes through Bg.f_2.e before the cast.
     */
    public static Parser provideModel(ComponentFactory componentFactory, UriSource uriSource) {
        return (Parser) Bg.f_2.e(componentFactory.createStore(uriSource));
    }
}

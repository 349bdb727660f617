package app.factory2;

import app.auth.FileStorage;

public abstract class ConfigProvider implements dagger.internal.Factory {
    /**
     * The default mapper passes through checkNotNullFromProvides before the cast.
     */
    public static FileStorage provideConfig(ComponentFactory componentFactory) {
        return (FileStorage) dagger.internal.Preconditions.checkNotNullFromProvides(componentFactory.createDefaultMapper());
    }
}

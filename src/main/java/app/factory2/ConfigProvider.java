package app.factory2;

import app.auth.FileStorage;

public abstract class ConfigProvider implements Bg.d_2 {
    /**
     * The default mapper passes through Bg.f_2.e before the cast.
     */
    public static FileStorage provideConfig(ComponentFactory componentFactory) {
        return (FileStorage) Bg.f_2.e(componentFactory.createDefaultMapper());
    }
}

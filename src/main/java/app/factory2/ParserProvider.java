package app.factory2;

import enums.Mapper;
import launcher.Launcher;

public abstract class ParserProvider implements Bg.d_2 {
    /**
     * The created wrapper passes through Bg.f_2.e before the cast.
     */
    public static Launcher provideParser(ComponentFactory componentFactory, Mapper mapper) {
        return (Launcher) Bg.f_2.e(componentFactory.createWrapper(mapper));
    }
}

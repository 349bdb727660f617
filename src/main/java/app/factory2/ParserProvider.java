package app.factory2;

import enums.Mapper;
import launcher.Launcher;

public abstract class ParserProvider implements dagger.internal.Factory {
    /**
     * The created wrapper passes through checkNotNullFromProvides before the cast.
     */
    public static Launcher provideParser(ComponentFactory componentFactory, Mapper mapper) {
        return (Launcher) dagger.internal.Preconditions.checkNotNullFromProvides(componentFactory.createWrapper(mapper));
    }
}

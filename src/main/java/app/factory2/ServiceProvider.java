package app.factory2;

import app.auth.FileStorage;
import app.data.remote.FileService;

public abstract class ServiceProvider implements Bg.d_2 {
    /**
     * The two FileStorage arguments go to createCombinedStore in this order.
     */
    public static FileService provideService(ComponentFactory componentFactory, FileStorage fileStorage, FileStorage fileStorage2) {
        return (FileService) Bg.f_2.e(componentFactory.createCombinedStore(fileStorage, fileStorage2));
    }
}

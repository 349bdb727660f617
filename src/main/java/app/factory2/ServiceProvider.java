/*
 * Combines two FileStorage values into one FileService through
 * ComponentFactory.createCombinedStore, which receives them in argument order; a null result fails
 * in checkNotNullFromProvides instead of being returned.
 */
package app.factory2;

import app.auth.FileStorage;
import app.data.remote.FileService;

public abstract class ServiceProvider implements dagger.internal.Factory {
    public static FileService provideService(ComponentFactory componentFactory, FileStorage fileStorage, FileStorage fileStorage2) {
        return (FileService) dagger.internal.Preconditions.checkNotNullFromProvides(componentFactory.createCombinedStore(fileStorage, fileStorage2));
    }
}

package app.factory2;

import app.auth.di.AvailabilityChecker;

public final class StorageModuleProvideFactory implements Bg.d_2 {
    private final StorageModule module;

    public StorageModuleProvideFactory(StorageModule module) {
        this.module = module;
    }

    public static StorageModuleProvideFactory create(StorageModule storageModule) {
        return new StorageModuleProvideFactory(storageModule);
    }

    /**
     * The created value passes through Bg.f_2.e before the cast.
     */
    public static AvailabilityChecker provideStorage(StorageModule module) {
        return (AvailabilityChecker) Bg.f_2.e(module.createStorage());
    }

    @Override
    public AvailabilityChecker get() {
        return provideStorage(this.module);
    }
}

/*
 * Supplies the AvailabilityChecker that StorageModule.createStorage builds, through an instance
 * get() and a static provideStorage that share one code path.
 */
package app.factory2;

import app.auth.di.AvailabilityChecker;

public final class StorageModuleProvideFactory implements dagger.internal.Factory {
    private final StorageModule module;

    public StorageModuleProvideFactory(StorageModule module) {
        this.module = module;
    }

    public static StorageModuleProvideFactory create(StorageModule storageModule) {
        return new StorageModuleProvideFactory(storageModule);
    }

    /**
     * The created value passes through checkNotNullFromProvides before the cast.
     */
    public static AvailabilityChecker provideStorage(StorageModule module) {
        return (AvailabilityChecker) dagger.internal.Preconditions.checkNotNullFromProvides(module.createStorage());
    }

    /**
     * Reaches createStorage on every call, and that method builds a new AccountGate each time, so
     * every get() returns a distinct instance and nothing is reused here.
     */
    @Override
    public AvailabilityChecker get() {
        return provideStorage(this.module);
    }
}

/*
 * Takes an AvailabilityChecker from another provider and returns whatever
 * PassthroughFactory.identity makes of it. get() pulls the dependency first, then passes it with
 * the stored repo to provideRepo, so a null from identity fails there instead of being returned.
 */
package app.factory2;

import app.auth.di.AvailabilityChecker;

public final class StorageRepoFactory implements dagger.internal.Factory {
    private final PassthroughFactory repo;
    /**
     * Raw Provider, so get() must cast its value to AvailabilityChecker; a value of any other type
     * fails there with a ClassCastException.
     */
    private final javax.inject.Provider dependency;

    public StorageRepoFactory(PassthroughFactory repo, javax.inject.Provider dependency) {
        this.repo = repo;
        this.dependency = dependency;
    }

    public static StorageRepoFactory create(PassthroughFactory repoModule, javax.inject.Provider storageProvider) {
        return new StorageRepoFactory(repoModule, storageProvider);
    }

    /**
     * Whatever repo.identity returns passes through checkNotNullFromProvides before the cast.
     */
    public static AvailabilityChecker provideRepo(PassthroughFactory repo, AvailabilityChecker storage) {
        return (AvailabilityChecker) dagger.internal.Preconditions.checkNotNullFromProvides(repo.identity(storage));
    }

    @Override
    public AvailabilityChecker get() {
        return provideRepo(this.repo, (AvailabilityChecker) this.dependency.get());
    }
}

package app.factory2;

import app.auth.di.AvailabilityChecker;

public final class StorageRepoFactory implements Bg.d_2 {
    private final PassthroughFactory repo;
    private final hh.a_2 dependency;

    public StorageRepoFactory(PassthroughFactory repo, hh.a_2 dependency) {
        this.repo = repo;
        this.dependency = dependency;
    }

    public static StorageRepoFactory create(PassthroughFactory repoModule, hh.a_2 storageProvider) {
        return new StorageRepoFactory(repoModule, storageProvider);
    }

    /**
     * Whatever repo.identity returns passes through Bg.f_2.e before the cast.
     */
    public static AvailabilityChecker provideRepo(PassthroughFactory repo, AvailabilityChecker storage) {
        return (AvailabilityChecker) Bg.f_2.e(repo.identity(storage));
    }

    @Override
    public AvailabilityChecker get() {
        // The dependency is resolved on every get, before repo.identity, and cast without a check.
        return provideRepo(this.repo, (AvailabilityChecker) this.dependency.get());
    }
}

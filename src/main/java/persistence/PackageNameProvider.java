/*
 * Supplies the package name on demand: each get call resolves a Context from the injected
 * provider, reads its package name through DbUtils and passes the result through
 * NullChecks.checkNotNull.
 */
package persistence;

import android.content.Context;

import di.InstanceFactory;
import di.NullChecks;
import inject.Provider;

public final class PackageNameProvider
        implements InstanceFactory {


    private final Provider contextProvider;

    public PackageNameProvider(Provider contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static PackageNameProvider create(Provider contextProvider) {
        return new PackageNameProvider(contextProvider);
    }

    public static String providePackageName(Context context) {
        return (String) NullChecks.checkNotNull(DbUtils.getPackageName(context));
    }

    @Override
    public String get() {
        return providePackageName((Context) this.contextProvider.get());
    }

}

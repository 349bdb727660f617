/*
 * Creates a new SqliteHelper on each get call from a Context, a database name and a version taken
 * from three injected providers, with nothing cached.
 */
package persistence;

import android.content.Context;

import di.InstanceFactory;
import inject.Provider;

public final class SqliteHelperFactory
        implements InstanceFactory {


    private final Provider contextProvider;


    private final Provider nameProvider;

    private final Provider versionProvider;

    public SqliteHelperFactory(Provider contextProvider, Provider nameProvider, Provider versionProvider) {
        this.contextProvider = contextProvider;
        this.nameProvider = nameProvider;
        this.versionProvider = versionProvider;
    }

    public static SqliteHelperFactory create(Provider contextProvider, Provider nameProvider, Provider versionProvider) {
        return new SqliteHelperFactory(contextProvider, nameProvider, versionProvider);
    }

    public static SqliteHelper newInstance(Context context, String name, int version) {
        return new SqliteHelper(context, name, version);
    }

    @Override
    public SqliteHelper get() {
        // The version provider must yield an Integer; a null value fails during unboxing with a
        // NullPointerException.
        return newInstance((Context) this.contextProvider.get(), (String) this.nameProvider.get(), ((Integer) this.versionProvider.get()).intValue());
    }

}

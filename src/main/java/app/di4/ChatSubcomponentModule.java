/*
 * Raw AndroidInjector subtype whose nested Builder extends the raw AndroidInjector.Factory.
 */
package app.di4;

import dagger.android.AndroidInjector;

public interface ChatSubcomponentModule
        extends AndroidInjector {
    public interface Builder
            extends AndroidInjector.Factory {}
}

/*
 * Dagger-Android injector contract whose nested Builder adds nothing beyond
 * AndroidInjector.Factory.
 */
package app.di4;

import dagger.android.AndroidInjector;

public interface ManagerComponent extends AndroidInjector {

    interface Builder extends AndroidInjector.Factory {
    }
}

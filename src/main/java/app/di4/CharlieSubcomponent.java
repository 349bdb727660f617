/*
 * Declares a raw AndroidInjector subcomponent; its nested Builder is an AndroidInjector.Factory.
 */
package app.di4;

import dagger.android.AndroidInjector;

public interface CharlieSubcomponent extends AndroidInjector {
  interface Builder extends AndroidInjector.Factory {}
}

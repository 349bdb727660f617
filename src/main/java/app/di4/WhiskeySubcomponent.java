/*
 * Raw AndroidInjector subcomponent whose nested Builder extends AndroidInjector.Factory.
 */
package app.di4;

import dagger.android.AndroidInjector;

public interface WhiskeySubcomponent extends AndroidInjector {
  interface Builder extends AndroidInjector.Factory {}
}

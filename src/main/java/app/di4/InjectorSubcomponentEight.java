/*
 * Extends the raw AndroidInjector and nests an empty AndroidInjector.Factory subtype.
 */
package app.di4;

import dagger.android.AndroidInjector;

public interface InjectorSubcomponentEight
    extends AndroidInjector {

  interface InjectorSubcomponentEightBuilder
      extends AndroidInjector.Factory {
  }
}

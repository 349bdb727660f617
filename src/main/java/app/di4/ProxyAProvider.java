/*
 * Returns AnalyticsModule2.provideAnalyticsTracker's ListValidator through one static method,
 * throwing NullPointerException if it is null.
 */
package app.di4;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.validation.ListValidator;

public abstract class ProxyAProvider implements Factory<ListValidator> {

  public static ListValidator provideA(
      AnalyticsModule2 module) {
    return Preconditions.checkNotNull(module.provideAnalyticsTracker());
  }
}

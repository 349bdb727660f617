/*
 * Returns the FieldValidator from AnalyticsModule2.provideAnalyticsSink via a static method,
 * throwing NullPointerException if that is null.
 */
package app.di4;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.validation.FieldValidator;

public abstract class ProxyBResultProvider implements Factory<FieldValidator> {

  public static FieldValidator provideBResult(
      AnalyticsModule2 module) {
    return Preconditions.checkNotNull(module.provideAnalyticsSink());
  }
}

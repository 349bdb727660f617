/*
 * Static-only factory that passes an ApiProvider2 and two Mappers to
 * DataModule.provideFetchUseCase and returns its non-null result as AnalyticsSource.
 */
package app.di4;

import app.analytics.AnalyticsSource;
import app.lifecycle.flow.ApiProvider2;
import enums.Mapper;

public abstract class FactoryBindingProvider implements dagger.internal.Factory {
  public static AnalyticsSource provideFactoryBinding(DataModule c, ApiProvider2 a, Mapper b,
      Mapper b2) {
    return (AnalyticsSource) dagger.internal.Preconditions.checkNotNullFromProvides(c.provideFetchUseCase(a, b, b2));
  }
}

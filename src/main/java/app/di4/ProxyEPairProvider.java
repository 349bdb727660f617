/*
 * Produces a TimeRangeDataSource from DataModule.provideMergedSource given two AnalyticsSource
 * values; because both share one type, keeping their order right rests on the caller.
 */
package app.di4;

import app.analytics.AnalyticsSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.data.TimeRangeDataSource;

public abstract class ProxyEPairProvider implements Factory<TimeRangeDataSource> {

  public static TimeRangeDataSource provideEPair(
      DataModule dataModule, AnalyticsSource source, AnalyticsSource analyticsSource) {
    return Preconditions.checkNotNull(dataModule.provideMergedSource(source, analyticsSource));
  }
}

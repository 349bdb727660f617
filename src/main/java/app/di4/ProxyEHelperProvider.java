/*
 * Builds a CustomFieldsApi2 by passing two CustomFieldsSource values and a CacheApi to
 * AnalyticsModule2.provideStatsAggregator, throwing NullPointerException on a null result.
 */
package app.di4;

import app.expiry.CacheApi;
import app.data3.CustomFieldsApi2;
import app.customfields.CustomFieldsSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ProxyEHelperProvider implements Factory<CustomFieldsApi2> {

  /**
   * customField and lazy are both CustomFieldsSource; the compiler cannot catch them swapped.
   */
  public static CustomFieldsApi2 provideEHelper(
      AnalyticsModule2 analyticsModule, CustomFieldsSource customField,
      CustomFieldsSource lazy,
      CacheApi loadable) {
    // The arguments go on in parameter order: customField first, lazy second, loadable last.
    return Preconditions.checkNotNull(analyticsModule.provideStatsAggregator(customField, lazy, loadable));
  }
}

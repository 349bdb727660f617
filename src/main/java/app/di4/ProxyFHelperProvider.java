/*
 * Returns the CustomFieldsSource from AnalyticsModule2.provideDefaultStats through a static
 * method, throwing NullPointerException if the module returns null.
 */
package app.di4;

import app.customfields.CustomFieldsSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ProxyFHelperProvider implements Factory<CustomFieldsSource> {

  public static CustomFieldsSource provideFHelper(
      AnalyticsModule2 analyticsModule) {
    return Preconditions.checkNotNull(analyticsModule.provideDefaultStats());
  }
}

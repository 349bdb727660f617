package app.di4;

import app.fields.CustomField;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ProxyFHelperProvider implements Factory<CustomField> {

  /**
   * Abstract holder; callers use this static method, not an instance get().
   */
  public static CustomField provideFHelper(
      AnalyticsModule2 analyticsModule) {
    return Preconditions.checkNotNull(analyticsModule.provideDefaultStats());
  }
}

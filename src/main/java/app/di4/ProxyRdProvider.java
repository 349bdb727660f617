/*
 * Returns the app.webhooks3.WebhookApi from StoreModule.provideLocalStore via a static method,
 * throwing NullPointerException on null.
 */
package app.di4;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ProxyRdProvider implements Factory<app.webhooks3.WebhookApi> {

  public static app.webhooks3.WebhookApi provideRd(
      StoreModule module) {
    return Preconditions.checkNotNull(module.provideLocalStore());
  }
}

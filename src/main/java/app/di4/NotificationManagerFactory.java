/*
 * Obtains the platform NotificationManager from NotificationModule2.getNotificationManager, using
 * the Context its provider yields at each get().
 */
package app.di4;

import android.app.NotificationManager;
import android.content.Context;

public final class NotificationManagerFactory implements dagger.internal.Factory {
  private final NotificationModule2 component;

  /**
   * Must yield a Context; get() casts to Context before delegating.
   */
  private final javax.inject.Provider contextProvider;

  public NotificationManagerFactory(NotificationModule2 c, javax.inject.Provider a) {
    this.component = c;
    this.contextProvider = a;
  }

  public static NotificationManagerFactory create(NotificationModule2 c, javax.inject.Provider a) {
    return new NotificationManagerFactory(c, a);
  }

  /**
   * Throws NullPointerException rather than returning null when getNotificationManager gives null.
   */
  public static NotificationManager provideNotificationManager(NotificationModule2 c, Context x) {
    return (NotificationManager) dagger.internal.Preconditions.checkNotNullFromProvides(c.getNotificationManager(x));
  }

  @Override
  public NotificationManager get() {
    return provideNotificationManager(component, (Context) this.contextProvider.get());
  }
}

package app.di4;

import android.app.NotificationManager;
import android.content.Context;

/**
 * Each get() asks the module for a NotificationManager using the current Context.
 */
public final class NotificationManagerFactory implements Bg.d_2 {
  private final NotificationModule2 component;

  private final hh.a_2 contextProvider;

  public NotificationManagerFactory(NotificationModule2 c, hh.a_2 a) {
    this.component = c;
    this.contextProvider = a;
  }

  public static NotificationManagerFactory create(NotificationModule2 c, hh.a_2 a) {
    return new NotificationManagerFactory(c, a);
  }

  public static NotificationManager provideNotificationManager(NotificationModule2 c, Context x) {
    return (NotificationManager) Bg.f_2.e(c.getNotificationManager(x));
  }

  /**
   * contextProvider must yield a Context, or the cast throws here.
   */
  @Override
  public NotificationManager get() {
    return provideNotificationManager(component, (Context) this.contextProvider.get());
  }
}

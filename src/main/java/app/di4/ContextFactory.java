package app.di4;

import android.content.Context;
import app.lookup.SoundUriResolver;
import app.notifications.alarm.RingtoneProvider;

/**
 * Builds a RingtoneProvider from a Context and a SoundUriResolver on each get().
 */
public final class ContextFactory implements Bg.d_2 {
  private final NotificationModule2 component;

  private final hh.a_2 contextProvider;

  private final hh.a_2 validatorProvider;

  public ContextFactory(NotificationModule2 c, hh.a_2 a, hh.a_2 v) {
    this.component = c;
    this.contextProvider = a;
    this.validatorProvider = v;
  }

  public static ContextFactory create(NotificationModule2 c, hh.a_2 a, hh.a_2 v) {
    return new ContextFactory(c, a, v);
  }

  public static RingtoneProvider provideContext(NotificationModule2 c, Context x,
      SoundUriResolver s) {
    return (RingtoneProvider) Bg.f_2.e(c.createOverrideController(x, s));
  }

  /**
   * contextProvider must yield a Context and validatorProvider a SoundUriResolver, or the casts
   * throw.
   */
  @Override
  public RingtoneProvider get() {
    return provideContext(component, (Context) this.contextProvider.get(), (SoundUriResolver) this.validatorProvider.get());
  }
}

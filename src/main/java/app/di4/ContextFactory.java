/*
 * Builds a RingtoneProvider from NotificationModule2.createOverrideController. On each get() it
 * feeds the module a Context and a SoundUriResolver pulled from two providers. A null result is
 * rejected with NullPointerException.
 */
package app.di4;

import android.content.Context;
import app.lookup.SoundUriResolver;
import app.notifications.alarm.RingtoneProvider;

public final class ContextFactory implements dagger.internal.Factory {
  private final NotificationModule2 component;

  /**
   * Must yield a Context. get() casts its value and would throw ClassCastException otherwise.
   */
  private final javax.inject.Provider contextProvider;

  /**
   * Supplies the SoundUriResolver that get() passes second to createOverrideController. The value
   * is cast, so any other type throws.
   */
  private final javax.inject.Provider validatorProvider;

  public ContextFactory(NotificationModule2 c, javax.inject.Provider a, javax.inject.Provider v) {
    this.component = c;
    this.contextProvider = a;
    this.validatorProvider = v;
  }

  public static ContextFactory create(NotificationModule2 c, javax.inject.Provider a, javax.inject.Provider v) {
    return new ContextFactory(c, a, v);
  }

  public static RingtoneProvider provideContext(NotificationModule2 c, Context x,
      SoundUriResolver s) {
    return (RingtoneProvider) dagger.internal.Preconditions.checkNotNullFromProvides(c.createOverrideController(x, s));
  }

  @Override
  public RingtoneProvider get() {
    return provideContext(component, (Context) this.contextProvider.get(), (SoundUriResolver) this.validatorProvider.get());
  }
}

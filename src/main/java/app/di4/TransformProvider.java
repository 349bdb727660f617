/*
 * Static-only factory that wraps a Combiner and a StatusColorMapper via
 * DecoratorModule.createTimeZoneDecorator into a non-null Combiner.
 */
package app.di4;

import calendar.view.StatusColorMapper;
import enums.Combiner;

public abstract class TransformProvider implements dagger.internal.Factory {
  public static Combiner provideTransform(DecoratorModule c, Combiner b, StatusColorMapper s) {
    return (Combiner) dagger.internal.Preconditions.checkNotNullFromProvides(c.createTimeZoneDecorator(b, s));
  }
}

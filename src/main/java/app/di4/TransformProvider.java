package app.di4;

import calendar.view.StatusColorMapper;
import enums.Combiner;

public abstract class TransformProvider implements Bg.d_2 {
  /**
   * Passes b then s to createTimeZoneDecorator, and the result is cast back to Combiner.
   */
  public static Combiner provideTransform(DecoratorModule c, Combiner b, StatusColorMapper s) {
    return (Combiner) Bg.f_2.e(c.createTimeZoneDecorator(b, s));
  }
}

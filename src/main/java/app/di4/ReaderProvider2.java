package app.di4;

import app.hours.HoursComparator;

public abstract class ReaderProvider2 implements Bg.d_2 {
  /**
   * createDateFormatter's result must be a HoursComparator, or the cast throws.
   */
  public static HoursComparator provideReader(DecoratorModule c) {
    return (HoursComparator) Bg.f_2.e(c.createDateFormatter());
  }
}

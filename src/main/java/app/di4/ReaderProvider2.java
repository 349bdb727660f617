/*
 * Static-only factory that returns DecoratorModule.createDateFormatter's result as a non-null
 * HoursComparator.
 */
package app.di4;

import app.hours.HoursComparator;

public abstract class ReaderProvider2 implements dagger.internal.Factory {
  public static HoursComparator provideReader(DecoratorModule c) {
    return (HoursComparator) dagger.internal.Preconditions.checkNotNullFromProvides(c.createDateFormatter());
  }
}

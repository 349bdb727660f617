/*
 * Returns the Mapper from ResponderModule.createScheduleListMapper through a static method,
 * throwing NullPointerException instead of passing on null.
 */
package app.di4;

import enums.Mapper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class DispatcherDProxy implements Factory<Mapper> {

  public static Mapper provideD(
      ResponderModule responderModule) {
    return Preconditions.checkNotNull(responderModule.createScheduleListMapper());
  }
}

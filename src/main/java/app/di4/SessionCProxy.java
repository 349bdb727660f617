/*
 * Returns DataModule.provideNoopSink's Mapper via a static method, throwing NullPointerException
 * on null.
 */
package app.di4;

import enums.Mapper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class SessionCProxy implements Factory<Mapper> {

  public static Mapper provideC(
      DataModule dataModule) {
    return Preconditions.checkNotNull(dataModule.provideNoopSink());
  }
}

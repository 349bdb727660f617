/*
 * Returns DataModule.provideDefaultPolicy's Mapper through a static method, throwing
 * NullPointerException instead of passing on null.
 */
package app.di4;

import enums.Mapper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ProxyGProviderTwo implements Factory<Mapper> {

  public static Mapper provideGTwo(
      DataModule dataModule) {
    return Preconditions.checkNotNull(dataModule.provideDefaultPolicy());
  }
}

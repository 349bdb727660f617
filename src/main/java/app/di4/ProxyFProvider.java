/*
 * Returns ResponderModule.createKeyValueMapper's Mapper via a static method, throwing
 * NullPointerException on null.
 */
package app.di4;

import enums.Mapper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ProxyFProvider implements Factory<Mapper> {

  public static Mapper provideF(
      ResponderModule module) {
    return Preconditions.checkNotNull(module.createKeyValueMapper());
  }
}

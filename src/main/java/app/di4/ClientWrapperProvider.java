/*
 * Static-only factory that passes one ApiProvider2 and two Mappers, in argument order, to
 * ResponderModule.createResponderWrapper and returns a non-null ShiftApi.
 */
package app.di4;

import app.api4.ShiftApi;
import app.lifecycle.flow.ApiProvider2;
import enums.Mapper;

public abstract class ClientWrapperProvider implements dagger.internal.Factory {
  public static ShiftApi provideClientWrapper(ResponderModule c, ApiProvider2 a, Mapper b,
      Mapper c2) {
    return (ShiftApi) dagger.internal.Preconditions.checkNotNullFromProvides(c.createResponderWrapper(a, b, c2));
  }
}

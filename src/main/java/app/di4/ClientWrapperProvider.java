package app.di4;

import app.api4.ShiftApi;
import app.lifecycle.flow.ApiProvider2;
import enums.Mapper;

public abstract class ClientWrapperProvider implements Bg.d_2 {
  /**
   * b and c2 share a type, so their order alone decides each one's role.
   */
  public static ShiftApi provideClientWrapper(ResponderModule c, ApiProvider2 a, Mapper b,
      Mapper c2) {
    return (ShiftApi) Bg.f_2.e(c.createResponderWrapper(a, b, c2));
  }
}

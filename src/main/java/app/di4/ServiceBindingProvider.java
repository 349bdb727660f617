package app.di4;

import app.api4.ShiftApi;

public abstract class ServiceBindingProvider implements Bg.d_2 {
  /**
   * createResponder's result must be a ShiftApi, or the cast throws.
   */
  public static ShiftApi provideServiceBinding(ResponderModule c) {
    return (ShiftApi) Bg.f_2.e(c.createResponder());
  }
}

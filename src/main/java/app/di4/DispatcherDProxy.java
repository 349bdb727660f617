package app.di4;

import app.binding.Binding;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Abstract, so never instantiated; only the static provideD below is callable.
 */
public abstract class DispatcherDProxy implements Factory<Binding> {

  public static Binding provideD(
      ResponderModule responderModule) {
    return Preconditions.checkNotNull(responderModule.createResponderB());
  }
}

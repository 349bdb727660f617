package app.di4;

import app.binding.Binding;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class SessionCProxy implements Factory<Binding> {

  /**
   * Returns DataModule.provideNoopSink, routed through Preconditions.checkNotNull before callers
   * see it.
   */
  public static Binding provideC(
      DataModule dataModule) {
    return Preconditions.checkNotNull(dataModule.provideNoopSink());
  }
}

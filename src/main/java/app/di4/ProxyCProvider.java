package app.di4;

import app.binding.Binding;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ProxyCProvider implements Factory<Binding> {

  /**
   * Abstract holder; callers use this static method, not an instance get().
   */
  public static Binding provideC(
      ReportModule reportModule) {
    return Preconditions.checkNotNull(reportModule.provideDefaultReporter());
  }
}

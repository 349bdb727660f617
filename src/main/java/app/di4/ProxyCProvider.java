/*
 * Returns ReportModule.provideDefaultReporter's Mapper from a static method, throwing
 * NullPointerException instead of passing on null.
 */
package app.di4;

import enums.Mapper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ProxyCProvider implements Factory<Mapper> {

  public static Mapper provideC(
      ReportModule reportModule) {
    return Preconditions.checkNotNull(reportModule.provideDefaultReporter());
  }
}

package app.di4;

import app.lifecycle.flow.FlowSource;
import app.onboarding.SuspendAction;
import app.remoteconfig.FeatureFlags;
import enums.Mapper;

/**
 * Builds a SuspendAction from FlowSource, FeatureFlags and Mapper through provideSyncRepository on
 * each get().
 */
public final class EngineFactory implements Bg.d_2 {
  private final CoreModule component;

  private final hh.a_2 providerB;

  private final hh.a_2 providerC;

  private final hh.a_2 providerD;

  public EngineFactory(CoreModule c, hh.a_2 b, hh.a_2 co, hh.a_2 d) {
    this.component = c;
    this.providerB = b;
    this.providerC = co;
    this.providerD = d;
  }

  public static EngineFactory create(CoreModule c, hh.a_2 b, hh.a_2 co, hh.a_2 d) {
    return new EngineFactory(c, b, co, d);
  }

  public static SuspendAction provideEngine(CoreModule c, FlowSource f, FeatureFlags f2, Mapper m) {
    return (SuspendAction) Bg.f_2.e(c.provideSyncRepository(f, f2, m));
  }

  /**
   * providerB, providerC and providerD must yield FlowSource, FeatureFlags and Mapper in that
   * order, or the casts throw.
   */
  @Override
  public SuspendAction get() {
    return provideEngine(component, (FlowSource) this.providerB.get(), (FeatureFlags) this.providerC.get(), (Mapper) this.providerD.get());
  }
}

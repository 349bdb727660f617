package app.di4;

import app.lifecycle.flow.ApiClient;
import app.onboarding.SuspendAction;
import app.remoteconfig.FeatureFlags;
import enums.Mapper;

/**
 * Builds a SuspendAction from ApiClient, FeatureFlags and Mapper through provideSyncRepository on
 * each get().
 */
public final class EngineFactory implements dagger.internal.Factory {
  private final CoreModule component;

  private final javax.inject.Provider providerB;

  private final javax.inject.Provider providerC;

  private final javax.inject.Provider providerD;

  public EngineFactory(CoreModule c, javax.inject.Provider b, javax.inject.Provider co, javax.inject.Provider d) {
    this.component = c;
    this.providerB = b;
    this.providerC = co;
    this.providerD = d;
  }

  public static EngineFactory create(CoreModule c, javax.inject.Provider b, javax.inject.Provider co, javax.inject.Provider d) {
    return new EngineFactory(c, b, co, d);
  }

  public static SuspendAction provideEngine(CoreModule c, ApiClient f, FeatureFlags f2, Mapper m) {
    return (SuspendAction) dagger.internal.Preconditions.checkNotNullFromProvides(c.provideSyncRepository(f, f2, m));
  }

  /**
   * providerB, providerC and providerD must yield ApiClient, FeatureFlags and Mapper in that
   * order, or the casts throw.
   */
  @Override
  public SuspendAction get() {
    return provideEngine(component, (ApiClient) this.providerB.get(), (FeatureFlags) this.providerC.get(), (Mapper) this.providerD.get());
  }
}

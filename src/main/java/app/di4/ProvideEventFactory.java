/*
 * Builds a SuspendEventHandler on each get() by reading an Application and a PushPermissionHelper
 * from their providers and handing both to CoreModule.provideLocalStore; nothing is cached between
 * calls.
 */
package app.di4;

import android.app.Application;
import app.onboarding.SuspendEventHandler;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.links.PushPermissionHelper;
import javax.inject.Provider;

public final class ProvideEventFactory implements Factory<SuspendEventHandler> {

  private final CoreModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<PushPermissionHelper> settingsProvider;

  public ProvideEventFactory(CoreModule module, Provider<Application> applicationProvider,
      Provider<PushPermissionHelper> settingsProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.settingsProvider = settingsProvider;
  }

  public static ProvideEventFactory create(CoreModule module, Provider<Application> applicationProvider,
      Provider<PushPermissionHelper> settingsProvider) {
    return new ProvideEventFactory(module, applicationProvider, settingsProvider);
  }

  /**
   * Lets callers that already hold both arguments skip the providers; a null from
   * provideLocalStore becomes a NullPointerException here, so get() never returns null.
   */
  public static SuspendEventHandler proxyProvideEvent(CoreModule instance, Application application,
      PushPermissionHelper settings) {
    return Preconditions.checkNotNull(instance.provideLocalStore(application, settings));
  }

  @Override
  public SuspendEventHandler get() {
    // The Application is fetched before the PushPermissionHelper, matching the parameter order of
    // provideLocalStore.
    return proxyProvideEvent(module, applicationProvider.get(), settingsProvider.get());
  }
}

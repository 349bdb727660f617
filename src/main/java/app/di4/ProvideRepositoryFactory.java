/*
 * Supplies an Account2 by pulling a ProviderLookup from its provider on each get() and passing it
 * to IncidentsModule.createEventSource.
 */
package app.di4;

import app.lifecycle.flow.Account2;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.api.client.ProviderLookup;
import javax.inject.Provider;

public final class ProvideRepositoryFactory implements Factory<Account2> {

  private final IncidentsModule module;

  /**
   * Read on every get(), so each Account2 is built from whatever ProviderLookup this provider
   * hands out at that moment.
   */
  private final Provider<ProviderLookup> repositoryProvider;

  public ProvideRepositoryFactory(IncidentsModule module,
      Provider<ProviderLookup> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  public static ProvideRepositoryFactory create(IncidentsModule module,
      Provider<ProviderLookup> repositoryProvider) {
    return new ProvideRepositoryFactory(module, repositoryProvider);
  }

  /**
   * Static form for callers that already hold a ProviderLookup; a null result throws
   * NullPointerException.
   */
  public static Account2 proxyProvideRepository(IncidentsModule instance,
      ProviderLookup provider) {
    return Preconditions.checkNotNull(instance.createEventSource(provider));
  }

  @Override
  public Account2 get() {
    return proxyProvideRepository(module, repositoryProvider.get());
  }
}

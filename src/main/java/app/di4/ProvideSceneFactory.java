/*
 * Supplies an EventQueue by reading a KeyCipher, an EventStore, a StatusFetcher and a PageFetcher
 * from four providers on each get() and passing them to
 * PreferenceModule2.provideSettingsRepository.
 */
package app.di4;

import provider.factory.PageFetcher;
import provider.factory.StatusFetcher;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.links.KeyCipher;
import app.settings2.EventStore;
import javax.inject.Provider;
import app.outcome.EventQueue;

public final class ProvideSceneFactory implements Factory<EventQueue> {

  private final PreferenceModule2 module;

  /**
   * providerB through providerE line up in that order with the four value arguments of
   * proxyProvideScene; their types all differ, so a swap fails to compile.
   */
  private final Provider<KeyCipher> providerB;

  private final Provider<EventStore> providerC;

  private final Provider<StatusFetcher> providerD;

  private final Provider<PageFetcher> providerE;

  public ProvideSceneFactory(PreferenceModule2 module, Provider<KeyCipher> providerB,
      Provider<EventStore> providerC, Provider<StatusFetcher> providerD,
      Provider<PageFetcher> providerE) {
    this.module = module;
    this.providerB = providerB;
    this.providerC = providerC;
    this.providerD = providerD;
    this.providerE = providerE;
  }

  public static ProvideSceneFactory create(PreferenceModule2 module,
      Provider<KeyCipher> providerB, Provider<EventStore> providerC,
      Provider<StatusFetcher> providerD, Provider<PageFetcher> providerE) {
    return new ProvideSceneFactory(module, providerB, providerC, providerD, providerE);
  }

  /**
   * A null from provideSettingsRepository throws NullPointerException rather than reaching
   * callers.
   */
  public static EventQueue proxyProvideScene(PreferenceModule2 instance, KeyCipher storage,
      EventStore settings, StatusFetcher userSettingsRetriever, PageFetcher userSettingsUploader) {
    return Preconditions.checkNotNull(instance.provideSettingsRepository(storage, settings, userSettingsRetriever, userSettingsUploader));
  }

  @Override
  public EventQueue get() {
    // The four providers are called left to right, so if one throws, the later ones are not asked.
    return proxyProvideScene(module, providerB.get(), providerC.get(), providerD.get(), providerE.get());
  }
}

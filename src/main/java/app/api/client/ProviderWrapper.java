/*
 * Adapts an injected Provider into a Factory that builds ResourceFetcher instances. Each get()
 * asks the wrapped provider for a DataLoader and hands it to a new ResourceFetcher through
 * wrapRequest.
 */
package app.api.client;

import app.main.di.DataLoader;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProviderWrapper implements Factory {
   private final Provider provider;

   public ProviderWrapper(Provider provider) {
      this.provider = provider;
   }

   public static ProviderWrapper of(Provider provider) {
      return new ProviderWrapper(provider);
   }

   public static ResourceFetcher wrapRequest(DataLoader callback) {
      return new ResourceFetcher(callback);
   }

   @Override
   public ResourceFetcher get() {
      // The provider is queried again on every call, and the cast throws ClassCastException if it
      // yields something other than a DataLoader.
      return wrapRequest((DataLoader)this.provider.get());
   }
}

/*
 * Supplies an Account2 by handing the ProviderLookup from paramProvider to the module's
 * createReader. get resolves the lookup on each call and delegates to the static
 * provideSecondDependency, which rejects a null result.
 */
package app.di.providers;

import app.api.client.ProviderLookup;
import app.lifecycle.flow.Account2;

public final class SecondDependencyProvider implements dagger.internal.Factory {
   private final ComponentFactory module;
   private final javax.inject.Provider paramProvider;

   public SecondDependencyProvider(ComponentFactory module, javax.inject.Provider paramProvider) {
      this.module = module;
      this.paramProvider = paramProvider;
   }

   public static SecondDependencyProvider create(ComponentFactory module, javax.inject.Provider paramProvider) {
      return new SecondDependencyProvider(module, paramProvider);
   }

   public static Account2 provideSecondDependency(ComponentFactory module, ProviderLookup lookup) {
      return (Account2) dagger.internal.Preconditions.checkNotNullFromProvides(module.createReader(lookup));
   }

   @Override
   public Account2 get() {
      // The cast is unchecked, so a provider yielding something other than a ProviderLookup fails
      // here with ClassCastException.
      return provideSecondDependency(module, (ProviderLookup) paramProvider.get());
   }
}

package app.di.providers;

import app.api.client.ProviderLookup;
import app.lifecycle.flow.Account2;

/**
 * Factory for an Account2 that needs a ProviderLookup from paramProvider.
 */
public final class SecondDependencyProvider implements Bg.d_2 {
   private final ComponentFactory module;
   private final hh.a_2 paramProvider;

   public SecondDependencyProvider(ComponentFactory module, hh.a_2 paramProvider) {
      this.module = module;
      this.paramProvider = paramProvider;
   }

   public static SecondDependencyProvider create(ComponentFactory module, hh.a_2 paramProvider) {
      return new SecondDependencyProvider(module, paramProvider);
   }

   /**
    * The lookup is passed through unchanged to module.createReader.
    */
   public static Account2 provideSecondDependency(ComponentFactory module, ProviderLookup lookup) {
      return (Account2) Bg.f_2.e(module.createReader(lookup));
   }

   /**
    * paramProvider is resolved on every call. If it yields something other than a ProviderLookup,
    * the cast throws ClassCastException.
    */
   @Override
   public Account2 get() {
      return provideSecondDependency(module, (ProviderLookup) paramProvider.get());
   }
}

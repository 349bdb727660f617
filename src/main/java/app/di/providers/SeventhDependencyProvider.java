/*
 * Supplies a Mapper by passing the Mapper from paramProvider through the module's createWrapper. A
 * null result from the module makes checkNotNullFromProvides throw.
 */
package app.di.providers;

import enums.Mapper;

public final class SeventhDependencyProvider implements dagger.internal.Factory {
   private final ComponentFactory module;
   private final javax.inject.Provider paramProvider;

   public SeventhDependencyProvider(ComponentFactory module, javax.inject.Provider paramProvider) {
      this.module = module;
      this.paramProvider = paramProvider;
   }

   public static SeventhDependencyProvider create(ComponentFactory module, javax.inject.Provider paramProvider) {
      return new SeventhDependencyProvider(module, paramProvider);
   }

   public static Mapper provideSeventhDependency(ComponentFactory module, Mapper mapper) {
      return (Mapper) dagger.internal.Preconditions.checkNotNullFromProvides(module.createWrapper(mapper));
   }

   @Override
   public Mapper get() {
      // Each get reads paramProvider anew before wrapping, so nothing is cached here.
      return provideSeventhDependency(module, (Mapper) paramProvider.get());
   }
}

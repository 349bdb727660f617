/*
 * Supplies a Mapper by passing the Mapper read from paramProvider through the module's
 * createDecorator. The static provideEighthDependency does the work, and checkNotNullFromProvides
 * throws if the module returns null.
 */
package app.di.providers;

import enums.Mapper;

public final class EighthDependencyProvider implements dagger.internal.Factory {
   private final ComponentFactory module;
   private final javax.inject.Provider paramProvider;

   public EighthDependencyProvider(ComponentFactory module, javax.inject.Provider paramProvider) {
      this.module = module;
      this.paramProvider = paramProvider;
   }

   public static EighthDependencyProvider create(ComponentFactory module, javax.inject.Provider paramProvider) {
      return new EighthDependencyProvider(module, paramProvider);
   }

   public static Mapper provideEighthDependency(ComponentFactory module, Mapper mapper) {
      return (Mapper) dagger.internal.Preconditions.checkNotNullFromProvides(module.createDecorator(mapper));
   }

   @Override
   public Mapper get() {
      // Nothing is cached: each get reads paramProvider again and calls the module again.
      return provideEighthDependency(module, (Mapper) paramProvider.get());
   }
}

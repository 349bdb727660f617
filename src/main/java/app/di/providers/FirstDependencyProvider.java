/*
 * Supplies a Mapper from the module's createSerializer and takes no other inputs. If the module
 * returns null, checkNotNullFromProvides throws instead of handing the null on.
 */
package app.di.providers;

import enums.Mapper;

public final class FirstDependencyProvider implements dagger.internal.Factory {
   private final ComponentFactory module;

   public FirstDependencyProvider(ComponentFactory module) {
      this.module = module;
   }

   public static FirstDependencyProvider create(ComponentFactory module) {
      return new FirstDependencyProvider(module);
   }

   public static Mapper provideFirstDependency(ComponentFactory module) {
      return (Mapper) dagger.internal.Preconditions.checkNotNullFromProvides(module.createSerializer());
   }

   @Override
   public Mapper get() {
      return provideFirstDependency(module);
   }
}

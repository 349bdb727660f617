/*
 * Supplies a Mapper from the module's createDefault with no inputs. If the module returns null,
 * checkNotNullFromProvides throws.
 */
package app.di.providers;

import enums.Mapper;

public final class NinthDependencyProvider implements dagger.internal.Factory {
   private final ComponentFactory module;

   public NinthDependencyProvider(ComponentFactory module) {
      this.module = module;
   }

   public static NinthDependencyProvider create(ComponentFactory module) {
      return new NinthDependencyProvider(module);
   }

   public static Mapper provideNinthDependency(ComponentFactory module) {
      return (Mapper) dagger.internal.Preconditions.checkNotNullFromProvides(module.createDefault());
   }

   @Override
   public Mapper get() {
      return provideNinthDependency(module);
   }
}

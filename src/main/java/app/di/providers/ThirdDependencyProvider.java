/*
 * Offers only the static path: a Mapper from the module's createDeserializer, with a null result
 * rejected.
 */
package app.di.providers;

import enums.Mapper;

public abstract class ThirdDependencyProvider implements dagger.internal.Factory {
   public static Mapper provideThirdDependency(ComponentFactory module) {
      return (Mapper) dagger.internal.Preconditions.checkNotNullFromProvides(module.createDeserializer());
   }
}

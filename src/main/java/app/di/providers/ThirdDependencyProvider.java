package app.di.providers;

import enums.Mapper;

/**
 * Abstract holder with only a static provide method and no get implementation.
 */
public abstract class ThirdDependencyProvider implements Bg.d_2 {
   /**
    * The Mapper comes from module.createDeserializer() and takes no other inputs.
    */
   public static Mapper provideThirdDependency(ComponentFactory module) {
      return (Mapper) Bg.f_2.e(module.createDeserializer());
   }
}

package app.di.providers;

import enums.Mapper;

/**
 * Factory that passes a Mapper from paramProvider into module.createDecorator.
 */
public final class EighthDependencyProvider implements Bg.d_2 {
   private final ComponentFactory module;
   private final hh.a_2 paramProvider;

   public EighthDependencyProvider(ComponentFactory module, hh.a_2 paramProvider) {
      this.module = module;
      this.paramProvider = paramProvider;
   }

   public static EighthDependencyProvider create(ComponentFactory module, hh.a_2 paramProvider) {
      return new EighthDependencyProvider(module, paramProvider);
   }

   /**
    * The returned Mapper is whatever createDecorator produces, not the input mapper itself.
    */
   public static Mapper provideEighthDependency(ComponentFactory module, Mapper mapper) {
      return (Mapper) Bg.f_2.e(module.createDecorator(mapper));
   }

   /**
    * paramProvider is queried on every call, so each result decorates a newly resolved Mapper.
    */
   @Override
   public Mapper get() {
      return provideEighthDependency(module, (Mapper) paramProvider.get());
   }
}

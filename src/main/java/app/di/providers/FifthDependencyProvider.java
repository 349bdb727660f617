package app.di.providers;

import app.verification.ContactMethodVerificationService;

/**
 * Factory for a ContactMethodVerificationService with no inputs besides the module.
 */
public final class FifthDependencyProvider implements Bg.d_2 {
   private final ComponentFactory module;

   public FifthDependencyProvider(ComponentFactory module) {
      this.module = module;
   }

   public static FifthDependencyProvider create(ComponentFactory module) {
      return new FifthDependencyProvider(module);
   }

   /**
    * The instance comes from module.createEmptyGroup(), not createGroup.
    */
   public static ContactMethodVerificationService provideFifthDependency(ComponentFactory module) {
      return (ContactMethodVerificationService) Bg.f_2.e(module.createEmptyGroup());
   }

   /**
    * Not cached, so every call goes back to the module.
    */
   @Override
   public ContactMethodVerificationService get() {
      return provideFifthDependency(module);
   }
}

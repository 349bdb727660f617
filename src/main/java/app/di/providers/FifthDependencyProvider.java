/*
 * Supplies a ContactMethodVerificationService from the module's createEmptyGroup with no other
 * inputs, and checkNotNullFromProvides throws if the module returns null.
 */
package app.di.providers;

import app.verification.ContactMethodVerificationService;

public final class FifthDependencyProvider implements dagger.internal.Factory {
   private final ComponentFactory module;

   public FifthDependencyProvider(ComponentFactory module) {
      this.module = module;
   }

   public static FifthDependencyProvider create(ComponentFactory module) {
      return new FifthDependencyProvider(module);
   }

   public static ContactMethodVerificationService provideFifthDependency(ComponentFactory module) {
      return (ContactMethodVerificationService) dagger.internal.Preconditions.checkNotNullFromProvides(module.createEmptyGroup());
   }

   @Override
   public ContactMethodVerificationService get() {
      // Nothing is cached: every get asks the module again.
      return provideFifthDependency(module);
   }
}

/*
 * Supplies a Merger that the module's createMerger builds from two
 * ContactMethodVerificationService values, each read from its own provider when get runs. The
 * static provideFourthDependency does the work and rejects a null result; get only resolves the
 * inputs and delegates.
 */
package app.di.providers;

import app.verification.ContactMethodVerificationService;

import data.repository.Merger;

public final class FourthDependencyProvider implements dagger.internal.Factory {
   private final ComponentFactory module;
   private final javax.inject.Provider firstProvider;
   private final javax.inject.Provider secondProvider;

   public FourthDependencyProvider(ComponentFactory module, javax.inject.Provider firstProvider, javax.inject.Provider secondProvider) {
      this.module = module;
      this.firstProvider = firstProvider;
      this.secondProvider = secondProvider;
   }

   public static FourthDependencyProvider create(ComponentFactory module, javax.inject.Provider firstProvider, javax.inject.Provider secondProvider) {
      return new FourthDependencyProvider(module, firstProvider, secondProvider);
   }

   public static Merger provideFourthDependency(ComponentFactory module, ContactMethodVerificationService s1, ContactMethodVerificationService s2) {
      return (Merger) dagger.internal.Preconditions.checkNotNullFromProvides(module.createMerger(s1, s2));
   }

   @Override
   public Merger get() {
      // The order matters: firstProvider's value becomes s1 and secondProvider's becomes s2,
      // matching the constructor's provider order.
      return provideFourthDependency(module, (ContactMethodVerificationService) firstProvider.get(), (ContactMethodVerificationService) secondProvider.get());
   }
}

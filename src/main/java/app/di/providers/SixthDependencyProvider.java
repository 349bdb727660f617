/*
 * Supplies a ContactMethodVerificationService from the module's createGroup, fed one Account2 and
 * three Mappers. On each get, the four providers are read in order from first to fourth and their
 * values are passed by position. The constructor's provider order therefore decides which Mapper
 * lands in m1, m2 and m3. provideSixthDependency also lets callers pass the values directly, and
 * it throws if the module returns null.
 */
package app.di.providers;

import app.lifecycle.flow.Account2;
import app.verification.ContactMethodVerificationService;

import enums.Mapper;

public final class SixthDependencyProvider implements dagger.internal.Factory {
   private final ComponentFactory module;
   private final javax.inject.Provider firstProvider;
   private final javax.inject.Provider secondProvider;
   private final javax.inject.Provider thirdProvider;
   private final javax.inject.Provider fourthProvider;

   public SixthDependencyProvider(ComponentFactory module, javax.inject.Provider firstProvider, javax.inject.Provider secondProvider, javax.inject.Provider thirdProvider, javax.inject.Provider fourthProvider) {
      this.module = module;
      this.firstProvider = firstProvider;
      this.secondProvider = secondProvider;
      this.thirdProvider = thirdProvider;
      this.fourthProvider = fourthProvider;
   }

   public static SixthDependencyProvider create(ComponentFactory module, javax.inject.Provider firstProvider, javax.inject.Provider secondProvider, javax.inject.Provider thirdProvider, javax.inject.Provider fourthProvider) {
      return new SixthDependencyProvider(module, firstProvider, secondProvider, thirdProvider, fourthProvider);
   }

   public static ContactMethodVerificationService provideSixthDependency(ComponentFactory module, Account2 account2, Mapper m1, Mapper m2, Mapper m3) {
      return (ContactMethodVerificationService) dagger.internal.Preconditions.checkNotNullFromProvides(module.createGroup(account2, m1, m2, m3));
   }

   @Override
   public ContactMethodVerificationService get() {
      // The casts are unchecked, so a provider of the wrong type fails here with
      // ClassCastException rather than at construction.
      return provideSixthDependency(module, (Account2) firstProvider.get(), (Mapper) secondProvider.get(), (Mapper) thirdProvider.get(), (Mapper) fourthProvider.get());
   }
}

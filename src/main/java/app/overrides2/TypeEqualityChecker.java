/*
 * Adapter that stores a flag and two Lh.a_2 values for the Ci.e_2.a_2 callback.
 */
package app.overrides2;

import Bi.e0_2;

class TypeEqualityChecker implements Ci.e_2.a_2 {
   private final boolean isEquivalent;
   private final Lh.a_2 leftType;
   private final Lh.a_2 rightType;

   public TypeEqualityChecker(boolean isEquivalent, Lh.a_2 leftType, Lh.a_2 rightType) {
      this.isEquivalent = isEquivalent;
      this.leftType = leftType;
      this.rightType = rightType;
   }

   @Override
   public boolean a(e0_2 first, e0_2 second) {
      // Forwards each pair to OverridingUtil.areParametersEqual, with the stored flag and both
      // stored values ahead of the pair.
      return OverridingUtil.areParametersEqual(this.isEquivalent, this.leftType, this.rightType, first, second);
   }
}

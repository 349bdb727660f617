/*
 * Sealed hierarchy with exactly two data-free singleton plans: BasicPlan and PremiumPlan.
 */
package app.progress

sealed class Plan {

  internal object BasicPlan : Plan() {
  }

  internal object PremiumPlan : Plan() {
  }

}

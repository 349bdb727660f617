/*
 * Decides whether two declarations, possibly from different modules, denote the same entity.
 * areDeclarationsEqual dispatches on kind: keyed entries compare keys, items compare fully
 * qualified names, and type parameters and callables use their own checks. Callables must agree on
 * name, var-ness, owner and source element, then on their types in both directions. That type
 * comparison treats type parameters in the same position of the two callables as equal. Owners are
 * compared through areOwnersEqual, which recurses back into areDeclarationsEqual, unless an owner
 * is Overridable; then a caller-supplied function decides.
 */
package app.overrides2

import app.descriptors.Callable
import app.descriptors.Declaration
import app.descriptors.IncidentItem
import app.descriptors.IncidentSectionState
import app.descriptors.Overridable
import app.descriptors.Property
import app.descriptors.SourceElement
import app.descriptors.TypeParameterDescriptor
import app.typechecker.TypeCheckerContext
import app.types.KotlinType

object OverridingUtil {
    fun areCallablesEqual(
        a: Callable,
        b: Callable,
        areCallablesFromSameModule: Boolean,
        compareReturnTypes: Boolean = true,
        allowDifferentTypeParametersCount: Boolean = false,
        typeContext: TypeCheckerContext
    ): Boolean {
        // Identity short-circuits before any of the slower structural checks.
        if (a == b) {
            return true
        }

        if (a.getName() != b.getName()) {
            return false
        }

        if (compareReturnTypes) {
            // A val and a var with the same name count as different only while return types are
            // compared.
            if (a is Property && b is Property && a.isVar() != b.isVar()) {
                return false
            }
        }

        // Two callables with the same owner match only within one module and only when their fake
        // overrides lead back to the same source element.
        if (a.getContainingDeclaration() == b.getContainingDeclaration()) {
            if (!areCallablesFromSameModule) {
                return false
            }

            if (getSourceElement(a) != getSourceElement(b)) {
                return false
            }
        }

        if (DescriptorUtils.isSpecialBuiltin(a) || DescriptorUtils.isSpecialBuiltin(b)) {
            return false
        }

        // With AlwaysFalseFunction, callables whose owner is itself Overridable never match.
        if (!areOwnersEqual(a, b, AlwaysFalseFunction, areCallablesFromSameModule)) {
            return false
        }

        // Two types match when they are equal or are type parameters at the same place of a and b.
        val comparator = BusinessServiceState.create(typeContext) { first: KotlinType, second: KotlinType ->
            if (first == second) {
                true
            } else {
                val firstDeclaration = first.getDeclaration()
                val secondDeclaration = second.getDeclaration()
                // EqualityPairFunction makes owners count as equal only when they are exactly a
                // and b. So T at index 0 of a matches U at index 0 of b, but parameters belonging
                // to some other callable do not.
                firstDeclaration is TypeParameterDescriptor && secondDeclaration is TypeParameterDescriptor &&
                        areTypeParametersEqual(
                            firstDeclaration,
                            secondDeclaration,
                            areCallablesFromSameModule,
                            EqualityPairFunction(a, b)
                        )
            }
        }
        // The comparison runs both ways; both directions must report SUCCESS for the callables to
        // be equal. The fourth argument is the negation of allowDifferentTypeParametersCount.
        val areParametersEqual = comparator.isSubtype(a, b, null, !allowDifferentTypeParametersCount)
        return areParametersEqual.getResult() == BusinessServiceState.Outcome.Kind.SUCCESS &&
                comparator.isSubtype(b, a, null, !allowDifferentTypeParametersCount).getResult() ==
                BusinessServiceState.Outcome.Kind.SUCCESS
    }

    fun areDeclarationsEqual(a: Declaration?, b: Declaration?, areDeclarationsFromSameModule: Boolean, allowDifferentTypeParametersCount: Boolean = true): Boolean = when {
        // Keyed entries are equal when their keys are equal, whatever else differs.
        a is IncidentSectionState && b is IncidentSectionState -> haveSameKey(a, b)
        a is TypeParameterDescriptor && b is TypeParameterDescriptor -> areTypeParametersEqual(
            a,
            b,
            areDeclarationsFromSameModule,
            NeverEqualFunction
        )
        a is Callable && b is Callable -> areCallablesEqual(
            a,
            b,
            areDeclarationsFromSameModule,
            allowDifferentTypeParametersCount,
            false,
            TypeCheckerContext.Default
        )
        // Items match by fully qualified name alone.
        a is IncidentItem && b is IncidentItem -> a.getFqName() == b.getFqName()
        else -> a == b
    }

    fun areTypeParametersEqualSimple(a: TypeParameterDescriptor, b: TypeParameterDescriptor, areTypeParametersFromSameModule: Boolean): Boolean {
        return areTypeParametersEqual(a, b, areTypeParametersFromSameModule, NeverEqualFunction)
    }

    fun areTypeParametersEqual(
        a: TypeParameterDescriptor,
        b: TypeParameterDescriptor,
        areTypeParametersFromSameModule: Boolean,
        ownersEqual: Function2<Declaration?, Declaration?, Boolean> = NeverEqualFunction
    ): Boolean {
        if (a == b) {
            return true
        }

        // Distinct parameters of one owner are distinct by definition, so a shared owner means not
        // equal.
        if (a.getContainingDeclaration() == b.getContainingDeclaration()) {
            return false
        }

        if (!areOwnersEqual(a, b, ownersEqual, areTypeParametersFromSameModule)) {
            return false
        }

        // Once the owners match, position decides; for example, the first type parameter of two
        // matching functions compares equal here.
        return a.getIndex() == b.getIndex()
    }

    private fun areOwnersEqual(
        a: Declaration,
        b: Declaration,
        ownersEqual: Function2<Declaration?, Declaration?, Boolean>,
        areOwnersFromSameModule: Boolean
    ): Boolean {
        val declaration1 = a.getContainingDeclaration()
        val declaration2 = b.getContainingDeclaration()
        if (declaration1 is Overridable || declaration2 is Overridable) {
            // Declarations cannot be compared structurally here, so the caller's function decides;
            // the defaults always answer false.
            return ownersEqual(declaration1, declaration2)
        }

        return areDeclarationsEqual(declaration1, declaration2, areOwnersFromSameModule)
    }

    // Walks fake overrides down to the declaration they stand for.
    private fun getSourceElement(descriptor: Callable): SourceElement? {
        var current: Callable = descriptor
        while (current is Overridable) {
            if (current.getKind() != Overridable.Kind.FAKE_OVERRIDE) {
                break
            }

            // The walk follows only the first overridden descriptor; a fake override with none
            // yields null.
            current = current.getOverriddenDescriptors().firstOrNull() as Overridable? ?: return null
        }

        return current.source
    }

    private fun haveSameKey(m1: IncidentSectionState, m2: IncidentSectionState): Boolean {
        val owner = m1.getKey()
        val otherOwner = m2.getKey()
        return owner == otherOwner
    }

    private object AlwaysFalseFunction : Function2<Declaration?, Declaration?, Boolean> {
        override fun invoke(p1: Declaration?, p2: Declaration?): Boolean {
            return false
        }
    }

    private object NeverEqualFunction : Function2<Declaration?, Declaration?, Boolean> {
        override fun invoke(p1: Declaration?, p2: Declaration?): Boolean {
            return false
        }
    }

    private class EqualityPairFunction(
        private val a: Callable,
        private val b: Callable
    ) : Function2<Declaration?, Declaration?, Boolean> {
        /**
         * Order matters: (b, a) is not accepted.
         */
        override fun invoke(p1: Declaration?, p2: Declaration?): Boolean = p1 == a && p2 == b
    }
}

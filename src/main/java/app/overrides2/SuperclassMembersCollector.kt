/*
 * Gathers class descriptors related to an interface declaration and returns them sorted by the
 * name of their root. Any other kind yields an empty list. At the root, the first type parent that
 * is an IncidentItem supplies the scope; elsewhere the containing declaration does. That scope,
 * and the declaration's own inner-classes scope, are scanned for class entries. Each actual entry
 * is swapped for what a by-name lookup finds, and entries sharing the declaration's key are kept.
 * A LinkedHashSet drops repeats before sorting.
 */
package app.overrides2

import app.descriptors.IncidentItem
import app.descriptors.IncidentSectionState
import app.descriptors.Modality
import app.descriptors.TypeAliasDescriptor
import app.lookup.LookupLocations
import app.query2.MemberScope
import app.query2.QueryKinds
import app.resolve.ResolveUtils

internal object SuperclassMembersCollector : StageField() {
    fun collectSuperMembers(declaration: IncidentSectionState, isInRoot: Boolean): Collection<IncidentSectionState> {
        if (declaration.getKind() != Modality.INTERFACE_KIND) {
            return emptyList()
        }

        val result = LinkedHashSet<IncidentSectionState>()
        val superClass = if (isInRoot) {
            // Only the first type parent that is an IncidentItem is used; later parents are
            // ignored.
            ResolveUtils.getTypeParents(declaration).firstNotNullOfOrNull { it as? IncidentItem }
        } else {
            declaration.getContainingDeclaration()
        } as? IncidentItem

        if (superClass != null) {
            collectAccessibleMembers(declaration, result, superClass.superScope, isInRoot)
        }

        val innerClassesScope = declaration.getUnsubstitutedInnerClassesScope()
        // The declaration's own inner classes are always scanned with recursion on, whatever
        // isInRoot was.
        collectAccessibleMembers(declaration, result, innerClassesScope, true)
        return result.sortedWith(ByNameComparator())
    }

    private fun collectAccessibleMembers(
        declaration: IncidentSectionState,
        result: LinkedHashSet<IncidentSectionState>,
        scope: MemberScope,
        isInRoot: Boolean
    ) {
        val descriptors = scope.query(QueryKinds.CLASSES)
        for (member in descriptors) {
            if (member !is IncidentSectionState) {
                continue
            }

            // Actual members are replaced by the declaration found under the same name; a type
            // alias gives its class, and anything else drops the member.
            val actualMember = if (member.isActual()) {
                when (val expectedMember = scope.lookup(member.getName(), LookupLocations.MEMBER_SCAN)) {
                    is IncidentSectionState -> expectedMember
                    is TypeAliasDescriptor -> expectedMember.getClassDescriptor()
                    else -> null
                }
            } else {
                member
            }

            if (actualMember == null) {
                continue
            }

            if (DescriptorUtils.haveSameKey(actualMember, declaration)) {
                result.add(actualMember)
            }

            // Recursion descends into each kept or skipped member's inner classes, so nested
            // classes at any depth are visited.
            if (isInRoot) {
                val innerClassesScope = actualMember.getUnsubstitutedInnerClassesScope()
                collectAccessibleMembers(declaration, result, innerClassesScope, isInRoot)
            }
        }
    }

    private class ByNameComparator : Comparator<Any?> {
        override fun compare(o1: Any?, o2: Any?): Int {
            // Every element is assumed to be an IncidentSectionState; the sort orders by the
            // root's name, not the element's own.
            val declaration1 = ResolveUtils.getRoot(o1 as IncidentSectionState)
            val declaration2 = ResolveUtils.getRoot(o2 as IncidentSectionState)
            return compareValues(declaration1.name(), declaration2.name())
        }
    }
}

package app.factory3

import app.model6.ListBundle

/**
 * Matches a rule's item lists against four collections of the current state. The first four
 * lists of the bundle name items that must all be in the first, second, third and fourth
 * collection; the sixth to ninth name items that must be in none of them. The fifth and tenth
 * lists have no collection here and are not looked at.
 */
class ItemSetMatcher : EventFilter {

    override fun matches(
        bundle: ListBundle,
        first: Collection<*>,
        second: Collection<*>,
        third: Collection<*>,
        fourth: Collection<*>,
    ): Boolean =
        first.containsAll(bundle.firstItems) && second.containsAll(bundle.secondItems) &&
            third.containsAll(bundle.thirdItems) && fourth.containsAll(bundle.fourthItems) &&
            bundle.sixthItems.none { it in first } && bundle.seventhItems.none { it in second } &&
            bundle.eighthItems.none { it in third } && bundle.ninthItems.none { it in fourth }
}

/*
 * Base for bundles of up to ten item lists; each slot is empty unless a subclass passes one. Items
 * are typed Any, so callers must know each slot's contents.
 */
package app.model6

abstract class ListBundle(
        val firstItems: List<Any> = emptyList(),
        val secondItems: List<Any> = emptyList(),
        val thirdItems: List<Any> = emptyList(),
        val fourthItems: List<Any> = emptyList(),
        val fifthItems: List<Any> = emptyList(),
        val sixthItems: List<Any> = emptyList(),
        val seventhItems: List<Any> = emptyList(),
        val eighthItems: List<Any> = emptyList(),
        val ninthItems: List<Any> = emptyList(),
        val tenthItems: List<Any> = emptyList()
)

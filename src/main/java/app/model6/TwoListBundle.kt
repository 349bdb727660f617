/*
 * Fills only the first and sixth slots of ListBundle; all others stay empty.
 */
package app.model6

abstract class TwoListBundle(
        firstList: List<Any> = emptyList(),
        sixthList: List<Any> = emptyList()
) : ListBundle(
        firstItems = firstList,
        sixthItems = sixthList
)

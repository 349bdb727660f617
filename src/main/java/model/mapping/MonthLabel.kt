/*
 * Plain value holding an index together with its label and description text.
 */
package model.mapping

data class MonthLabel(
    val index: Int,
    val label: String,
    val description: String
)

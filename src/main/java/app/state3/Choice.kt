/*
 * Sealed option type: four fixed singletons plus Index holding an Int.
 */
package app.state3

sealed class Choice {
    object On : Choice()
    object Off : Choice()
    object Auto : Choice()
    object Manual : Choice()
    data class Index(val value: Int) : Choice()
}

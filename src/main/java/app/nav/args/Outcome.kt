/*
 * A sealed result with two payload-free singleton states, Empty and Failed.
 */
package app.nav.args

sealed class Outcome {
    object Empty: Outcome()
    object Failed: Outcome()
}

/*
 * Boolean check that returns false on every call.
 */
package app.prefs2

class AlwaysFalseCheck : BooleanCheck {
    override fun invoke(arg: Unit): Boolean = false
}

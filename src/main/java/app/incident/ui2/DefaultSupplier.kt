package app.incident.ui2

/**
 * Supplies a value on request, without input: called as supplier() or supplier(Unit).
 */
interface DefaultSupplier<out T> {
    operator fun invoke(input: Unit = Unit): T
}

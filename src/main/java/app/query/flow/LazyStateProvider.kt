/*
 * Supplies the repository's current state flow value on demand, ignoring the argument.
 */
package app.query.flow

import app.incident.ui2.DefaultSupplier
import app.result2.Result
import repository.Repository

class LazyStateProvider(private val store: Repository) : DefaultSupplier<Result> {
    override fun invoke(unit: Unit): Result = store.stateFlow.value
}

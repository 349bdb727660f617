package viewmodel

import kotlinx.coroutines.flow.Flow

/** A source of one flow of values (a view model's state), collected with app.lifecycle.flow.collectFlow. */
interface FlowSource {
    fun flow(): Flow<Any?>
}

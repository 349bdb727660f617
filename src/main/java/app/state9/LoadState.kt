/*
 * Models load progress as a closed hierarchy with one initial state, two pending states and two
 * terminal states.
 */
package app.state9

sealed class LoadState {
    sealed class Pending : LoadState() {
        data object Waiting : Pending()
        data object Running : Pending()
    }

    data object Initial : LoadState()

    sealed class Terminal : LoadState() {
        data object Done : Terminal()
        data object Dismissed : Terminal()
    }
}

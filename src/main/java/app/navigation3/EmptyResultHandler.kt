package app.navigation3

import app.state3.ResultState

/**
 * Default empty callback used for request results
 */
internal object EmptyResultHandler :
    (ResultState) -> Unit {
    /**
     * Shared default; NavigationRequest compares against this instance to detect an unset
     * onSuccess.
     */
    override fun invoke(state: ResultState) {
        /* Empty implementation */
    }
}

/*
 * Screen state that pairs a loading flag with the current view state.
 */
package app.state4

data class ScreenState(val loading: Boolean = false, val viewState: ViewState = ViewState.Loading)

/*
 * Enumerates the screen's states: five states without data and one carrying a card list with a
 * separately stored count.
 */
package app.status4

import app.card.CardModel

sealed class ScreenState {
    object IdleState : ScreenState()
    object LoadingState : ScreenState()
    object CancelledState : ScreenState()
    object BlankState : ScreenState()
    object FailureState : ScreenState()
    data class ResultsState(val items: List<CardModel>, val count: Int) : ScreenState()
}

/*
 * Pairs a card's title with the dialog content shown beneath it.
 */
package app.ui.card

import app.ui.widgets.DialogState

data class CardItem(
    val title: String,
    val content: DialogState,
)

package app.ui.widgets

/** Badge text ([title]) and the colour it is drawn with ([description]). */
data class TextPair(val title: String, val description: String)

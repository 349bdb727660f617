package buttons

import styles.TextButtonStyle

/** What a text button shows and does: its label, whether it can be tapped, its look and its action. */
data class TextButtonState(
    val text: String,
    val enabled: Boolean,
    val style: TextButtonStyle,
    val onClick: () -> Unit,
)

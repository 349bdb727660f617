package buttons

import styles.ButtonStyle

/** What a filled button shows and does: its label, whether it can be tapped, its look and its action. */
data class ButtonState(
    val text: String,
    val enabled: Boolean,
    val style: ButtonStyle,
    val onClick: () -> Unit,
)

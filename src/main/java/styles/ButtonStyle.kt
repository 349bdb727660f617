package styles

/** The look of a filled button (buttons.AppButton): Primary is the screen's main action. */
enum class ButtonStyle {
    Primary,
}

package styles

/** The look of a text-only button (buttons.AppTextButton). */
enum class TextButtonStyle {
    Default,
}

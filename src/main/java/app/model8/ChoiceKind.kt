package app.model8

/**
 * The two groups of choices RandomPicker draws from: SPECIAL every third round, REGULAR otherwise.
 */
enum class ChoiceKind {
    REGULAR,
    SPECIAL
}

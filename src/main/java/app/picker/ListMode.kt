package app.picker

/**
 * How PickerFragment shows its list: rows the user picks from (SELECTABLE), or a list with an
 * action link under its heading (WITH_ACTION).
 */
enum class ListMode {
    SELECTABLE,
    WITH_ACTION
}

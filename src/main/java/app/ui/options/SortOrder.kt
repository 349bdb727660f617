package app.ui.options

/**
 * How the past incidents list is sorted (PastIncidentsViewModel): x puts the newest first, then
 * the highest score; y the highest score first, then the newest. Stored by name, so the names stay.
 */
enum class SortOrder {
    x,
    y
}

package spotlight

/**
 * The icon a spotlight action shows: STANDARD for a plain action, WARNING for a cautionary one.
 */
enum class IconKind {
    STANDARD,
    WARNING
}

package spotlight

/**
 * The icon a spotlight action shows; IconResMapper maps each kind to its drawable.
 */
enum class IconKind {
    CONNECT
}

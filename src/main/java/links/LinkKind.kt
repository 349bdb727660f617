package links

/**
 * The kind of link ActionRouter routes. Screen links are the only kind there is.
 */
enum class LinkKind {
    Screen,
}

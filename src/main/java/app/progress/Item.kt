package app.progress

/**
 * A stored progress record; version names the record's layout.
 */
interface Item {
    val version: Int
}

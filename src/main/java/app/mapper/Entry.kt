package app.mapper

/**
 * One entry of a map read as three texts, in order (MapToListMapper copies them into a
 * StringTriple).
 */
data class Entry(
    val first: String,
    val second: String,
    val third: String,
)

/*
 * Immutable pair of an id and a display name, as built by EntryMapper.
 */
package app.mapper

data class NamePair(
    val id: String,
    val displayName: String
)

/*
 * Immutable value types for a record and its optional creator, where score, label and owner may be
 * null.
 */
package app.model

import org.joda.time.DateTime

data class Record(
    val id: String,
    val createdAt: DateTime,
    val count: Int,
    val score: Int?,
    val label: String?,
    val owner: Creator?,
) {
    data class Creator(
        val name: String,
        val code: String,
        val region: String,
        val rank: Int,
    )
}

/*
 * Immutable settings values. The bounds and counts are nullable, and enabled is false unless
 * passed.
 */
package app.model

import org.joda.time.DateTime

data class Settings2(
    val minValue: Int?,
    val maxValue: Int?,
    val step: Int,
    val start: DateTime,
    val end: DateTime,
    val minCount: Int?,
    val maxCount: Int?,
    val limit: Int,
    val createdAt: DateTime,
    val updatedAt: DateTime,
    val title: String,
    val enabled: Boolean = false,
)

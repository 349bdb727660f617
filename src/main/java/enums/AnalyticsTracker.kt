package enums

import app.lifecycle.flow.Result

/**
 * Converts between an enum's constants and their names (EnumConverter).
 */
interface AnalyticsTracker {
    /** The constant named [name], or a Failure when there is none. */
    fun valueOf(name: String): Result<Enum<*>>

    fun nameOf(enum: Enum<*>): String
}

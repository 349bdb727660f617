/*
 * Holds an alert grouping's type and its optional start and end times; Type pairs each kind with
 * its incident and service strings.
 */
package com.evmelin.api.v2.resources

import java.io.Serializable
import org.joda.time.DateTime

data class AlertGrouping(
    val groupingType: String?,
    val startedAt: DateTime?,
    val endedAt: DateTime?
) : Serializable {
    enum class Type(val incidentValue: String, val serviceValue: String) {
        ContentBased("rules", "rules"),
        Intelligent("advanced", "intelligent"),
        TimeBased("basic", "time");
    }
}

/*
 * Mutations that ScheduleViewModel.mapRequest builds from requests and pushes into the shared
 * relay. OpenEntry has no end, ScheduledEntry has an optional end, and PlainEntry holds two
 * strings.
 */
package app.query

import org.joda.time.DateTime

sealed class Mutation {
    data class ScheduledEntry(
            val name: String,
            val start: DateTime,
            val end: DateTime?,
            val note: String
    ) : Mutation()
    data class OpenEntry(
            val name: String,
            val start: DateTime,
            val note: String
    ) : Mutation()

    data class PlainEntry(
            val first: String,
            val second: String
    ) : Mutation()
}

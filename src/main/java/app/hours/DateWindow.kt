/*
 * Models a time window as a sealed hierarchy with three shapes, Detail, Snapshot and Record, and
 * each shape fills in the shared origin, cutoff and closed values through its constructor. The
 * base class turns the cutoff into a calendar date. The nested types carry grouped text, and
 * Outcome and Reference are sealed so that a `when` over them can cover every case.
 */
package app.hours

import java.time.LocalDate
import java.time.LocalTime
import java.time.OffsetDateTime

sealed class DateWindow {

    /**
     * Both instants are nullable, so code that reads them, including date, has to handle a missing
     * bound.
     */
    abstract val origin: OffsetDateTime?
    abstract val cutoff: OffsetDateTime?
    abstract val closed: Boolean

    data class Detail(
        override val origin: OffsetDateTime?,
        override val cutoff: OffsetDateTime?,
        override val closed: Boolean,
        val active: Boolean,
        val title: String,
        val subtitle: String,
        val code: String?,
        val score: Double?,
        val outcome: Outcome,
        val reference: Reference,
        val items: List<*>
    ) : DateWindow()

    data class Snapshot(
        override val origin: OffsetDateTime?,
        override val cutoff: OffsetDateTime?,
        override val closed: Boolean,
        val active: Boolean,
        val count: Int,
        val triad: Triad,
        val pair: TextPair?,
        val trio: TextTriple?
    ) : DateWindow()

    data class Record(
        val name: String,
        override val origin: OffsetDateTime?,
        override val cutoff: OffsetDateTime?,
        override val closed: Boolean,
        val active: Boolean,
        val title: String?,
        val subtitle: String,
        val code: String,
        val note: String?,
        val score: Double?,
        val triad: Triad,
        val items: List<*>
    ) : DateWindow()

    // A cutoff exactly at midnight still counts as the previous day.
    val date: LocalDate? by lazy {
        /**
         * A null cutoff gives a null date. A cutoff at 00:00 on the 5th gives the 4th, while 00:01
         * on the 5th gives the 5th. Because the value is lazy, it is worked out once per instance,
         * and it is not part of the data-class equality or copy.
         */
        cutoff?.run { LocalDate.from(if (toLocalTime() == LocalTime.MIDNIGHT) minusDays(1) else this) }
    }

    data class Triad(
        val first: String,
        val second: String?,
        val third: String?
    )

    data class TextPair(
        val left: String,
        val right: String?
    )

    data class TextTriple(
        val first: String,
        val second: String?,
        val third: String?
    )

    sealed class Outcome {
        /**
         * As a data object, None gets a readable toString and stable equality.
         */
        data object None : Outcome()
        data class Resolved(
            val first: String,
            val second: String,
            val third: String?
        ) : Outcome()
    }

    sealed class Reference {
        data class Split(
            val first: String,
            val second: String?
        ) : Reference()

        /**
         * Inside Reference, the name Pair points to this class and not to kotlin.Pair, and Triple
         * below works the same way.
         */
        data class Pair(
            val first: String,
            val second: String
        ) : Reference()

        data class Single(
            val value: String
        ) : Reference()

        data class Triple(
            val first: String,
            val second: String,
            val third: String?
        ) : Reference()
    }
}

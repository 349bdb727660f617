/*
 * Models what the hours calendar shows: nothing yet (Empty), an error Message, or a list of day
 * rows built by CalendarStateMapper. Each row pairs a DateCell header with content cells, and each
 * ContentCell wraps one Icon variant. Every class hand-writes equals and hashCode over all its
 * fields, so states built from the same inputs compare equal.
 */
package app.hours

import app.strings.TextDecoder.S
import java.time.LocalDate
import ui.messages.Message
import app.R

sealed class CalendarState {
    /**
     * Being an object, Empty has a single instance, and the mapper returns it while the filter is
     * still Loading.
     */
    object Empty : CalendarState() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Empty) return false

            return true
        }

        /**
         * A constant hash keeps hashCode consistent with equals, which treats every Empty as
         * equal.
         */
        override fun hashCode() = -415335424
        override fun toString() = S("jtBhD")
    }

    class ErrorMessage(val message: Message) : CalendarState() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ErrorMessage) return false

            // Equality rests on Message's own equals, so two errors match only if their messages
            // do.
            if (message != other.message) return false

            return true
        }

        override fun hashCode() = message.hashCode()
        /**
         * Field values sit between S lookups, so the output depends on what TextDecoder returns
         * for those keys.
         */
        override fun toString() = S("jtBjc") + message + S("jtBjq")
    }

    sealed class Cell {
        /**
         * label is the day already formatted by the mapper, date is the raw day, and today tells
         * whether it equals the mapper's clock date.
         */
        class DateCell(val label: String, val date: LocalDate, val today: Boolean) : Cell() {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is DateCell) return false

                if (label != other.label) return false
                if (date != other.date) return false
                if (today != other.today) return false

                return true
            }

            /**
             * Combines the three field hashes with the multiplier 31. For example, with label hash
             * 1, date hash 2 and today false (Boolean hash 1237), the result is (31*1+2)*31+1237 =
             * 2260.
             */
            override fun hashCode(): Int {
                var result = label.hashCode()
                result = 31 * result + date.hashCode()
                result = 31 * result + today.hashCode()
                return result
            }

            override fun toString() = S("jtBhu") + label + S("jtBh8") + date + S("jtBh2") + today + S("jtBhw")
        }

        class ContentCell(val content: Icon) : Cell() {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is ContentCell) return false

                if (content != other.content) return false

                return true
            }

            override fun hashCode() = content.hashCode()

            override fun toString() = S("jtBjz") + content + S("jtBcE");
        }
    }

    sealed class Icon {
        /**
         * The default text is calendarNoEvent, and the mapper uses this icon for a Loaded day that
         * no window covers.
         */
        class ResourceIcon(val resource: Message = Message.ResourceText(R.string.calendarNoEvent)) : Icon() {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is ResourceIcon) return false

                if (resource != other.resource) return false

                return true
            }

            override fun hashCode() = resource.hashCode()
            override fun toString() = S("jtB7") + resource + S("jtBi")
        }

        /**
         * Defaults to calendarInfo, and the mapper shows it for days of months whose status is
         * None or Loading.
         */
        class HintIcon(val resource: Message = Message.ResourceText(R.string.calendarInfo)) : Icon() {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is HintIcon) return false

                if (resource != other.resource) return false

                return true
            }

            override fun hashCode() = resource.hashCode()
            override fun toString() = S("jtB9") + resource + S("jtBb")
        }

        /**
         * Defaults to calendarError, and the mapper shows it for days of Failed months.
         */
        class AlertIcon(val resource: Message = Message.ResourceText(R.string.calendarError)) : Icon() {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is AlertIcon) return false

                if (resource != other.resource) return false

                return true
            }

            override fun hashCode() = resource.hashCode()
            override fun toString() = S("jtBY") + resource + S("jtBN")
        }

        /**
         * Holds the HoursItem that the mapper's loader produced for one window and day, giving one
         * icon per window.
         */
        class DrawableIcon(val drawable: HoursItem) : Icon() {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is DrawableIcon) return false

                if (drawable != other.drawable) return false

                return true
            }

            override fun hashCode() = drawable.hashCode()
            override fun toString() = S("jtBh6") + drawable + S("jtBhC")
        }
    }

    /**
     * MonthRow is not itself a CalendarState; the mapper builds one per day, always with at least
     * one cell.
     */
    class MonthRow(val header: Cell.DateCell, val cells: List<Cell>) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is MonthRow) return false

            if (header != other.header) return false
            if (cells != other.cells) return false

            return true
        }

        override fun hashCode(): Int {
            var result = header.hashCode()
            result = 31 * result + cells.hashCode()
            return result
        }

        override fun toString() = S("jtBX") + header + S("jtBr") + cells + S("jtBA")
    }

    class Months(val months: List<MonthRow>) : CalendarState() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Months) return false

            if (months != other.months) return false

            return true
        }

        override fun hashCode(): Int {
            var result = months.hashCode()
            return result
        }

        override fun toString() = S("jtB6") + months + S("jtBC")
    }
}

/*
 * Converts Joda DateTime values to and from strings through the reader and writer types. Writing
 * always uses the full ISO date-time format. Reading is more lenient and also accepts either of
 * two decoded patterns, so values written here parse in the first branch.
 */
package app.time

import app.converter.Converter
import app.fragment.FragmentFactory
import app.scheduler.SchedulerProvider
import app.strings.TextDecoder
import app.writer.CacheState2
import app.writer.Reader
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.ISODateTimeFormat

class DateTimeConverter : Converter {

    companion object

    private val isoFormatter = ISODateTimeFormat.dateTime()
    private val patternFormatter = DateTimeFormat.forPattern(TextDecoder.decode("j7Wh"))
    private val altPatternFormatter = DateTimeFormat.forPattern(TextDecoder.decode("j7Wj"))
    /**
     * Built once per converter and returned unchanged by getType.
     */
    private val type: FragmentFactory = SchedulerProvider(TextDecoder.decode("j7Wc"), null, 0)

    override fun getType(): FragmentFactory {
        return type
    }

    override fun write(writer: CacheState2, value: Any) {
        // Any value that is not a DateTime throws at this cast.
        this.writeDateTime(writer, value as DateTime)
    }

    override fun read(reader: Reader): DateTime {
        val value = reader.readString()
        // ISO first, then the two pattern formats in turn
        return try {
            isoFormatter.parseDateTime(value)
        } catch (e: IllegalArgumentException) {
            try {
                patternFormatter.parseDateTime(value)
            } catch (e2: IllegalArgumentException) {
                // Only this last attempt can let an IllegalArgumentException reach the caller,
                // which happens when the text matches none of the three formats.
                altPatternFormatter.parseDateTime(value)
            }
        }
    }

    fun writeDateTime(writer: CacheState2, time: DateTime) {
        val formatted = time.toString(isoFormatter)
        writer.writeString(formatted)
    }
}

/*
 * Schedule record whose start time, end time and window may be null. The nested Tag2, Window2 and
 * Title classes are also Serializable, so the whole object graph can go through Java
 * serialization.
 */
package app.schedule2

import java.io.Serializable
import org.joda.time.DateTime

class Schedule2(
    val index: Int,
    val startTime: DateTime?,
    val endTime: DateTime?,
    val tag: Tag2,
    val title: Title,
    val window: Window2?,
    val enabled: Boolean


    ) : Serializable {

    class Tag2(
        val key: String,
        val value: String
    ) : Serializable

    class Window2(
        val label: String,
        val value: String
    ) : Serializable

    class Title(
        val name: String,
        val description: String
    ) : Serializable
}

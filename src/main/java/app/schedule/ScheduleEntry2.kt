/*
 * Holds one mapped schedule entry with optional times and link; index defaults to true.
 */
package app.schedule

import org.joda.time.DateTime

data class ScheduleEntry2(
    val active: Int,
    val startTime: DateTime?,
    val endTime: DateTime?,
    val metadata: TagInfo,
    val title: TitleInfo,
    val subtitle: LinkInfo?,
    val index: Boolean = true
) {
    /**
     * These nested classes are not data classes, so entries holding distinct but equal-valued
     * instances compare unequal.
     */
    class TitleInfo(val name: String, val description: String)
    class LinkInfo(val label: String, val url: String)
    class TagInfo(val key: String, val value: String)
}

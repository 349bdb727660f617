/*
 * Date-range view state whose defaults set start and end to the current instant and zoneId to the
 * default zone's id.
 */
package app.datefilter

import com.evmelin.android.ui.widgetlib.ViewState
import org.joda.time.DateTime

internal data class DateRangeState(
  val index: Int = 0,
  val expanded: Boolean = false,
  val start: DateTime = DateTime(),
  val end: DateTime = DateTime(),
  val zoneId: String = DateTime().zone.id,
  val mode: Entry = Entry.DEFAULT,
) : ViewState()

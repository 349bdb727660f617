/*
 * Sealed set of view events, each a data class carrying the new value of one date-range setting,
 * so a handler can match them exhaustively with when.
 */
package app.datefilter

import com.evmelin.android.ui.widgetlib.ViewEvent
import org.joda.time.DateTime

public sealed class DateRangeEvent : ViewEvent() {
  public data class PageChanged(public val page: Int) : DateRangeEvent()

  public data class DateChanged(public val date: DateTime) : DateRangeEvent()

  public data class ModeChanged(public val mode: Entry) : DateRangeEvent()

  public data class StartChanged(public val start: DateTime) : DateRangeEvent()

  public data class EndChanged(public val end: DateTime) : DateRangeEvent()

  /**
   * Carries both ends in one event, unlike StartChanged and EndChanged, which each carry one end.
   */
  public data class RangeChanged(
    public val start: DateTime,
    public val end: DateTime,
  ) : DateRangeEvent()

  public data class ZoneChanged(public val zoneId: String) : DateRangeEvent()
}

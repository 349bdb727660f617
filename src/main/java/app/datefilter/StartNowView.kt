/*
 * Builds the time-range section of a date filter: a title, a two-segment control, and one list.
 * The list shows either the preset start-now options or a time zone row with start and end rows.
 * init builds all rows once. Each bind from a DateRangeState then rewires their click events and
 * fills in the formatted times and zone. It also chooses the list content from the state's index
 * and marks the option matching its mode. componentsFor drops the segmented control when the state
 * is expanded.
 */
package app.datefilter

import android.content.Context
import android.view.View
import app.strings.TextDecoder
import app.ui.rows.CardItemView
import app.ui.rows.DetailActionRow
import app.ui.rows.ExpandableListView
import app.ui.rows.SegmentItem
import app.ui.rows.SegmentedControl
import app.ui.rows.ThreeTextRow
import app.util.formatClock
import com.evmelin.android.ui.widgetlib.Component
import com.evmelin.android.ui.widgetlib.ComponentWidget
import com.evmelin.android.ui.widgetlib.ViewState
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import com.evmelin.android.R

class StartNowView(context: Context) :
        ComponentWidget(context) {

    val titleComponent = DetailActionRow(context)
    val segmentedButtonsComponent = SegmentedControl(context)
    val listComponent = ExpandableListView(context)

    /**
     * One card per entry of the start-now options array, in array order, so position i pairs with
     * Entry.values()[i] and with an Entry whose ordinal is i.
     */
    var startNowItems: MutableList<CardItemView> = ArrayList()
    /**
     * Assigned in addTimeRangeItems during init, so both are set before any bind reads them.
     */
    lateinit var startTimeItem: ThreeTextRow
    lateinit var endTimeItem: ThreeTextRow
    /**
     * Time zone row; its subtitle shows the current time in the selected zone.
     */
    lateinit private var startNowItem: CardItemView

    init {
        titleComponent.title = context.getString(R.string.mtm_time)

        // All rows are built here, so bind can use the lateinit rows directly.
        addSegmentedItems()
        addStartNowItems()
        addTimeRangeItems()

        showComponents(listOf(titleComponent, loadingComponent))
    }

    override val allComponents: List<Component> get() =
            listOf(
                    titleComponent,
                    segmentedButtonsComponent,
                    listComponent
            )

    private fun addSegmentedItems() {
            // Segment 0 and segment 1 send PageChanged with their own index; showComponentsFor
            // treats index 0 as the options list and any other index as the time range rows.
            segmentedButtonsComponent.items =
                    listOf(
                            SegmentItem(
                                    context.getString(
                                            R.string.incident_date_filter_tz_mode_start_now
                                    ),
                                    DateRangeEvent.PageChanged(0)
                            ),
                            SegmentItem(
                                    context.getString(
                                            R.string.incident_date_filter_tz_mode_start_end
                                    ),
                                    DateRangeEvent.PageChanged(1)
                            )
                    )
    }

    private fun addStartNowItems() {
        resources.getStringArray(
                R.array.date_filter_start_now_options
        ).forEachIndexed { i, title ->
            startNowItems.add(CardItemView(context).apply {
                // Each card's id is its array index.
                setId(i)
                this.title = title
                buttonRes = R.drawable.ic_chevron_right
                // INVISIBLE keeps the icon's layout space, so marking an option does not shift the
                // row text.
                binding.trailingIcon.visibility = View.INVISIBLE

                // The options array must have no more entries than Entry has values, or this
                // indexing throws ArrayIndexOutOfBoundsException.
                clickEvent = DateRangeEvent.ModeChanged(
                                Entry.values()[i]
                        )
            })
        }

        // Select the second item by default.
        startNowItems[1]
                .binding
                .trailingIcon
                .visibility = View.VISIBLE
    }

    private fun addTimeRangeItems() {
        startTimeItem =
                ThreeTextRow(context).apply {
                    startText = context.getString(R.string.incident_date_filter_tz_start)
                }

        endTimeItem =
                ThreeTextRow(context).apply {
                    startText = context.getString(R.string.incident_date_filter_tz_end)
                }

        startNowItem = CardItemView(context).apply {
            title = context.getString(R.string.incident_date_filter_tz_time_zone)

            // Starts from the device's default zone; bindTimeZone replaces it with the state's
            // zone on each bind.
            subtitle = formatTimeInZone(DateTimeZone.getDefault().id)

            buttonRes = R.drawable.ic_edit
        }
    }

    override fun bindViewState(viewState: ViewState) {
        bind(viewState as DateRangeState)
    }

    override fun componentsFor(viewState: ViewState) =
            componentsFor(viewState as DateRangeState)

    /**
     * Click events are rebuilt on every bind from the current values, so each row's event carries
     * the start, end or zone shown at that moment.
     */
    internal fun bind(viewState: DateRangeState) {
        val start = viewState.start
        val end = viewState.end
        val mode = viewState.mode
        val index = viewState.index
        val zone = viewState.zoneId

        startTimeItem.middleClickEvent = DateRangeEvent.EndChanged(start)
        startTimeItem.endClickEvent = DateRangeEvent.DateChanged(start)

        endTimeItem.middleClickEvent = DateRangeEvent.RangeChanged(start, end)
        endTimeItem.endClickEvent = DateRangeEvent.StartChanged(end)

        startNowItem.clickEvent = DateRangeEvent.ZoneChanged(zone)

        bindStartTime(start)
        bindEndTime(end)
        bindTimeZone(zone)
        // highlightSelected runs even when the options list is not the one shown, so the mark is
        // already right when the page switches back.
        showComponentsFor(index)
        highlightSelected(mode)
    }

    private fun bindStartTime(start: DateTime) {
        startTimeItem.binding.apply {
            firstText.setText(formatTime(start))
            secondText.setText(formatDate(start))
        }
    }

    private fun bindEndTime(end: DateTime) {
        endTimeItem.binding.apply {
            firstText.setText(formatTime(end))
            secondText.setText(formatDate(end))
        }
    }

    private fun bindTimeZone(zone: String) {
        startNowItem.subtitle = formatTimeInZone(zone)
    }

    /**
     * Hides every marker, then shows the one at mode.ordinal, so exactly one option is marked; for
     * example, the third Entry constant marks startNowItems[2]. The mode's ordinal must be below
     * the card count.
     */
    private fun highlightSelected(mode: Entry) {
        startNowItems.forEach {
            it.binding
                    .trailingIcon
                    .visibility = View.INVISIBLE
        }

        startNowItems[mode.ordinal]
                .binding
                .trailingIcon
                .visibility = View.VISIBLE
    }

    /**
     * Any index other than 0, negative ones included, shows the zone, start and end rows.
     */
    private fun showComponentsFor(index: Int) {
            if (index == 0) {
                listComponent.components = startNowItems
            } else {
                listComponent.components = listOf(
                                startNowItem,
                                startTimeItem,
                                endTimeItem
                        )
            }
    }

    /**
     * An expanded state hides the segmented control, leaving the title and list.
     */
    internal fun componentsFor(state: DateRangeState): List<Component> = if (state.expanded)
            listOf(
                    titleComponent,
                    listComponent
            ) else
        listOf(
                titleComponent,
                segmentedButtonsComponent,
                listComponent
        )

    /**
     * Uses Joda's DateTime.toString with a decoded pattern, so the date is rendered in the
     * DateTime's own zone.
     */
    fun formatDate(time: DateTime): String =
            time.toString(TextDecoder.decode("jHchc"))

    fun formatTime(time: DateTime): String =
            time.formatClock(false)

    /**
     * Formats the current instant in the given zone, then inserts that and the zone id into the
     * mtm_time_zone string. DateTimeZone.forID throws IllegalArgumentException for an unrecognised
     * id.
     */
    fun formatTimeInZone(zoneId: String): String {
        // A new formatter is made on each call because SimpleDateFormat is mutable and its zone is
        // set per call.
        val dateFormat: DateFormat = SimpleDateFormat(TextDecoder.decode("jHchL"), Locale.getDefault())
        dateFormat.timeZone = DateTimeZone.forID(zoneId).toTimeZone()

        return context.getString(
                R.string.mtm_time_zone,
                dateFormat.format(Date()),
                zoneId
        )
    }

    companion object {
        const val ITEM_COUNT = 8
    }
}

/*
 * Builds a long incident detail screen from twenty row components that are created once and shown
 * at construction. Binding an IncidentSummary fills them: the header, title row, first list row
 * and action buttons take the summary's first three texts, and every other label, link, priority
 * and status value is a fixed decoded string. Each clickable row is wired to an
 * IncidentDetailEvent. bind also recreates the child rows of both expandable groups and reapplies
 * the stacked image row defaults on every call, while componentsFor always returns the full list.
 */
package fragments

import android.content.Context
import app.strings.decode
import com.evmelin.android.R
import com.evmelin.android.ui.widgetlib.Component
import com.evmelin.android.ui.widgetlib.ComponentWidget
import com.evmelin.android.ui.widgetlib.ViewState
import com.evmelin.api.v2.resources.incidents.Priority
import fragments.IncidentDetailEvent.BadgeClick
import fragments.IncidentDetailEvent.ButtonOneClick
import fragments.IncidentDetailEvent.ClearClick
import fragments.IncidentDetailEvent.DescriptionClick
import fragments.IncidentDetailEvent.DisclosureClick
import fragments.IncidentDetailEvent.FooterClick
import fragments.IncidentDetailEvent.LinkClick
import fragments.IncidentDetailEvent.ListItemClick
import fragments.IncidentDetailEvent.PriorityClick
import fragments.IncidentDetailEvent.SegmentClick
import fragments.IncidentDetailEvent.TextClick
import fragments.IncidentDetailEvent.ToggleClick
import app.ui.rows.ButtonRowView
import app.ui.rows.CardItemView
import app.ui.rows.DetailActionRow
import app.ui.rows.ExpandableListView
import app.ui.rows.ExpandableTextView
import app.ui.rows.IconRow
import app.ui.rows.IncidentItemView
import app.ui.rows.ListItemView
import app.ui.rows.SegmentItem
import app.ui.rows.SegmentedControl
import app.ui.rows.StackedImageRow
import app.ui.rows.TextWidgetView
import app.ui.rows.ThreeTextRow
import app.util.getThemeColor

class IncidentDetailView(context: Context) : ComponentWidget(context) {

    /**
     * Each of these views is created once and reused across binds; only the expandable groups'
     * child rows are recreated on each bind.
     */
    private val headerView = ClickableTextView(context)
    private val titleRow = DetailActionRow(context)
    private val firstRow = ListItemView(context)
    private val secondRow = ListItemView(context)
    private val segmentedControl = SegmentedControl(context)
    private val buttonRow = IconRow(context)
    private val actionRow = ButtonRowView(context)
    private val textTriplet = ThreeTextRow(context)
    private val firstItem = StackedImageRow(context)
    private val secondItem = StackedImageRow(context)
    private val thirdItem = StackedImageRow(context)
    private val messageView = ExpandableTextView(context, null, 0, null, 5)
    private val priorityCard = IncidentItemView(context)
    private val statusCard = IncidentItemView(context)
    private val firstListItem = CardItemView(context)
    private val secondListItem = CardItemView(context)
    private val thirdListItem = CardItemView(context)
    private val firstListGroup = ExpandableListView(context)
    private val secondListGroup = ExpandableListView(context)
    private val footerView = TextWidgetView(context)

    /**
     * Runs after the property initializers above, so all twenty views exist when the list is
     * built; moving a field below this block would make it null here.
     */
    init {
        showComponents(allComponents)
    }

    /**
     * Sets the three stacked image rows' titles and text-click events and clears some images: the
     * second row loses its third image, the third row loses its second and third.
     */
    private fun resetDefaults() {
        firstItem.title = "jQSx".decode()
        firstItem.clickEvent = TextClick("jQSy".decode())

        secondItem.thirdImageDrawable = null
        secondItem.title = "jQSu".decode()
        secondItem.clickEvent = TextClick("jQS8".decode())

        thirdItem.secondImageDrawable = null
        thirdItem.thirdImageDrawable = null
        thirdItem.title = "jQS2".decode()
        thirdItem.clickEvent = TextClick("jQSw".decode())
    }

    /**
     * A new row must be listed here as well as declared, since both showComponents in init and
     * componentsFor use this list.
     */
    override val allComponents: List<Component>
        get() = listOf(
            headerView,
            titleRow,
            firstRow,
            secondRow,
            segmentedControl,
            buttonRow,
            actionRow,
            textTriplet,
            firstItem,
            secondItem,
            thirdItem,
            messageView,
            priorityCard,
            statusCard,
            firstListItem,
            secondListItem,
            thirdListItem,
            firstListGroup,
            secondListGroup,
            footerView
        )

    /**
     * Anything other than an IncidentSummary throws ClassCastException here.
     */
    override fun bindViewState(viewState: ViewState) = bind(viewState as IncidentSummary)

    fun bind(data: IncidentSummary) {
        headerView.text = data.firstText
        // Passes null through ClickableTextView's setter to bindClick on every bind.
        headerView.clickEvent = null

        titleRow.title = data.secondText
        titleRow.buttonText = "jQS6".decode()
        titleRow.clickEvent = FooterClick

        firstRow.title = data.thirdText
        // One decoded separator is used twice: for texts A, B and C the subtitle is A, separator,
        // B, separator, C.
        firstRow.subtitle = data.firstText + "jQSC".decode() + data.secondText + "jQSC".decode() + data.thirdText

        firstRow.primaryTextButtonText = "jQSo".decode()
        firstRow.iconRes = R.drawable.ic_expandable_triple
        firstRow.clickEvent = PriorityClick
        secondRow.title = "jQSl".decode()
        secondRow.disclosure = true
        secondRow.clickEvent = DisclosureClick

        // The segments carry 1 and 2 as their SegmentClick indexes, not their list positions 0 and
        // 1.
        val segments = listOf<SegmentItem>(
            SegmentItem("jQSP".decode(), SegmentClick(1)),
            SegmentItem("jQSB".decode(), SegmentClick(2))
        )

        segmentedControl.items = segments
        segmentedControl.initialSegment = 1
        buttonRow.title = "jQS9".decode()
        buttonRow.buttonRes = R.drawable.ic_grade_black_24_px
        buttonRow.clickEvent = ToggleClick

        // Buttons one and three both show firstText; they differ only by icon and event.
        actionRow.buttonText1 = data.firstText
        actionRow.buttonImage1 = R.drawable.ic_call
        actionRow.buttonEvent1 = ButtonOneClick

        actionRow.buttonText2 = data.secondText
        actionRow.buttonImage2 = R.drawable.ic_badged_mail_circle
        actionRow.buttonEvent2 = BadgeClick

        actionRow.buttonText3 = data.firstText
        actionRow.buttonImage3 = R.drawable.ic_list
        actionRow.buttonEvent3 = ListItemClick

        textTriplet.startText = "jQSb".decode()
        textTriplet.middleText = "jQS3".decode()
        textTriplet.endText = "jQSG".decode()

        textTriplet.startClickEvent = LinkClick("jQSM".decode())
        textTriplet.middleClickEvent = LinkClick("jQSI".decode())
        textTriplet.endClickEvent = LinkClick("jQSp".decode())

        messageView.title = "jQSF".decode()
        messageView.message = "jQSU".decode()

        // A new Priority is built from fixed decoded fields on each bind, replacing the card's
        // previous one.
        priorityCard.priorityLegacy = Priority.Builder()
            .setId("jQSY".decode())
            .setType("jQSN".decode())
            .setName("jQSv".decode())
            .setDescription("jQSn".decode())
            .setColor("jQSe".decode())
            .build()
        priorityCard.descriptionText = "jQSW".decode()
        priorityCard.clickEvent = DescriptionClick("jQSs".decode())
        // Resolves the gradient attribute against the theme of this view's context.
        priorityCard.statusViewColor = getThemeColor(R.attr.pdGradient, context)
        priorityCard.timestampText = "jQSd".decode()
        priorityCard.responderText = "jQSz".decode()
        priorityCard.incidentNumber = "jQShE".decode()

        statusCard.descriptionText = "jQShh".decode()
        statusCard.clickEvent = DescriptionClick("jQShj".decode())
        // The status indicator and the status text use the same destructive color resource.
        statusCard.setStatusViewColorRes(R.color.pdDestructive)
        statusCard.statusText = "jQShc".decode()
        statusCard.setStatusTextColorRes(R.color.pdDestructive)
        statusCard.incidentNumber = "jQShq".decode()
        statusCard.timestampText = "jQShZ".decode()

        // Only touches the three stacked image rows, which nothing else in bind sets, so its place
        // among these steps does not change the result.
        resetDefaults()

        firstListItem.title = "jQShR".decode()
        firstListItem.subtitle = "jQShL".decode()
        firstListItem.badge = "jQSh7".decode()
        firstListItem.iconRes = R.drawable.ic_notes
        firstListItem.badgeActive = true
        firstListItem.buttonRes = R.drawable.ic_grade_black_24_px
        firstListItem.clickEvent = ClearClick

        secondListItem.title = "jQShi".decode()
        secondListItem.subtitle = null
        secondListItem.badge = "jQShJ".decode()
        secondListItem.badgeActive = false
        secondListItem.buttonRes = R.drawable.ic_grade_black_24_px
        secondListItem.clickEvent = ClearClick

        thirdListItem.title = "jQShH".decode()
        thirdListItem.subtitle = "jQSht".decode()
        thirdListItem.badge = null
        thirdListItem.clickEvent = ClearClick

        // New ListItemView instances are made on every bind and the group's components list is
        // replaced with them.
        run {
            val items = ArrayList<ListItemView>()
            // The range 0..1 is inclusive, so this group gets two rows.
            for (i in 0..1) {

                val row = ListItemView(context)
                row.title = "jQShk".decode()
                row.subtitle = "jQShV".decode()
                row.disclosure = true
                row.clickEvent = DisclosureClick
                items.add(row)

            }
            firstListGroup.components = items
        }

        run {
            val items = ArrayList<ListItemView>()
            // The limit is set before the rows are assigned; this group receives six rows, from
            // the inclusive range 0..5, against a maximum of 3.
            secondListGroup.maxComponents = 3
            for (i in 0..5) {

                val row = ListItemView(context)
                row.title = "jQShg".decode()
                row.subtitle = "jQSh5".decode()
                row.disclosure = true
                row.clickEvent = DisclosureClick
                items.add(row)

            }
            secondListGroup.components = items
        }

        // The footer gets only text; FooterClick is wired to the title row's button instead.
        footerView.text = "jQSh0".decode()
    }

    override fun componentsFor(viewState: ViewState): List<Component> {
        // The same components are used for every state.
        return allComponents
    }
}

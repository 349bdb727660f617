/*
 * Shows one summary card under a header, with a footer dismiss button. When there is no summary,
 * an empty message replaces the card. bindSummary writes the message into the empty view and fills
 * the card only when a summary exists. visibleComponents then picks the card or the empty view. As
 * on the list screen, every click is emitted as a ViewEvent through dispatchEvent.
 */
package app.incident.screens

import android.content.Context
import app.incident.ui2.ClickEvent
import app.ui.rows.CardItemView
import app.ui.rows.DetailActionRow
import app.ui.rows.IconRow
import app.ui.rows.TextWidgetView
import com.evmelin.android.R
import com.evmelin.android.ui.widgetlib.Component
import com.evmelin.android.ui.widgetlib.ComponentWidget
import com.evmelin.android.ui.widgetlib.ViewEvent
import com.evmelin.android.ui.widgetlib.ViewState

class IncidentSummaryScreen(context: Context, onEvent: (ViewEvent) -> Unit) : ComponentWidget(context, onEvent) {
    val titleComponent = DetailActionRow(context, onEvent = ::dispatchEvent).apply {
        title = resources.getString(R.string.mission_directory_active_incidents_title)
    }
    val emptyStateComponent = TextWidgetView(context).apply {
        text = resources.getString(R.string.missionPanelNoMissions)
    }
    val footerComponent = IconRow(context, onEvent = ::dispatchEvent).apply {
        title = resources.getString(R.string.missionPanelFooterButton)
        buttonRes = R.drawable.buttonImage
        clickEvent = IncidentSummaryAction.DismissAction
    }
    val listItemComponent = CardItemView(context, onEvent = ::dispatchEvent)

    private fun dispatchEvent(event: ClickEvent) = emit(event as ViewEvent)

    init {
        showComponents(listOf(titleComponent, loadingComponent))
    }

    override val allComponents: List<Component> get() {
        return listOf(titleComponent, listItemComponent, footerComponent, emptyStateComponent)
    }

    /**
     * Throws ClassCastException for any state that is not an IncidentSummaryState.
     */
    override fun bindViewState(state: ViewState) = bindSummary(state as IncidentSummaryState)

    override fun componentsFor(state: ViewState): List<Component> = visibleComponents(state as IncidentSummaryState)

    fun bindSummary(state: IncidentSummaryState) {
        val summary = state.summary
        val message = state.text

        // The empty text is set on every bind, even when the summary is present and the text is
        // not shown.
        emptyStateComponent.text = message.format(context)
        listItemComponent.apply {
            // With a null summary, the card keeps whatever title, subtitle and click event it had
            // from the last bind; visibleComponents hides it in that case.
            if (summary != null) {
                val count = summary.version
                title = summary.label
                // The summary's version is used as the plural count: a version of 2 gives the
                // quantity 2 with the argument 2.
                subtitle = resources.getQuantityString(R.plurals.imaRequestCount, count, count)
                // Sends the summary's value as the incident id and its label as the label.
                clickEvent = IncidentSummaryAction.SummaryClickAction(summary.value, summary.label)
            }
            // The icon and button images are set on every bind, whether or not a summary exists.
            iconRes = R.drawable.showMoreText
            buttonRes = R.drawable.buttonImage
        }
    }

    // Shows the empty state in place of the card when there is no summary.
    fun visibleComponents(state: IncidentSummaryState): List<Component> {
        if (state.summary != null) {
            return listOf(titleComponent, listItemComponent, footerComponent)
        }
        return listOf(titleComponent, emptyStateComponent, footerComponent)
    }
}

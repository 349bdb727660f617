/*
 * Shows an on-call card: up to three entries in an expandable list, or an empty-state card, plus a
 * footer row that emits ViewAllClick. The base widget calls componentsFor to pick the visible
 * components and bindViewState to fill them, and both cast the state to OnCallsState. Click events
 * from all child rows go through dispatchEvent into emit, which reaches the callback given at
 * construction. Init shows only the loading component.
 */
package app.incident.screens

import android.content.Context
import app.incident.ui2.ClickEvent
import app.ui.rows.CardItemView
import app.ui.rows.ExpandableListView
import app.ui.rows.IconRow
import app.util.getThemeColor
import com.evmelin.android.R
import com.evmelin.android.ui.widgetlib.Component
import com.evmelin.android.ui.widgetlib.ComponentWidget
import com.evmelin.android.ui.widgetlib.ViewEvent
import com.evmelin.android.ui.widgetlib.ViewState
import kotlin.math.min

/**
 * The unchecked cast lets the OnCallsEvent callback be passed where the base class expects a
 * ViewEvent handler.
 */
class OnCallsView(
    context: Context,
    onEvent: ((OnCallsEvent) -> Unit)?
) : ComponentWidget(context, @Suppress("UNCHECKED_CAST") (onEvent as ((ViewEvent) -> Unit)?)) {

    val noOnCallsComponent =
        CardItemView(context, onEvent = this::dispatchEvent).also {
            it.surtitle = it.resources.getString(R.string.on_call_empty_state_label)
            it.title = it.resources.getString(R.string.on_call_empty_state)
        }

    /**
     * Capped at three, the same limit that updateComponents uses when truncating.
     */
    val onCallListComponent = ExpandableListView(context, onEvent = this::dispatchEvent).also { it.maxComponents = 3 }

    val footerComponent = IconRow(context, onEvent = this::dispatchEvent).also {
        it.title = resources.getString(R.string.on_call_footer_label)
        it.buttonRes = R.drawable.ic_arrow_forward_black_24dp
        it.clickEvent = OnCallsEvent.ViewAllClick
    }

    /**
     * Child rows report a ClickEvent, and recasting it to ViewEvent lets the base widget's emit
     * forward it.
     */
    private fun dispatchEvent(event: ClickEvent) = emit(event as ViewEvent)

    init {
        showComponents(listOf(loadingComponent))
    }

    /**
     * These are all the components the widget can show; selectComponents returns a subset of them.
     */
    override val allComponents: List<Component> get() =
        listOf(onCallListComponent, noOnCallsComponent, footerComponent)

    override fun bindViewState(viewState: ViewState) = updateComponents(viewState as OnCallsState)

    override fun componentsFor(viewState: ViewState): List<Component> = selectComponents(viewState as OnCallsState)

    fun updateComponents(state: OnCallsState) {
        onCallListComponent.hideShowMore()
        val maxItems = 3 // truncate the list down to a max number of items
        // For five on-calls this keeps indices 0 to 2, and for two it keeps both; subList is a
        // view of state.onCalls, not a copy.
        val onCalls = state.onCalls.subList(0, min(state.onCalls.size, maxItems))
        val onCallItems = onCalls.map {
            CardItemView(context, onEvent = this::dispatchEvent).also { itemComponent ->
                itemComponent.surtitle = when {
                    it.primary -> itemComponent.resources.getString(R.string.on_call_primary_label)
                    it.active -> itemComponent.resources.getString(R.string.on_call_outage_label)
                    else -> itemComponent.resources.getString(R.string.on_call_contact_label)
                }
                itemComponent.surtitleTextColor = if (it.active) {
                    getThemeColor(R.attr.status_critical, itemComponent.context)
                } else {
                    getThemeColor(R.attr.apm_light_gray, itemComponent.context)
                }
                itemComponent.title = itemComponent.resources.getString(
                    R.string.on_call_item_label,
                    it.name,
                    it.user.index
                )
                itemComponent.subtitle = it.email
                itemComponent.buttonRes = R.drawable.ic_phone_black_24dp
                // Checked is filled from the primary flag, not from any selection state.
                itemComponent.buttonClickEvent = OnCallsEvent.OnCallClick(
                    it.user,
                    it.primary
                )
            }
        }
        // Each bind replaces the list's children with freshly built cards.
        onCallListComponent.components = onCallItems
    }

    /**
     * When the list is empty, the empty-state card replaces the list, and the footer is shown in
     * both cases.
     */
    fun selectComponents(state: OnCallsState): List<Component> =
        if (state.onCalls.isEmpty()) {
            listOf(noOnCallsComponent, footerComponent)
        } else {
            listOf(onCallListComponent, footerComponent)
        }
}

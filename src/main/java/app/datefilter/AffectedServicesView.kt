/*
 * Renders an affected-services section from an AffectedServicesState. Until a state arrives, init
 * shows only the title and the base class's loading component. After that, componentsFor picks
 * which rows appear and bindViewState fills them. The title is pluralised by the name count, and
 * there is one card per name, or an empty-state text when the list is empty.
 */
package app.datefilter

import android.content.Context
import app.strings.TextDecoder
import app.ui.rows.CardItemView
import app.ui.rows.DetailActionRow
import app.ui.rows.ExpandableListView
import app.ui.rows.TextWidgetView
import app.util.LogRouter
import com.evmelin.android.ui.widgetlib.Component
import com.evmelin.android.ui.widgetlib.ComponentWidget
import com.evmelin.android.ui.widgetlib.ViewState
import com.evmelin.android.R

class AffectedServicesView(context: Context) :
        ComponentWidget(context) {

    val titleComponent = DetailActionRow(context)
    val affectedServicesComponent = ExpandableListView(context)
    val emptyStateComponent = TextWidgetView(context)

    init {
        // Quantity 1 gives the singular title until bind replaces it with the real count.
        titleComponent.title = context.resources.getQuantityString(R.plurals.affected_service, 1)

        emptyStateComponent.text = resources.getString(R.string.incident_date_filter_no_affected_services)

        showComponents(listOf(titleComponent, loadingComponent))
    }

    /**
     * Every component this widget can show; componentsFor returns subsets of this list.
     */
    override val allComponents: List<Component> get() =
            listOf(
                    titleComponent,
                    affectedServicesComponent,
                    emptyStateComponent
            )

    override fun bindViewState(viewState: ViewState) {
        // The cast throws ClassCastException if a different ViewState subtype is passed.
        bind(viewState as AffectedServicesState)
    }

    override fun componentsFor(viewState: ViewState) =
            componentsFor(viewState as AffectedServicesState)

    fun bind(viewState: AffectedServicesState) {
        val count = viewState.names.size

        // Three names, for example, pick the plural form for quantity 3.
        titleComponent.title = context.resources.getQuantityString(R.plurals.affected_service, count)

        // Each bind builds a fresh CardItemView per name and replaces the whole list.
        affectedServicesComponent.components =
                viewState.names.map {
                    CardItemView(context).apply {
                        this.title = it
                        this.iconRes = R.drawable.ic_service_small
                    }
                }
    }

    fun componentsFor(viewState: AffectedServicesState): List<Component> =
            if (viewState.names.isNotEmpty()) {
                listOf(titleComponent, affectedServicesComponent)
            } else {
                // The empty case logs a decoded message, then shows the empty-state text in place
                // of the list.
                LogRouter.logMessage(TextDecoder.decode("jHcD"))
                listOf(titleComponent, emptyStateComponent)
            }
}

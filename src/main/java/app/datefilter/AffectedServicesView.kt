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
        // Singular title until a state is bound; bind replaces it using the real count.
        titleComponent.setTitle(
                context.resources.getQuantityString(
                        R.plurals.affected_service,
                        1
                )
        )

        emptyStateComponent.setText(
                resources.getString(
                        R.string.incident_date_filter_no_affected_services
                )
        )

        // Until the first state arrives, only the title and loading rows show.
        showComponents(listOf(titleComponent, loadingComponent))
    }

    override fun getAllComponents(): List<Component> =
            listOf(
                    titleComponent,
                    affectedServicesComponent,
                    emptyStateComponent
            )

    override fun bindState(viewState: ViewState) {
        bind(viewState as AffectedServicesState)
    }

    override fun componentsForState(viewState: ViewState) =
            componentsFor(viewState as AffectedServicesState)

    fun bind(viewState: AffectedServicesState) {
        val count = viewState.names.size

        // The quantity string picks the plural form matching count in the current locale,
        // including zero.
        titleComponent.setTitle(
                context.resources.getQuantityString(
                        R.plurals.affected_service,
                        count
                )
        )

        // New cards are created for every name on each bind.
        affectedServicesComponent.setComponents(
                viewState.names.map {
                    CardItemView(context).apply {
                        setTitle(it)
                        setIconRes(R.drawable.ic_service_small)
                    }
                }
        )
    }

    /**
     * An empty names list swaps the list for the empty-state text; the title shows in both cases.
     */
    fun componentsFor(viewState: AffectedServicesState): List<Component> =
            if (viewState.names.isNotEmpty()) {
                listOf(titleComponent, affectedServicesComponent)
            } else {
                LogRouter.info(TextDecoder.decode("jHcD"))
                listOf(titleComponent, emptyStateComponent)
            }
}

/*
 * Shows an incident description section: a title, then either the expandable description text or
 * an empty-state line, and a footer row that offers to add or edit the description. It starts with
 * the title and loading component. Then componentsFor chooses the rows and bindViewState fills
 * them from a DescriptionState. Both methods branch on whether the description is empty, so the
 * two must stay in step.
 */
package app.datefilter

import android.content.Context
import app.ui.rows.DetailActionRow
import app.ui.rows.ExpandableTextView
import app.ui.rows.IconRow
import app.ui.rows.TextWidgetView
import com.evmelin.android.ui.widgetlib.Component
import com.evmelin.android.ui.widgetlib.ComponentWidget
import com.evmelin.android.ui.widgetlib.ViewState
import com.evmelin.android.R

class DescriptionView(context: Context) :
        ComponentWidget(context) {

    val titleComponent = DetailActionRow(context)
    val descriptionComponent = ExpandableTextView(context)
    val emptyStateComponent = TextWidgetView(context)
    val editDescriptionFooterComponent = IconRow(context)

    init {
        titleComponent.title = resources.getString(R.string.incident_date_filter_incident_description_header)
        emptyStateComponent.text = resources.getString(R.string.incident_date_filter_incident_description_none)

        // Until a state is bound, only the title and the base class's loading row are visible.
        showComponents(listOf(titleComponent, loadingComponent))
    }

    override val allComponents: List<Component> get() =
            listOf(
                    titleComponent,
                    descriptionComponent,
                    emptyStateComponent,
                    editDescriptionFooterComponent
            )

    override fun bindViewState(viewState: ViewState) {
        bind(viewState as DescriptionState)
    }

    override fun componentsFor(viewState: ViewState) =
            componentsFor(viewState as DescriptionState)

    fun bind(state: DescriptionState) {
        val text = state.description

        // With empty text, the description component keeps whatever message it had; componentsFor
        // leaves it out in that case.
        if (text.isNotEmpty()) {
            descriptionComponent.message = text

            editDescriptionFooterComponent.title = resources.getString(R.string.incident_date_filter_action_edit_description_footer_edit)
            editDescriptionFooterComponent.buttonRes = R.drawable.ic_edit
        } else {
            editDescriptionFooterComponent.title = resources.getString(R.string.incident_date_filter_action_edit_description_footer_add)
            editDescriptionFooterComponent.buttonRes = R.drawable.ic_add
        }

        // Set after both branches, so the footer's event always carries the current text, which is
        // empty when adding.
        editDescriptionFooterComponent.clickEvent = DescriptionEvent.DescriptionTextEvent(text)
    }

    /**
     * An empty description yields title, empty-state text and footer; any non-empty text swaps the
     * empty-state text for the description component.
     */
    fun componentsFor(state: DescriptionState): List<Component> =
            if (state.description.isEmpty()) {
                listOf(
                        titleComponent,
                        emptyStateComponent,
                        editDescriptionFooterComponent
                )
            } else {
                listOf(
                        titleComponent,
                        descriptionComponent,
                        editDescriptionFooterComponent
                )
            }
}

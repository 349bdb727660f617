/*
 * Shows a service detail card: an action row with a title above an expandable list, filled from a
 * SummaryItem. The widget starts with the base loadingComponent. bindSummary rebuilds the list's
 * children from the summary, while componentsFor returns the fixed pair of title row and list.
 */
package app.ui.detail

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import app.ui.rows.CardItemView
import app.ui.rows.DetailActionRow
import app.ui.rows.ExpandableListView
import app.ui.rows.ExpandableTextView
import com.evmelin.android.R
import com.evmelin.android.ui.widgetlib.Component
import com.evmelin.android.ui.widgetlib.ComponentWidget
import com.evmelin.android.ui.widgetlib.ViewState

internal class ServiceDetailWidget(context: Context) : ComponentWidget(context) {

    val titleComponent = DetailActionRow(context).apply {
        title = context.getString(R.string.title_card_service)
    }
    val listComponent = ExpandableListView(context)

    override val allComponents: List<Component>
        get() = listOf(titleComponent, listComponent)

    init {
        showComponents(listOf(loadingComponent))
    }

    override fun bindViewState(viewState: ViewState) {
        // A state other than SummaryItem throws ClassCastException here and in componentsFor.
        val serviceSummary = viewState as SummaryItem
        bindSummary(serviceSummary)
    }

    override fun componentsFor(viewState: ViewState): List<Component> {
        val summary = viewState as SummaryItem
        return buildComponents(summary)
    }

    fun bindSummary(summary: SummaryItem) {
        // Each bind replaces the list's children with two newly created views instead of updating
        // the old ones, so nothing from a previous summary carries over.
        listComponent.components = (
            listOf(
                CardItemView(context).apply {
                    title = getContext().getString(R.string.key_default_service_name)
                    subtitle = summary.subtitle
                },
                ExpandableTextView(context).apply {
                    title = getContext().getString(R.string.key_default_service_description_label)
                    val summaryMessage = summary.message
                    // Fall back to an italic placeholder when there is no description
                    val description = if (summaryMessage != null && summaryMessage.isNotEmpty()) {
                        summaryMessage
                    } else {
                        SpannableString(resources.getString(R.string.key_description_no_text)).apply {
                            // The italic span covers the whole placeholder, from 0 to its length.
                            // INCLUSIVE_EXCLUSIVE also widens it over text inserted at the start,
                            // but not at the end.
                            setSpan(StyleSpan(Typeface.ITALIC), 0, toString().length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                        }
                    }
                    message = description
                },
            )
        )
    }

    /**
     * The summary is unused; content changes come only through bindSummary.
     */
    fun buildComponents(summary: SummaryItem): List<Component> {
        return listOf(titleComponent, listComponent)
    }
}

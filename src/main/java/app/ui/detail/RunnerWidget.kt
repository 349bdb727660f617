/*
 * Shows one card whose title comes from a string resource and fills it from an IconSubtitle view
 * state. The widget starts by showing the base class's loadingComponent. componentsFor always
 * returns that same card, and bind copies the icon and subtitle onto it.
 */
package app.ui.detail

import android.content.Context
import app.ui.rows.CardItemView
import com.evmelin.android.R
import com.evmelin.android.ui.widgetlib.Component
import com.evmelin.android.ui.widgetlib.ComponentWidget
import com.evmelin.android.ui.widgetlib.ViewState

internal class RunnerWidget(context: Context) : ComponentWidget(context) {

    val runnerComponent = CardItemView(context).apply {
        title = context.getString(R.string.title_card_runner)
    }

    override val allComponents: List<Component>
        get() = listOf(runnerComponent)

    init {
        showComponents(listOf(loadingComponent))
    }

    override fun bindViewState(viewState: ViewState) {
        // Any state other than IconSubtitle throws ClassCastException here and in componentsFor.
        val runnerSummary = viewState as IconSubtitle
        bind(runnerSummary)
    }

    override fun componentsFor(viewState: ViewState): List<Component> {
        val summary = viewState as IconSubtitle
        return buildComponents(summary)
    }

    fun bind(summary: IconSubtitle) {
        runnerComponent.iconRes = summary.iconRes
        runnerComponent.subtitle = summary.subtitle
    }

    /**
     * The summary is ignored, so the layout never varies.
     */
    fun buildComponents(summary: IconSubtitle): List<Component> {
        return listOf(runnerComponent)
    }
}

/*
 * Binds a ButtonListItem to a single ButtonListView and forwards that view's events through the
 * section's own emit. The component is created and shown during construction, and each later bind
 * only swaps its button list, so the set of components stays the same whatever state arrives.
 */
package app.automation

import com.evmelin.android.R
import android.content.Context
import app.ui.rows.ButtonListView
import com.evmelin.android.ui.widgetlib.Component
import com.evmelin.android.ui.widgetlib.ComponentWidget as ComponentSection
import com.evmelin.android.ui.widgetlib.ViewEvent
import com.evmelin.android.ui.widgetlib.ViewState

class ScrollingButtonStripSection constructor(context: Context, onEvent: ((ViewEvent) -> Unit)?) :
    ComponentSection(context, onEvent) {

    val scrollingButtonStripComponent = ButtonListView(context, onEvent = { emit(it as ViewEvent) })

    init {
        showComponents(allComponents)
    }

    override fun bindViewState(item: ViewState) {
        // Any state other than a ButtonListItem fails this cast with ClassCastException.
        bindButtons(item as ButtonListItem)
    }

    override val allComponents: List<Component> get() = listOf(scrollingButtonStripComponent)

    override fun componentsFor(item: ViewState): List<Component> =
        buildComponents(item as ButtonListItem)

    fun buildComponents(buttonListItem: ButtonListItem) = allComponents

    fun bindButtons(item: ButtonListItem) {
        scrollingButtonStripComponent.buttonDataList = item.buttons
    }
}

package app.automation

import android.content.Context
import app.ui.rows.ButtonListView
import com.evmelin.android.ui.widgetlib.Component
import com.evmelin.android.ui.widgetlib.ComponentSection
import com.evmelin.android.ui.widgetlib.ViewEvent
import com.evmelin.android.ui.widgetlib.ViewState

class ScrollingButtonStripSection constructor(context: Context, onEvent: ((ViewEvent) -> Unit)?) :
    ComponentSection(context, onEvent) {

    /**
     * Initialized before the init block runs, because init registers it through getAllComponents.
     */
    val scrollingButtonStripComponent = ButtonListView(context, onClicked = ::handleEvent)

    init {
        setComponents(getAllComponents())
    }

    override fun bindItem(item: ViewState) {
        // The item must be a ButtonListItem, and any other ViewState throws ClassCastException.
        bindButtons(item as ButtonListItem)
    }

    override fun getAllComponents(): List<Component> = listOf(scrollingButtonStripComponent)

    override fun getComponentsFor(item: ViewState): List<Component> =
        buildComponents(item as ButtonListItem)

    /**
     * The item is ignored, so the single strip component is always returned.
     */
    fun buildComponents(buttonListItem: ButtonListItem) = getAllComponents()

    fun bindButtons(item: ButtonListItem) {
        scrollingButtonStripComponent.setButtonDataList(item.buttons)
    }
}

/*
 * Shows one fixed disclosure row for a LabelValueItem. bindViewState copies the item's value into
 * the row title and sets the row's click event to a TextPairAction holding the title and the
 * value. Row events are cast to ActionItem and emitted.
 */
package app.automation

import android.content.Context
import com.evmelin.android.R
import app.ui.rows.ListItemView
import com.evmelin.android.ui.widgetlib.Component
import com.evmelin.android.ui.widgetlib.ComponentWidget
import com.evmelin.android.ui.widgetlib.ViewEvent
import com.evmelin.android.ui.widgetlib.ViewState

internal class ServiceDetailWidget(context: Context, onEvent: ((ViewEvent) -> Unit)?) :
        ComponentWidget(context, onEvent) {

    val serviceDetailComponent = ListItemView(context) {
        // Any event that is not an ActionItem throws ClassCastException here.
        dispatchAction(it as ActionItem)
    }.also {
        it.disclosure = true
        // This title is only a default until updateDetails replaces it; the subtitle, icon and
        // disclosure stay as set here.
        it.title = context.getString(R.string.previous_run_details)
        it.subtitle = context.getString(R.string.job_details)
        it.iconRes = R.drawable.ic_magnify
        it.iconTint = R.color.dark_gray_five
    }

    init {
        showComponents(allComponents)
    }

    private fun dispatchAction(actionItem: ActionItem) {
        emit(actionItem)
    }

    override val allComponents: List<Component>
        get() = listOf(serviceDetailComponent)

    override fun bindViewState(state: ViewState) {
        updateDetails(state as LabelValueItem)
    }

    override fun componentsFor(state: ViewState): List<Component> {
        return getComponentsForState(state as LabelValueItem)
    }

    fun updateDetails(labelValueItem: LabelValueItem) {
        // The item's title becomes the key and its value becomes the value.
        serviceDetailComponent.clickEvent = ActionItem.TextPairAction(
            key = labelValueItem.title,
            value = labelValueItem.value)

        // The row displays the value, not the item's title.
        serviceDetailComponent.title = labelValueItem.value

    }

    fun getComponentsForState(state: LabelValueItem): List<Component> {
        return allComponents
    }
}

/*
 * Draws one ComponentItem as a single ListItemView row with a disclosure marker and default footer
 * typeface. bindItem copies the model's title, icon and position into the row. The lambda given to
 * the base casts each event to ClickEvent before calling onClick.
 */
package app.widget

import android.content.Context
import android.graphics.Typeface
import app.ui.rows.ListItemView
import com.evmelin.android.ui.widgetlib.Component
import com.evmelin.android.ui.widgetlib.ComponentWidget
import com.evmelin.android.ui.widgetlib.ViewEvent
import com.evmelin.android.ui.widgetlib.ViewState

class
UserItemView(
 context: Context, onClick : (ClickEvent) -> Unit
) : ComponentWidget(context, { event -> onClick(event as ClickEvent) })
{
    val   navigationComponent : ListItemView = ListItemView(context, null, 0, { event -> emit(event as ViewEvent) })
    override
    val   allComponents : List<Component> get() =  listOf(navigationComponent)
    override
    // A state that is not a ComponentItem fails the cast.
    fun   bindViewState(state : ViewState) { bindItem( state as ComponentItem) }

    override
    fun   componentsFor( state : ViewState) : List<Component> { return childItems( state as ComponentItem) }

    fun   bindItem(item : ComponentItem)
    {
        navigationComponent.title = resources.getString(item.model.titleRes)
        navigationComponent.iconRes = item.model.iconRes
        // Each click reports the model's position with the item's style Condition.
        navigationComponent.clickEvent = ClickEvent(item.model.position, item.style)
    }
     fun
    childItems(item: ComponentItem) = listOf(navigationComponent)

    init
    {
        navigationComponent.disclosure = true
        navigationComponent.binding.footerText.typeface = Typeface.DEFAULT
        // Starts out showing loadingComponent.
        showComponents(listOf(loadingComponent))
    }
}

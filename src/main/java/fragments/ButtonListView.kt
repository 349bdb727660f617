/*
 * Wraps one button bar in a component group and fills it with a fixed list of six item specs when
 * an incident summary state is bound. The init block shows every component at construction.
 * bindViewState and componentsFor both cast the incoming state to IncidentSummary, so callers must
 * pass that type. The labels and icons come from decoded constants and do not depend on the
 * summary's fields.
 */
package fragments

import android.content.Context
import app.strings.decode
import com.evmelin.android.R
import com.evmelin.android.ui.widgetlib.Component
import com.evmelin.android.ui.widgetlib.ComponentWidget as ComponentGroup
import com.evmelin.android.ui.widgetlib.ViewState
import app.ui.rows.ButtonListView as ButtonBarView
import app.ui.rows.ItemSpec

internal class ButtonListView(context: Context) : ComponentGroup(context) {

    private val buttonList = ButtonBarView(context)

    init {
        showComponents(allComponents)
    }

    override val allComponents: List<Component>
        get() = listOf(buttonList)

    override fun bindViewState(state: ViewState) {
        // The state must be an IncidentSummary; any other type throws ClassCastException.
        bindData(state as IncidentSummary)
    }

    override fun componentsFor(state: ViewState): List<Component> {
        // Same cast as in bindViewState, so a non-IncidentSummary state fails here too.
        return getComponentsFor(state as IncidentSummary)
    }

    fun bindData(data: IncidentSummary) {
        // Only the first three specs carry an action event; the last three pass none and reuse the
        // snooze icon.
        val buttons = listOf<ItemSpec>(
            ItemSpec("jQSh6".decode(), R.drawable.ic_acknowledge, ButtonAction.PrimaryAction),
            ItemSpec("jQShC".decode(), R.drawable.ic_resolve, ButtonAction.DismissAction),
            ItemSpec("jQSho".decode(), R.drawable.ic_snooze, ButtonAction.TertiaryAction),
            ItemSpec("jQShl".decode(), R.drawable.ic_snooze),
            ItemSpec("jQShP".decode(), R.drawable.ic_snooze),
            ItemSpec("jQShB".decode(), R.drawable.ic_snooze)
        )

        buttonList.buttonDataList = buttons
    }

    /**
     * The summary is accepted only for signature symmetry; the result never varies with it.
     */
    fun getComponentsFor(data: IncidentSummary): List<Component> {
        // The same components are used for every state.
        return allComponents
    }
}

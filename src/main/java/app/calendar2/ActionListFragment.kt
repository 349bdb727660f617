package app.calendar2

import T.l_2
import android.os.Bundle
import android.view.View
import app.dialog.SettingsSheet
import app.hours.ActionType
import ui.messages.Message
import app.strings.TextDecoder
import app.ui.widgets.ActionPayload
import app.ui.widgets.ItemList
import app.util.Analytics

open class ActionListFragment(
    private val items: List<ActionType>,
    private val onFirstAction: () -> Unit,
    private val onSecondAction: () -> Unit,
    private val onThirdAction: () -> Unit,
) : SettingsSheet() {

    override fun v1(view: View, savedInstanceState: Bundle?) {
        super.v1(view, savedInstanceState)
        Analytics.logEvent(Analytics.AnalyticsEvent.ACTION_LIST_OPENED, Analytics.AnalyticsScreen.ACTION_LIST)
    }

    /**
     * As an expression, this when must cover every ActionType, so a new type needs a branch here.
     */
    private fun handleItemAction(item: ActionType) = when (item) {
        ActionType.FIRST -> onFirstAction()
        ActionType.SECOND -> onSecondAction()
        ActionType.THIRD -> onThirdAction()
    }

    override fun renderBody(parentComposer: l_2, changed: Int) {
        val composer = parentComposer.q(-1572792776)
        val dirty: Int
        if ((changed and 6) == 0) {
            dirty = (if (composer.m(this@ActionListFragment)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        // The body is skipped only when the slot for this fragment holds 2, bit 0 is clear and
        // composer.u() is true.
        if ((dirty and 3) == 2 && composer.u()) composer.C()
        else {
            if (T.o_2.H())
                T.o_2.Q(-1572792776, dirty, -1, TextDecoder.decode("jtSR"))
            // Payloads are rebuilt on every pass that is not skipped and keep the order of items.
            val payloads = items.map { ActionPayload(Message.ResourceText(it.textRes), it) }
            composer.T(-735903668)
            val changedThis = composer.m(this@ActionListFragment)
            var cached = composer.f()
            // The handler captures this fragment, so it is rebuilt whenever composer.m reports
            // this as changed, not only on the first pass.
            if (changedThis || cached === l_2.a.a()) {
                cached = { item: ActionType ->
                    handleItemAction(item)
                    y2()
                }
                composer.K(cached)
            }
            val onItemClick = cached as (ActionType) -> Unit
            composer.J()
            ItemList(payloads, onItemClick, composer, 0, 0)
            if (T.o_2.H())
                T.o_2.P()
        }
        val scope = composer.z()
        if (scope != null) {
            scope.a { restartComposer: l_2, _: Int ->
                renderBody(restartComposer, T.L0_2.a(changed or 1))
            }
        }
    }

    companion object
}

/*
 * Renders a ConferenceNumbersState as cards inside one expandable list. bindViewState casts the
 * state and rebuilds every card. Each card forwards its events through dispatchAction to emit, so
 * the widget's onEvent receives ConferenceNumbersAction values.
 */
package app.automation

import com.evmelin.android.R
import android.content.Context
import app.ui.rows.CardItemView
import app.ui.rows.ExpandableListView
import com.evmelin.android.ui.widgetlib.Component
import com.evmelin.android.ui.widgetlib.ComponentWidget
import com.evmelin.android.ui.widgetlib.ViewEvent
import com.evmelin.android.ui.widgetlib.ViewState
import java.net.MalformedURLException
import java.net.URL

internal class ConferenceNumbersWidget(
    context: Context,
    onEvent: ((ViewEvent) -> Unit)?
) : ComponentWidget(context, onEvent) {

    /**
     * Every event from the list is cast to ConferenceNumbersAction, so an event of any other type
     * throws ClassCastException.
     */
    val listComponent = ExpandableListView(context) {
        dispatchAction(it as ConferenceNumbersAction)
    }

    init {
        // The single list is shown once here; later states only replace its child cards.
        showComponents(allComponents)
    }

    // Long values are reduced to the URL's scheme and host, or cut to 50 characters.
    private fun shortenForDisplay(s: String): String {
        return if (s.length > 50) {
            try {
                val url = URL(s)
                // Port, path and query are dropped.
                url.protocol + "://" + url.host
            } catch (e: MalformedURLException) {
                s.substring(0, 50)
            }
        } else {
            s
        }
    }

    private fun dispatchAction(action: ConferenceNumbersAction) {
        emit(action)
    }

    override val allComponents: List<Component>
        get() = listOf(listComponent)

    override fun bindViewState(state: ViewState) {
        // Any state other than ConferenceNumbersState throws ClassCastException here.
        rebuildComponents(state as ConferenceNumbersState)
    }

    override fun componentsFor(state: ViewState): List<Component> {
        return getComponentsForState(state as ConferenceNumbersState)
    }

    /**
     * Cards are built in a fixed order: one per number in list order, then the extra number, then
     * the callout.
     */
    fun rebuildComponents(state: ConferenceNumbersState) {
        val components = mutableListOf<Component>()

        components.addAll(state.numbers.map {
            CardItemView(context) {
                dispatchAction(it as ConferenceNumbersAction)
            }.also { card ->
                card.title = it.label ?: card.resources.getString(R.string.copy_number)
                card.subtitleAutoLink = false
                // The number is trimmed before it is shortened and before it goes into the event,
                // so surrounding whitespace is neither shown nor passed on.
                card.subtitle = shortenForDisplay(it.number.trim())
                card.buttonText = card.resources.getString(R.string.call)
                card.buttonClickEvent = ConferenceNumbersAction.DialNumberEvent(it.number.trim())
            }
        })

        // Because extraNumber is a stable val, this null check lets the lines below use it without
        // !!.
        if (state.extraNumber != null) {
            components.add(
                CardItemView(context) {
                    dispatchAction(it as ConferenceNumbersAction)
                }.also { card ->
                    card.title = card.resources.getString(R.string.new_number)
                    card.subtitleAutoLink = false
                    card.subtitle = shortenForDisplay(state.extraNumber.trim())
                    card.buttonText = card.resources.getString(R.string.call)
                    card.buttonClickEvent = ConferenceNumbersAction.CopyNumberEvent(state.extraNumber.trim())
                }
            )
        }

        if (state.callout != null) {
            components.add(
                CardItemView(context) {
                    dispatchAction(it as ConferenceNumbersAction)
                }.also { card ->
                    card.clickEvent = ConferenceNumbersAction.ViewItemEvent(state.callout)
                    card.title = card.resources.getString(R.string.callout)
                    card.subtitleAutoLink = false
                    // The contact's email is inserted into the disclaimer format string.
                    card.subtitle = card.resources.getString(R.string.callout_disclaimer_fmt, state.callout.email)
                    card.buttonText = card.resources.getString(R.string.view)
                    card.buttonClickEvent = ConferenceNumbersAction.OpenItemEvent(state.callout)
                }
            )
        }

        // This assignment replaces all earlier cards; nothing from a previous state is kept.
        listComponent.components = components
    }

    fun getComponentsForState(state: ConferenceNumbersState): List<Component> {
        // Returns the same single list for every state, since the cards live inside it.
        return allComponents
    }
}

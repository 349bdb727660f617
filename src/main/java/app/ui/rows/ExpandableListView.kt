/*
 * Shows a list of child components, capped at maxComponents until the user taps the frame that
 * acts as a show more control. Setting maxComponents, components or the private expanded flag each
 * triggers renderComponents. That method rebuilds the content from scratch, puts a divider between
 * shown children, and resubscribes to their events so they are forwarded through this view's
 * eventSubject.
 */
package app.ui.rows

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.incident.ui2.ClickEvent
import app.ui.binding.ContainerBinding
import app.util.getThemeColor
import com.evmelin.android.R
import com.evmelin.android.ui.widgetlib.Component

class ExpandableListView(
    context: Context,
    attributes: AttributeSet? = null,
    defStyleAttr: Int = 0,
    onEvent: ((ClickEvent) -> Unit)? = null
) : Component(context, attributes, defStyleAttr, onEvent) {

    val binding = ContainerBinding.inflate(LayoutInflater.from(context))
    val compositeDisposable = io.reactivex.disposables.CompositeDisposable()

    init {
        addView(binding.root)

        // Bind on click to show more button
        binding.frame.setOnClickListener {
            showMoreClicked = true
        }
    }

    var maxComponents: Int? = null
        set(value) {
            field = value
            renderComponents()
        }

    var components: List<Component> = emptyList()
        set(components) {
            field = components
            renderComponents()
        }

    private var showMoreClicked: Boolean = false
        set(value) {
            field = value
            renderComponents()
        }

    /**
     * Iterate over components to bind and rebind "Show More" button & components
     */
    private fun renderComponents() {
        // With no cap, max is Integer.MAX_VALUE, so the frame can never appear. Example: five
        // components with a cap of three show the frame and three children with two dividers;
        // after a tap all five show with four dividers and the frame is gone.
        val max = maxComponents ?: Integer.MAX_VALUE

        binding.frame.visibility = if (!showMoreClicked && components.size > max)
            View.VISIBLE else View.GONE

        val visible = visibleCount(max)

        // Clears the previous state and start from scratch.
        binding.content.removeAllViews()
        // Dropping old subscriptions before resubscribing keeps each child's events from being
        // forwarded more than once after repeated renders.
        compositeDisposable.clear()


        var i = 0
        while (i < visible) {
            val component = components[i]
            binding.content.addView(component)
            if (i != visible - 1) {
                addDivider(binding.content)
            }
            compositeDisposable.add(component.eventObservable.subscribe(eventSubject::onNext))
            i++
        }
    }

    /**
     * Determine the number of components to show
     *
     * @param max pre-calculated as maxComponents ?: Integer.MAX_VALUE
     * @return Value between 0 and max.
     */
    private fun visibleCount(max: Int) = when {
        maxComponents != null && !showMoreClicked -> Math.min(components.size, max)
        else -> components.size
    }

    fun addDivider(container: ViewGroup) {
        val divider = View(context)
        divider.visibility = View.VISIBLE
        divider.setBackgroundColor(getThemeColor(R.attr.text1And8, context))
        container.addView(divider, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2))
        // Margins are applied only when the container produced MarginLayoutParams; the divider
        // itself is full width and 2 pixels tall.
        val dividerLayoutParams = divider.layoutParams as? ViewGroup.MarginLayoutParams
        val spacing = divider.resources.getDimensionPixelOffset(R.dimen.horizontal_spacing_3x)
        dividerLayoutParams?.setMargins(spacing, 0, spacing, 0)
        divider.layoutParams = dividerLayoutParams
    }

    /**
     * Forwards to every component, including those beyond the cap that are not currently attached.
     */
    override val onShown: (() -> Unit)? = {
        components.forEach {
            it.onShown?.invoke()
        }
    }

    /**
     * Collapses the list back to the cap; the setter re-renders it.
     */
    fun hideShowMore() {
        showMoreClicked = false
    }
}

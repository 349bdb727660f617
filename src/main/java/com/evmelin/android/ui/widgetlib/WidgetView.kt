/*
 * Stacks a list of components in a vertical layout inside a card, with thin separator views
 * between them, and re-emits every component's events through one observable. Subclasses pass
 * their list to applyComponents, which does nothing when the same components are already shown and
 * otherwise clears the layout and adds the new ones. bindLifecycle ties teardown to a lifecycle:
 * on destroy it destroys the components plus the loading component, then calls the
 * onComponentsCleared hook. Card radius, colour, elevation and margins are applied on each attach
 * to a window.
 */
package com.evmelin.android.ui.widgetlib

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.core.view.children
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.evmelin.android.R
import com.evmelin.android.ui.widgetlib.components.LoadingComponent
import com.evmelin.android.utils.ThemeUtils
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

/**
 * Height in pixels of each separator view, passed straight to its layout params.
 */
private const val SEPARATOR_VIEW_SIZE = 2

abstract class WidgetView<E : WidgetEvent> : CardView {
    /**
     * A publish subject delivers only events emitted after a subscriber subscribes; hide() below
     * exposes it read-only, so outside code cannot push events.
     */
    protected val eventSubject: Subject<E> = PublishSubject.create()
    val eventObservable: Observable<E> = eventSubject.hide()

    protected val compositeDisposable = CompositeDisposable()

    val linearLayout: LinearLayout

    val loadingComponent: LoadingComponent<E>

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
            : super(context, attrs, defStyleAttr) {
        // Built here but never added to the linear layout by this class.
        loadingComponent = LoadingComponent(context, attrs, defStyleAttr)
        inflateLayout()
        // Must come after inflateLayout, since the linear layout exists only once item_widget is
        // inflated into this card.
        linearLayout = findViewById(R.id.linearLayout)
        val loadingText = context.getString(R.string.loading)
        loadingComponent.setText(loadingText)

    }

    fun bindLifecycle(lifecycle: Lifecycle) {
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                // Unregisters so the lifecycle keeps no reference to this view after destruction.
                owner.lifecycle.removeObserver(this)
                (getAllComponents() + loadingComponent).forEach { it.destroy() }
                onComponentsCleared()
            }
        })
    }

    protected open fun onComponentsCleared() {}

    abstract fun getAllComponents(): List<WidgetComponent<E>>

    protected fun applyComponents(components: List<WidgetComponent<E>>) {
        setComponents(components)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        setRadius(context.resources.getDimension(R.dimen.widget_corner_radius))
        setCardBackgroundColor(
                ThemeUtils.resolveColor(R.attr.widgetBackgroundColor, context))
        cardElevation = resources.getDimension(R.dimen.elevation)

        val lp = layoutParams
        // Margins are set only when the parent gives margin-capable params; reassigning
        // layoutParams makes the change take effect.
        if (lp is ViewGroup.MarginLayoutParams) {
            val sideMargin = context.resources.getDimension(R.dimen.fragment_spacing).toInt()
            val topBottomMargin =
                    context.resources.getDimension(R.dimen.container_half_spacing).toInt()
            lp.setMargins(sideMargin, topBottomMargin, sideMargin, topBottomMargin)
            layoutParams = lp
        }
    }

    private fun inflateLayout() {
        inflate(context, R.layout.item_widget, this)
    }

    protected fun setComponents(componentList: List<WidgetComponent<E>>) {
        // Example: the layout holds A, separator, B and the list is [A, B]; the check matches, so
        // nothing is removed or resubscribed.
        if (hasSameComponents(componentList)) return
        clearComponents()
        addComponentViews(componentList)
    }

    protected fun clearComponents() {
        compositeDisposable.e()
        linearLayout.removeAllViews()
    }

    // True when the layout already shows exactly these components
    private fun hasSameComponents(componentList: List<WidgetComponent<E>>): Boolean {
        return linearLayout.children.asIterable().filterIsInstance<WidgetComponent<*>>() == componentList
    }

    private fun addComponentViews(components: List<WidgetComponent<E>>) {
        fun addSeparator() = linearLayout.addView(
                View(context).apply {
                    visibility = View.VISIBLE
                    setBackgroundColor(
                            ThemeUtils.resolveColor(R.attr.separatorColor, context))
                },
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SEPARATOR_VIEW_SIZE)
        )

        // After clearComponents the layout is empty and no leading separator is added; one is
        // added only if views remain.
        if (linearLayout.children.count() != 0) addSeparator()

        components.forEachIndexed { index, component ->
            linearLayout.addView(component)
            // Separators go only between components, so three components give two separators.
            if (index < components.size - 1) addSeparator()
            // Each component's events are forwarded into eventSubject and so reach eventObservable
            // subscribers.
            compositeDisposable
                    .c(component.eventObservable
                            .subscribe(eventSubject::onNext))
        }
    }
}

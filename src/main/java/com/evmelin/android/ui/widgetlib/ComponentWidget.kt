package com.evmelin.android.ui.widgetlib

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.cardview.widget.CardView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

/**
 * A card that shows a column of Components. It starts with whatever the subclass shows (usually
 * loadingComponent); bind() then takes view states: each one is bound (bindViewState) and the
 * components it calls for (componentsFor) replace those shown. Events that the subclass emits go
 * to the listener and to eventObservable. attachLifecycle ends the subscriptions and the
 * components' click actions when the lifecycle is destroyed.
 */
abstract class ComponentWidget @JvmOverloads constructor(
    context: Context,
    private val listener: ((ViewEvent) -> Unit)? = null
) : CardView(context) {

    private val container = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }

    private val eventSubject: Subject<ViewEvent> = PublishSubject.create()

    /** Every event the widget emits, in order. */
    val eventObservable: Observable<ViewEvent> = eventSubject.hide()

    private val disposables = CompositeDisposable()

    /** A row with a progress indicator, shown while there is nothing to show yet. */
    val loadingComponent: Component = Component(context).apply {
        addView(
            ProgressBar(context),
            LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER)
        )
    }

    /** Every component this widget can show (loadingComponent aside). */
    abstract val allComponents: List<Component>

    /** Puts the state's data into the components. */
    abstract fun bindViewState(viewState: ViewState)

    /** The components to show for the state, in order. */
    abstract fun componentsFor(viewState: ViewState): List<Component>

    init {
        addView(container, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    /** Shows these components, in order, in place of those shown before. */
    fun showComponents(components: List<Component>) {
        container.removeAllViews()
        for (component in components) {
            (component.parent as? ViewGroup)?.removeView(component)
            container.addView(component)
        }
    }

    /** Binds one state and shows its components. */
    fun render(viewState: ViewState) {
        bindViewState(viewState)
        showComponents(componentsFor(viewState))
    }

    /** Renders every state of the stream, until the lifecycle given to attachLifecycle ends. */
    fun bind(states: Observable<out ViewState>) {
        disposables.add(states.subscribe { render(it) })
    }

    /** Hands an event to the listener and to eventObservable. */
    protected fun emit(event: ViewEvent) {
        listener?.invoke(event)
        eventSubject.onNext(event)
    }

    fun attachLifecycle(lifecycle: Lifecycle) {
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                owner.lifecycle.removeObserver(this)
                disposables.clear()
                (allComponents + loadingComponent).forEach { it.destroy() }
            }
        })
    }
}

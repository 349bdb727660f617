package com.evmelin.android.ui.widgetlib

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import app.incident.ui2.ClickEvent
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

/**
 * One row of a widget. A subclass inflates its content into this frame and binds ClickEvents to
 * its views: a click on a bound view hands the event to onEvent and to eventObservable, which a
 * containing row can forward. onShown runs when the widget shows the row.
 */
open class Component(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    onEvent: ((Nothing) -> Unit)? = null,
    open val onShown: (() -> Unit)? = null
) : FrameLayout(context, attrs, defStyleAttr) {

    /** The listener takes the events that this row's subclass declares. */
    @Suppress("UNCHECKED_CAST")
    private val listener = onEvent as ((Any?) -> Unit)?

    /** Every event of this row's bound views, in click order. */
    protected val eventSubject: Subject<ClickEvent> = PublishSubject.create()

    val eventObservable: Observable<ClickEvent> = eventSubject.hide()

    private val boundViews = mutableSetOf<View>()

    /**
     * A click on view hands event to the listener and to eventObservable; a null event leaves the
     * view without a click action.
     */
    fun bindClick(view: View, event: ClickEvent?) {
        if (event == null) {
            view.setOnClickListener(null)
            view.isClickable = false
        } else {
            boundViews.add(view)
            view.setOnClickListener {
                listener?.invoke(event)
                eventSubject.onNext(event)
            }
        }
    }

    fun setupClickListener(view: View, event: ClickEvent?) = bindClick(view, event)

    @JvmName("bindClickOn")
    fun View.bindClick(event: ClickEvent?) = bindClick(this, event)

    /** Drops the click actions, for a row that is taken out of its widget. */
    open fun destroy() {
        setOnClickListener(null)
        boundViews.forEach { it.setOnClickListener(null) }
        boundViews.clear()
    }
}

package com.evmelin.android.ui.widgetlib

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import app.ui.binding.ScrollContentBinding2
import io.reactivex.disposables.CompositeDisposable

/**
 * A screen made of cards (widgets) stacked in a scrolling column. The subclass builds its cards
 * once the view exists and hands them to addCards. Injection on attach and the subscriptions that
 * end with the view (compositeDisposable()) come from app.incident.ui2.BaseFragment; binding is
 * dropped when the view is destroyed.
 */
abstract class BaseFragment : app.incident.ui2.BaseFragment() {

    /** The view's binding (the scrolling column), null while there is no view. */
    protected var binding: ViewBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val columnBinding = ScrollContentBinding2.inflate(inflater, container, false)
        binding = columnBinding
        return columnBinding.root
    }

    /** The view that scrolls the cards; null while there is no view. */
    open fun scrollView(): NestedScrollView? = (binding as? ScrollContentBinding2)?.root

    /**
     * Appends the cards to the column, in order. A card still shown elsewhere is moved here;
     * without a view nothing is added.
     */
    fun addCards(cards: List<CardView>) {
        val column = (binding as? ScrollContentBinding2)?.content ?: return
        for (card in cards) {
            (card.parent as? ViewGroup)?.removeView(card)
            column.addView(card)
        }
    }

    /** The subscriptions that end with the view (cleared in onDestroyView). */
    fun compositeDisposable(): CompositeDisposable = disposables

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}

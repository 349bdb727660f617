/*
 * Checks BaseFragment's card column through a bare subclass built outside any activity, calling
 * onCreateView and onDestroyView directly. addCards before a view exists is expected to add
 * nothing. After onCreateView, the cards become children of the scroll view's first child, in list
 * order. Destroying the view must dispose whatever was added to compositeDisposable and make
 * scrollView() return null.
 */
package com.evmelin.android.ui.widgetlib

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.cardview.widget.CardView
import com.evmelin.android.R
import io.reactivex.subjects.PublishSubject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BaseFragmentTest {

    /**
     * Empty subclass, so only BaseFragment's own behaviour is exercised.
     */
    class Cards : BaseFragment()

    /**
     * Builds a new themed wrapper on each access, so card views and the fragment's layout inflate
     * with the app theme.
     */
    private val context get() = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    @Test
    fun cardsGoIntoTheScrollingColumnInOrder() {
        val fragment = Cards()
        // Without a view there is no column: nothing is added.
        fragment.addCards(listOf(CardView(context)))

        fragment.onCreateView(LayoutInflater.from(context), null, null)
        val first = CardView(context)
        val second = CardView(context)
        fragment.addCards(listOf(first, second))

        /**
         * The scroll view's single child is the column that the cards are appended to.
         */
        val column = fragment.scrollView()!!.getChildAt(0) as ViewGroup
        assertEquals(2, column.childCount)
        assertSame(first, column.getChildAt(0))
        assertSame(second, column.getChildAt(1))
    }

    @Test
    fun destroyingTheViewEndsItsSubscriptionsAndDropsTheColumn() {
        val fragment = Cards()
        fragment.onCreateView(LayoutInflater.from(context), null, null)
        val source = PublishSubject.create<Int>()
        fragment.compositeDisposable().add(source.subscribe { })

        fragment.onDestroyView()

        assertFalse(source.hasObservers())
        assertNull(fragment.scrollView())
    }
}

/*
 * Shows the user's on-call shifts in a tabbed pager with two lists, one for timed on-calls and one
 * for always-on-calls. The fragment merges its own UI events with scroll-to-end signals and hands
 * that stream to the view model. The binder then drives the view through the public show and set
 * methods. The view model is obtained in onCreate. Binding, the Attached event and adapter
 * creation happen in that order in onViewCreated. Scroll streams are added later, as the adapter
 * reports each list, and everything is disposed in onDestroyView.
 */
package com.evmelin.android.ui.myoncallshifts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.evmelin.android.PagerDutyConstants
import com.evmelin.android.R
import com.evmelin.android.databinding.FragmentMyOnCallShiftsBinding
import app.links.EventRelay as RxBus
import com.evmelin.android.rx.events.RangeChangedEvent
import app.incident.ui2.BindingFragment as BaseBindingFragment
import app.incident.ui2.ItemsState as ListState
import app.paging3.PagingViewModel as MyOnCallShiftsViewModel
import app.paging3.ScreenEvent as MyOnCallShiftsUiEvent
import com.evmelin.android.ui.myoncallshifts.adapter.MyOnCallShiftsPagerAdapter
import app.util.Analytics
import app.util.LogRouter as Logger
import app.util.filteredScrollEvents
import app.util.shouldLoadMore
import app.util.ViewUtils as SnackbarUtils
import app.util.bindTabsToPager
import com.jakewharton.rxbinding3.recyclerview.RecyclerViewScrollEvent
import io.reactivex.Observable
import io.reactivex.functions.Predicate
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Implements the adapter callbacks so that each page can hand its RecyclerView back through
 * onRecyclerViewReady.
 */
class MyOnCallShiftsFragment : BaseBindingFragment<FragmentMyOnCallShiftsBinding>(), MyOnCallShiftsPagerAdapter.Callbacks {

    @Inject lateinit var factory: MyOnCallShiftsViewModel.PagingViewModelFactory
    @Inject lateinit var rxBus: RxBus
    private lateinit var viewModel: MyOnCallShiftsViewModel
    /**
     * Assigned only in onViewCreated, so showOnCalls must not run before the view exists.
     */
    private lateinit var viewPagerAdapter: MyOnCallShiftsPagerAdapter
    /**
     * A PublishSubject drops events that have no subscriber yet, so viewModel.bind must subscribe
     * before any event is pushed.
     */
    private val uiModelSubject = PublishSubject.create<MyOnCallShiftsUiEvent>()
    // Emits each time a list has been scrolled to its end
    private val scrollSubject = PublishSubject.create<Unit>()
    /**
     * hide() exposes the subject as a plain Observable, so consumers cannot push values into it.
     */
    private val scrollEvents get() = scrollSubject.hide()
    private val binder = MyOnCallShiftsBinder()

    companion object Factory {
        fun newInstance() = MyOnCallShiftsFragment()
    }

    /**
     * Does nothing when the binding is absent, which makes the call harmless after the view is
     * destroyed.
     */
    private fun setPagerVisible(visible: Boolean) = binding?.viewPager?.let {
        it.visibility = if (visible) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    fun showOnCalls(timedOnCalls: ListState, alwaysOnCalls: ListState) {
        setPagerVisible(true)

        viewPagerAdapter.setCalls(
            timedOnCalls,
            alwaysOnCalls)
    }

    fun setRefreshing(refreshing: Boolean) {
        binding?.swipeRefresh?.isRefreshing = refreshing
    }

    /**
     * The snackbar and its analytics event both require an attached view; without one, neither
     * happens.
     */
    fun showErrorSnackbar() {
        view?.let { view ->
            SnackbarUtils.showSnackbar(view, getString(R.string.generic_on_callback_error_snackbar_text), Snackbar.LENGTH_LONG)
            Analytics.logEvent("saw error message", Analytics.Category.MyOnCallShifts)
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentMyOnCallShiftsBinding {
        return FragmentMyOnCallShiftsBinding.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Analytics.logScreenView("on-call timeline mobile", Analytics.Category.MyOnCallShifts)

        // Scoped to this fragment, so the same instance survives view recreation. The injected
        // factory must be set before this runs.
        viewModel = ViewModelProvider(this, factory)
                .get(MyOnCallShiftsViewModel::class.java)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Both are torn down with the view, so subscriptions holding the old RecyclerViews and
        // bindings stop emitting.
        binder.dispose()
        disposables.clear()
    }

    override fun onRecyclerViewReady(recyclerView: RecyclerView) {
        // Requests the next page when the list reaches its end, at most once per throttle window
        disposables.add(
            filteredScrollEvents(recyclerView)
                .filter(RecyclerScrollAtEndFilter(recyclerView))
                .skip(1)
                .throttleFirst(PagerDutyConstants.debounceMillis, TimeUnit.MILLISECONDS)
                .subscribe {
                    scrollSubject.onNext(Unit)
                }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each scroll-to-end signal is logged to analytics before being mapped to a UI event for
        // the view model.
        val pagingInputs = scrollEvents
            .doOnNext {
                Analytics.logEvent(
                    "loaded more my oncall shift",
                    Analytics.Category.MyOnCallShifts)
            }
            .map { MyOnCallShiftsUiEvent.Failed }

        // Both sources must be merged before binding, because the view model receives this one
        // stream as its only input.
        val uiInputs = Observable.merge(uiModelSubject, pagingInputs)
        viewModel.bind(uiInputs)

        binder.bind(this, viewModel)

        // Emitted only after bind so that the view model's subscription receives it.
        uiModelSubject.onNext(MyOnCallShiftsUiEvent.Attached)

        // enablePullToRefresh is passed so that pages can switch swipe-to-refresh on or off.
        viewPagerAdapter = MyOnCallShiftsPagerAdapter(
            this,
            ::enablePullToRefresh)

        binding?.viewPager?.let { viewPager ->
            viewPager.adapter = viewPagerAdapter

            binding?.tabs?.let { tabs ->
                bindTabsToPager(tabs, viewPager) { tab ->
                    val text = tab.text

                    // The tab's label decides the category. A label equal to the always-on-call
                    // string gives "always on-call", and any other label gives "scheduled shifts".
                    val eventCategory = if (text == getString(R.string.always_on_call)) {
                        "always on-call"
                    } else {
                        "scheduled shifts"
                    }

                    // For example, with the always-on-call tab this logs "view always on-call my
                    // oncall shift".
                    Analytics.logEvent(String.format("view %s my oncall shift", eventCategory), Analytics.Category.MyOnCallShifts)
                }
            }
        }

        binding?.swipeRefresh?.let { swipeRefresh ->
            swipeRefresh.setOnRefreshListener {
                Analytics.logEvent("manual refresh my oncall shift", Analytics.Category.MyOnCallShifts)
                uiModelSubject.onNext(MyOnCallShiftsUiEvent.Detached)
            }
        }

        // Range changes from the event bus push the same event as a manual refresh. Errors in the
        // bus stream go to the logger instead of crashing.
        val rangeChanges = rxBus.ofType(RangeChangedEvent::class.java)
        disposables.add(rangeChanges.subscribe( { uiModelSubject.onNext(MyOnCallShiftsUiEvent.Detached) }, Logger::logError))
    }

    fun enablePullToRefresh(enabled: Boolean) {
        binding?.swipeRefresh?.isEnabled = enabled
    }

    /**
     * Shares the emptyText view with showErrorState; only the message differs.
     */
    fun showEmptyState() {
        binding?.emptyText?.setText(R.string.empty_oncall_shifts_message)

        setEmptyTextVisible(true)
    }

    fun showErrorState() {
        binding?.emptyText?.setText(R.string.generic_on_callback_error_snackbar_text)

        setEmptyTextVisible(true)
    }

    fun setEmptyTextVisible(visible: Boolean) {
        binding?.emptyText?.apply {
            visibility = if (visible) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    fun setProgressVisible(visible: Boolean) {
        binding?.progress?.apply {
            visibility = if (visible) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    fun setTabsVisible(visible: Boolean) {
        binding?.tabs?.apply {
            visibility = if (visible) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    /**
     * Ignores the event's contents and decides purely from the RecyclerView's current state at the
     * moment of the event.
     */
    private class RecyclerScrollAtEndFilter(val recyclerView: RecyclerView) : Predicate<RecyclerViewScrollEvent> {
        override fun test(t: RecyclerViewScrollEvent): Boolean {
            return shouldLoadMore(recyclerView)
        }
    }
}

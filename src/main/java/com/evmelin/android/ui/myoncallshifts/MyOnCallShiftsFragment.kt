package com.evmelin.android.ui.myoncallshifts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.evmelin.android.PagerDutyConstants
import com.evmelin.android.R
import com.evmelin.android.databinding.FragmentMyOnCallShiftsBinding
import com.evmelin.android.rx.bus.RxBus
import com.evmelin.android.rx.events.RangeChangedEvent
import com.evmelin.android.ui.base.common.BaseBindingFragment
import com.evmelin.android.ui.base.common.ListState
import com.evmelin.android.ui.common.models.OnCall
import com.evmelin.android.ui.myoncallshifts.adapter.MyOnCallShiftsPagerAdapter
import com.evmelin.android.utils.Analytics
import com.evmelin.android.utils.Logger
import com.evmelin.android.utils.RecyclerViewUtils
import com.evmelin.android.utils.SnackbarUtils
import com.evmelin.android.utils.TabLayoutUtils
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class MyOnCallShiftsFragment : BaseBindingFragment<FragmentMyOnCallShiftsBinding>(), MyOnCallShiftsPagerAdapter.Callbacks {

    @Inject lateinit var factory: MyOnCallShiftsViewModel.Factory
    @Inject lateinit var rxBus: RxBus
    private lateinit var viewModel: MyOnCallShiftsViewModel
    private lateinit var viewPagerAdapter: MyOnCallShiftsPagerAdapter
    private val disposables = f.a.y.a()
    private val uiModelSubject = f.a.g0.b_2.g<MyOnCallShiftsUiEvent>()
    // Emits each time a list has been scrolled to its end
    private val scrollSubject = f.a.g0.b_2.g<Unit>()
    private val scrollEvents get() = scrollSubject.hide()
    private val binder = MyOnCallShiftsBinder()

    companion object Factory {
        fun newInstance() = MyOnCallShiftsFragment()
    }

    /**
     * Like the other setters, this does nothing when the binding is null, for example after the
     * view is destroyed.
     */
    private fun setPagerVisible(visible: Boolean) = binding?.viewPager?.let {
        it.visibility = if (visible) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    fun showOnCalls(timedOnCalls: ListState<OnCall>, alwaysOnCalls: ListState<OnCall>) {
        setPagerVisible(true)

        viewPagerAdapter.setCalls(
            timedOnCalls,
            alwaysOnCalls)
    }

    fun setRefreshing(refreshing: Boolean) {
        binding?.swipeRefresh?.isRefreshing = refreshing
    }

    fun showErrorSnackbar() {
        view?.let { view ->
            SnackbarUtils.show(view, getString(R.string.generic_on_callback_error_snackbar_text), Snackbar.LENGTH_LONG)
            Analytics.logEvent("saw error message", Analytics.Category.MyOnCallShifts)
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentMyOnCallShiftsBinding {
        return FragmentMyOnCallShiftsBinding.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Analytics.logScreenView("on-call timeline mobile", Analytics.Category.MyOnCallShifts)

        viewModel = ViewModelProviders
                .of(this, factory)
                .get(MyOnCallShiftsViewModel::class.java)
    }

    /**
     * The binder and all subscriptions are released with the view, because they hold the old
     * binding and RecyclerView. The view model is kept.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        binder.dispose()
        disposables.e()
    }

    /**
     * This subscription joins disposables and is cleared in onDestroyView. The first scroll event
     * that passes the end check is skipped and never loads a page.
     */
    override fun onRecyclerViewReady(recyclerView: RecyclerView) {
        // Requests the next page when the list reaches its end, at most once per throttle window
        disposables.c(
            RecyclerViewUtils.scrollEvents(recyclerView)
                .filter(RecyclerScrollAtEndFilter(recyclerView))
                .skip(1)
                .throttleFirst(PagerDutyConstants.THROTTLE_FIRST_SCROLL_MS, TimeUnit.MILLISECONDS)
                .subscribe {
                    scrollSubject.onNext(Unit)
                }
        )
    }

    /**
     * Each time the view is recreated, a new input stream is passed to the same view model, which
     * lives from onCreate.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val pagingInputs = scrollEvents
            .doOnNext {
                Analytics.logEvent(
                    "loaded more my oncall shift",
                    Analytics.Category.MyOnCallShifts)
            }
            .map { MyOnCallShiftsUiEvent.LoadMore }

        // Load, Refresh and LoadMore all reach the view model through this single stream.
        val uiInputs = f.a.l.merge(uiModelSubject, pagingInputs)
        viewModel.process(uiInputs)

        binder.bind(this, viewModel)

        // Load is sent only after process() and bind() have run, so the view model is already
        // listening to uiInputs when it arrives.
        uiModelSubject.onNext(MyOnCallShiftsUiEvent.Load)

        viewPagerAdapter = MyOnCallShiftsPagerAdapter(
            this,
            ::enablePullToRefresh)

        binding?.viewPager?.let { viewPager ->
            viewPager.adapter = viewPagerAdapter

            binding?.tabs?.let { tabs ->
                TabLayoutUtils.attach(tabs, viewPager) { tab ->
                    val text = tab.text

                    // The tab is identified by its visible text. Any tab whose text is not the
                    // always-on-call string, including a tab with null text, is logged as
                    // scheduled shifts.
                    val eventCategory = if (text == getString(R.string.always_on_call)) {
                        "always on-call"
                    } else {
                        "scheduled shifts"
                    }

                    Analytics.logEvent(String.format("view %s my oncall shift", eventCategory), Analytics.Category.MyOnCallShifts)
                }
            }
        }

        binding?.swipeRefresh?.let { swipeRefresh ->
            swipeRefresh.setOnRefreshListener {
                Analytics.logEvent("manual refresh my oncall shift", Analytics.Category.MyOnCallShifts)
                uiModelSubject.onNext(MyOnCallShiftsUiEvent.Refresh)
            }
        }

        val rangeChanges = rxBus.observe(RangeChangedEvent::class.java)
        // A range change sends the same Refresh as a manual pull. Errors are logged, not rethrown.
        disposables.c(rangeChanges.subscribe( { uiModelSubject.onNext(MyOnCallShiftsUiEvent.Refresh) }, Logger::logThrowable))
    }

    fun enablePullToRefresh(enabled: Boolean) {
        binding?.swipeRefresh?.isEnabled = enabled
    }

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
     * The scroll event itself is ignored. Only the list's position at that moment decides whether
     * the event passes.
     */
    private class RecyclerScrollAtEndFilter(val recyclerView: RecyclerView) : f.a.z.o<d.e.a.d.a> {
        override fun a(t: d.e.a.d.a): Boolean {
            return RecyclerViewUtils.isAtEnd(recyclerView)
        }
    }
}

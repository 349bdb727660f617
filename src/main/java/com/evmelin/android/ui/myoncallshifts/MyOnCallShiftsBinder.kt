package com.evmelin.android.ui.myoncallshifts

import app.paging3.PagingState
import app.paging3.PagingViewModel
import app.util.LogRouter
import io.reactivex.disposables.CompositeDisposable

/**
 * Renders the view model's paging states on MyOnCallShiftsFragment: progress while a first load
 * runs on an empty list, the pull-to-refresh spinner stopped once a load ends, the error or empty
 * text when there is nothing to show (an error over shown shifts is a snackbar), otherwise the
 * scheduled shifts and the always-on-call entries, with the tabs only when the latter exist.
 */
class MyOnCallShiftsBinder {

    private val disposables = CompositeDisposable()

    fun bind(fragment: MyOnCallShiftsFragment, viewModel: PagingViewModel) {
        disposables.add(
            viewModel.states()
                .subscribe({ render(fragment, it) }, LogRouter::logError)
        )
    }

    fun dispose() {
        disposables.clear()
    }

    private fun render(fragment: MyOnCallShiftsFragment, state: PagingState) {
        fragment.setProgressVisible((state.loading || state.showProgress) && state.isEmpty)
        // An Idle step (finished) is a load that has ended: the spinner stops as well.
        if (!state.loading) {
            fragment.setRefreshing(false)
        }

        if (state.isEmpty) {
            fragment.setTabsVisible(false)
            when {
                state.showError -> fragment.showErrorState()
                !state.loading && !state.showProgress -> fragment.showEmptyState()
            }
            return
        }

        if (state.showError) {
            fragment.showErrorSnackbar()
        }
        fragment.setEmptyTextVisible(false)
        fragment.setTabsVisible(!state.top.isEmpty)
        fragment.showOnCalls(state.bottom, state.top)
    }
}

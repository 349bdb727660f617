/*
 * Pushes paging state from a view model into the on-call shifts screen. bind stores the fragment
 * and subscribes to the state stream, sending stream errors to the API error log, and unbind
 * releases the subscription. bind must run before any state arrives because the fragment field is
 * lateinit.
 */
package app.injection2

import Kg.a_2
import app.paging3.PagingState
import app.paging3.PagingViewModel
import app.util.LogRouter
import com.evmelin.android.feature.myoncallshifts.view.ui.MyOnCallShiftsFragment

class OnCallShiftsPresenter {

    private lateinit var fragment: MyOnCallShiftsFragment

    private val disposables = a_2()

    fun bind(fragment: MyOnCallShiftsFragment, viewModel: PagingViewModel) {
        this.fragment = fragment

        disposables.a(
            viewModel.observeState()
                .subscribe(
                    this::renderState,
                    { error -> LogRouter.logApiError(error) }
                )
        )
    }

    fun unbind() {
        disposables.e()
    }

    private fun renderState(state: PagingState) {
        fragment.setLoading(state.isLoading)
        fragment.setRefreshing(state.isRefreshing)

        state.header?.let { fragment.setHeaderTitle(it.title) }

        // While loading or refreshing, only the spinners change. Otherwise the checks run in
        // order, so a state that is both empty and in error shows the empty view, and items show
        // only when the current or next page is not last.
        if (!state.isLoading && !state.isRefreshing) {
            if (state.isEmpty) {
                fragment.showEmpty()
            } else if (state.isError) {
                fragment.showError()
            } else if (state.current.isLast && state.next.isLast) {
                fragment.showNoContent()
            } else {
                fragment.setContentVisible(true)
                fragment.setPageCount(state.pageCount)
                fragment.showItems(current = state.current, next = state.next)
            }
        }
    }
}

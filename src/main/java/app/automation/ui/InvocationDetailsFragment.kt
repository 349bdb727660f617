package app.automation.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.ViewModelProvider
import app.invocations.ActionIntent
import app.invocations.InvocationsViewModel
import app.ui6.BaseTabbedFragment
import app.util.LogRouter
import app.util.ViewUtils
import com.google.android.material.snackbar.Snackbar
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import javax.inject.Inject

/**
 * One automation action invocation (Directions.ofAgent's destination, opened from an incident's
 * action card): its two tabs (ActionsPagerAdapter: the jobs, then the action's runbook or
 * automated job), which share this fragment's InvocationsViewModel. The arguments carry the
 * action's id first and the invocation's id second (app.automation.AgentInfo's id and name).
 */
class InvocationDetailsFragment : BaseTabbedFragment() {

    @field:Inject lateinit var viewModelFactory: InvocationsViewModel.Factory

    private val args: InvocationAgentArgs by lazy { InvocationAgentArgs.fromBundle(requireArguments()) }

    private lateinit var viewModel: InvocationsViewModel

    /** The title subscription of the current view (its pager adapter); disposed with the view. */
    private var titles: Disposable? = null

    /** The subscription that shows the view model's messages (a failed load) on the current view. */
    private var messages: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, viewModelFactory)[InvocationsViewModel::class.java]
        viewModel.initialize(args.invocationKey, args.label)
    }

    override fun createPagerAdapter(): FragmentPagerAdapter =
        ActionsPagerAdapter(requireContext(), childFragmentManager)

    override fun setUpTabs() {}

    override fun onPageSelected(position: Int) {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The second tab's title follows the action's type once its details are in.
        titles = (
            viewModel.viewStates()
                .filter { it.config.type != null }
                .map { it.config.type!! }
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ type -> (pagerAdapter as ActionsPagerAdapter).setActionType(type) }, LogRouter::logApiError)
        )
        // A failed load's message (errorMessage) is shown once, then dismissed.
        messages = viewModel.viewStates()
            .filter { it.errorMessage != null }
            .map { it.errorMessage!! }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ message ->
                ViewUtils.showSnackbar(view, message, Snackbar.LENGTH_LONG)
                viewModel.dispatch(ActionIntent.Dismiss)
            }, LogRouter::logApiError)
    }

    override fun onDestroyView() {
        titles?.dispose()
        titles = null
        messages?.dispose()
        messages = null
        super.onDestroyView()
    }
}

/*
 * Builds the list from the incident's current priority, then runs two subscriptions held in
 * disposables: one loads the account's priorities and one sends each pick from the adapter. Every
 * outcome passes through render, which stores the new state in the state field and redraws it.
 * Both subscriptions share one error path, which clears the loading flags and shows a snackbar.
 */
package incident.priority

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import api.ApiProvider
import app.incident.ui2.BindingFragment
import app.ui.binding.ListContentBinding
import app.util.LogRouter
import app.util.ViewUtils
import app.util.setVisibleOrGone
import com.evmelin.android.R
import com.evmelin.android.navigation.FragmentNavigator
import com.evmelin.api.v2.resources.incidents.Priority
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The incident's priority picker (the details' priority action, IncidentDestinations.createPriorityFilter):
 * the account's priorities with the current one checked, a loading line while they load; a picked one is
 * sent for the incident (PriorityUpdateUseCase) and the screen goes back.
 */
class PriorityFragment : BindingFragment<ListContentBinding>() {

    /**
     * Must be assigned before onViewCreated, since both subscriptions read it there.
     */
    lateinit var apiProvider: ApiProvider

    /**
     * Lazy, so the arguments are read on first use rather than at construction.
     */
    private val args: IncidentPriorityArgs by lazy { IncidentPriorityArgs.fromBundle(requireArguments()) }
    /**
     * The last rendered state; each later change is a copy of it.
     */
    private var state = PriorityListState()
    /**
     * Created in onViewCreated; render uses it, so render must not run before then.
     */
    private lateinit var adapter: PriorityAdapter

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ListContentBinding =
        ListContentBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing current priority falls back to Priority.emptyPriority(), so the adapter always
        // has a value to compare.
        adapter = PriorityAdapter(requireContext(), args.priority ?: Priority.emptyPriority())
        binding?.itemList?.layoutManager = LinearLayoutManager(requireContext())
        binding?.itemList?.adapter = adapter
        // Draws the stored state once before any request returns.
        render(state)
        // defer calls getPriorities only when subscribed. A null priority list becomes empty, and
        // loading is cleared.
        disposables.add(
            Observable.defer { apiProvider.api.getPriorities() }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ render(state.copy(loading = false, priorities = it.priorities.orEmpty())) }, ::onError)
        )
        // Each selection starts its own update, and every update that completes calls goBack. An
        // error ends this subscription, so later picks are not sent.
        disposables.add(
            adapter.selectionChanges
                .flatMapSingle { PriorityUpdateUseCase(ApiPriorityUpdater(apiProvider)).updatePriority(args.incidentId, it) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ FragmentNavigator(this).goBack() }, ::onError)
        )
    }

    /**
     * The state is stored before drawing so that onError's copy starts from it.
     */
    private fun render(state: PriorityListState) {
        this.state = state
        binding?.subtitleText?.setText(R.string.loading)
        // The subtitle always holds the loading text and is visible only while loading or
        // refreshing.
        binding?.subtitleText?.let { setVisibleOrGone(it, state.loading || state.refreshing) }
        adapter.setPriorities(state.priorities)
    }

    private fun onError(error: Throwable) {
        LogRouter.logApiError(error)
        // Keeps the loaded priorities but clears both flags, which hides the loading line.
        render(state.copy(loading = false, refreshing = false))
        ViewUtils.showSnackbar(requireView(), getString(R.string.loading_error_message), -1)
    }
}

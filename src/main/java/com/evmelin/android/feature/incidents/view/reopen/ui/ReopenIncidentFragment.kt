package com.evmelin.android.feature.incidents.view.reopen.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import app.screen.EscalationPolicyViewModel
import app.screen.LoadEvent
import app.screen.ScreenState
import app.settings4.ResettableHandler
import app.settings4.SettingsPresenterFactory
import app.theme.AppTheme
import app.ui5.PageArgs
import app.ui5.SampleScreen
import com.evmelin.android.ui.ep.EscalationPolicyPicker
import dagger.android.support.AndroidSupportInjection
import kotlinx.coroutines.launch

/**
 * Reopens a resolved incident (app.ui5.PageArgs: the incident's id and title): app/ui5's SampleScreen
 * shows the escalation policy the incident will be handed to (at first its own, loaded by
 * [EscalationPolicyViewModel.selectPolicy]); tapping it opens the policy picker, and the button saves
 * the choice ([EscalationPolicyViewModel.saveSelectedPolicy]: the incident is triggered again). Once
 * saved the screen closes through the presenter's reset (app.ui5.ActionHolder's action); a failed save
 * shows its message. The fields are set by app.ui5.ReopenFragmentBinder.
 */
class ReopenIncidentFragment : Fragment() {

    lateinit var presenterFactory: SettingsPresenterFactory

    lateinit var viewModelFactory: EscalationPolicyViewModel.ViewModelFactory

    private lateinit var viewModel: EscalationPolicyViewModel
    private lateinit var args: PageArgs

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        args = PageArgs.fromBundle(requireArguments())
        viewModel = ViewModelProvider(this, viewModelFactory).get(EscalationPolicyViewModel::class.java)
        lifecycle.addObserver(viewModel)
        // A recreated screen keeps its view model, which already holds the policy; a new one (first
        // open, or restored after the process was killed) still has its initial state and loads it.
        if (viewModel.state.value == ScreenState()) {
            viewModel.selectPolicy(args.pageId)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(inflater.context).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme.ThemedContent(false) {
                    val state by viewModel.state.collectAsState()
                    SampleScreen(
                        state = state,
                        onPrimaryClick = ::pickPolicy,
                        onSecondaryClick = { viewModel.saveSelectedPolicy() },
                        onTertiaryClick = { viewModel.removePolicy() },
                    )
                }
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.events.collect { event ->
                    when (event) {
                        is LoadEvent.VisibilityChanged ->
                            if (event.visible) (presenterFactory(findNavController()) as ResettableHandler).reset()
                        is LoadEvent.LoadErrored ->
                            Toast.makeText(requireContext(), event.error.format(requireContext()), Toast.LENGTH_LONG).show()
                    }
                }
            }
        }
    }

    /**
     * The policy picker takes this screen's place; a picked policy becomes the new choice and the
     * picker closes.
     */
    private fun pickPolicy() {
        val containerId = (requireView().parent as View).id
        val picker = EscalationPolicyPicker.newInstance { policy ->
            parentFragmentManager.popBackStack()
            viewModel.submitNewPolicy(policy.id, policy.summary ?: policy.name)
        }
        parentFragmentManager.beginTransaction()
            .replace(containerId, picker)
            .addToBackStack(null)
            .commit()
    }
}

package com.evmelin.android.feature.workflows.view.detail.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import app.remoteconfig.FeatureFlags
import app.sender2.Sender
import app.sender2.SenderFactory
import app.state4.DetailViewModel
import app.state4.ScreenState
import app.state4.ViewEvent
import app.theme.AppTheme
import app.ui2.PageScreen
import app.ui2.ScreenArgs
import dagger.android.support.AndroidSupportInjection
import kotlinx.coroutines.launch

/**
 * One workflow that can be started on an incident (a row of the workflows list opens it with the
 * incident's id, the workflow's id and its trigger's id, app.ui2.ScreenArgs): app/ui2's PageScreen
 * shows the workflow (its name and description) and a button that starts it on the incident. Once it
 * has started, the screen says so and goes back ([Sender.sendDefault]); a failure shows its message.
 * The fields are set by app.ui2.WorkflowDetailInjector.
 */
class WorkflowDetailFragment : Fragment() {

    lateinit var featureFlags: FeatureFlags

    lateinit var senderFactory: SenderFactory

    lateinit var viewModelFactory: DetailViewModel.ViewModelFactory

    private lateinit var viewModel: DetailViewModel
    private lateinit var args: ScreenArgs
    private val errors = mutableStateListOf<ViewEvent>()

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        args = ScreenArgs.fromBundle(requireArguments())
        viewModel = ViewModelProvider(this, viewModelFactory).get(DetailViewModel::class.java)
        // A recreated screen keeps its view model, which already holds the workflow; a new one (first
        // open, or restored after the process was killed) still has its initial state and loads it.
        if (viewModel.state.value == ScreenState()) {
            viewModel load args.second
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(inflater.context).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme.ThemedContent(false) {
                    val state by viewModel.state.collectAsState()
                    PageScreen(
                        screenState = state,
                        events = errors,
                        onRefresh = { viewModel load args.second },
                        onItemClick = { workflow -> viewModel.save(args.third, args.first, workflow) },
                        clearEvents = { errors.remove(it) },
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
                        is ViewEvent.ShowError -> errors.add(event)
                        is ViewEvent.ShowText -> {
                            Toast.makeText(requireContext(), event.text, Toast.LENGTH_LONG).show()
                            (senderFactory(findNavController()) as Sender).sendDefault()
                        }
                    }
                }
            }
        }
    }
}

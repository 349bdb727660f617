package app.incident.state

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.incident.ui2.BindingFragment
import app.picker.PickerAdapter
import app.settings.Settings2
import app.ui.binding.ListContentBinding
import app.util.setVisibleOrGone
import app.viewmodel.ItemsViewModel
import app.viewmodel.State
import kotlinx.coroutines.launch

/**
 * The incident types (the details' incident type action, Directions.ofFlag with the incident's type
 * id): ItemsViewModel's list, one row a type, the marked or picked type as the heading, and its
 * failure message.
 */
class IncidentTypesFragment : BindingFragment<ListContentBinding>() {

    lateinit var viewModelFactory: ItemsViewModel.RepositoryFactory

    private lateinit var viewModel: ItemsViewModel

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ListContentBinding =
        ListContentBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, viewModelFactory).get(ItemsViewModel::class.java)
        // A recreated screen keeps its view model, which already loads or holds the types; a new one
        // (first open, or restored after the process was killed) loads them.
        if (!viewModel.loadStarted) {
            viewModel.loadItems(NavArgs.fromBundle(requireArguments()).name.orEmpty())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.itemList?.layoutManager = LinearLayoutManager(requireContext())
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect(::render)
            }
        }
    }

    private fun render(state: State) {
        val binding = binding ?: return
        val items: List<Settings2> = (state as? State.Content)?.items.orEmpty()
        val heading = when (state) {
            is State.Error -> state.items.format(requireContext())
            is State.Content.Selected -> state.selected.value
            else -> items.firstOrNull { it.visible }?.value
        }
        binding.titleText.text = heading
        setVisibleOrGone(binding.titleText, heading != null)
        binding.itemList.adapter = PickerAdapter(ArrayList(items.map { it.value }), false).apply {
            onItemClick = { viewModel.select(items[it]) }
        }
    }
}

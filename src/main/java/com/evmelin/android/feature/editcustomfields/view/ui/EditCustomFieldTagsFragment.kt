/*
 * Hosts a Compose list editor over EditorViewModel and turns its one-time effects into navigation
 * and a fragment result. onCreate() gets the view model and seeds it from the arguments only while
 * its state still equals a fresh ListEditorState. The composed screen renders that state and
 * routes each tap to a view model method. onViewCreated() collects effects while the view is
 * started: errors show as toasts, ShowMessage publishes the items under RESULT_KEY and then
 * closes, and Dismissed only closes.
 */
package com.evmelin.android.feature.editcustomfields.view.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import app.chat.PageContent
import app.editor.EditorViewModel
import app.editor.ListEditorState
import app.editor.SelectionEffect
import app.presenter3.Observer
import app.presenter3.PresenterFactory
import app.strings.caQMZ7
import app.theme.AppTheme
import com.evmelin.android.R
import dagger.android.support.AndroidSupportInjection
import kotlinx.coroutines.launch

/**
 * Edits the items of one free-text list custom field (EditCustomFieldsFragment opens it through
 * its sender, with the items and the field's id as app.chat.PickerDirections writes them):
 * EditorViewModel validates each item and the list's size, app.chat.PageContent shows them.
 * Saving hands the valid items back to the custom fields editor as a fragment result.
 */
class EditCustomFieldTagsFragment : Fragment() {

    /**
     * Set by AndroidSupportInjection in onAttach(); onCreate() reads viewModelFactory, so
     * injection must come first.
     */
    lateinit var presenterFactory: PresenterFactory

    lateinit var viewModelFactory: EditorViewModel.Factory

    lateinit var viewModel: EditorViewModel

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, viewModelFactory).get(EditorViewModel::class.java)
        // A view model that survived recreation already holds the loaded or edited items and
        // differs from the default, so the arguments are not loaded again over the user's edits. A
        // missing array becomes an empty list, and a missing string becomes an empty string.
        if (viewModel.state.value == ListEditorState()) {
            val args = requireArguments()
            viewModel.loadItems(
                args.getStringArray(caQMZ7.fwH5g0("jJtU"))?.toList().orEmpty(),
                args.getString(caQMZ7.fwH5g0("jJtY")).orEmpty(),
            )
        }
        // Registered with this fragment as owner, so it is active only while the fragment is
        // started and is removed when it is destroyed. While active, back goes to revert() instead
        // of popping the screen.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = viewModel.revert()
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(inflater.context).apply {
            // Disposes the composition with the fragment's view lifecycle rather than when the
            // view is detached.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme.ThemedContent(false) {
                    val state by viewModel.state.collectAsState()
                    Column {
                        TopAppBar(
                            title = { Text(state.title) },
                            actions = {
                                TextButton(onClick = viewModel::save) { Text(stringResource(R.string.save)) }
                            },
                        )
                        PageContent(
                            screen = state,
                            onBack = viewModel::addBlankItem,
                            onSelect = viewModel::updateItem,
                            onItem = viewModel::beginReorder,
                            onLoad = viewModel::removeItem,
                            onAction = viewModel::restore,
                            onSecondary = viewModel::refresh,
                            onRefresh = viewModel::dismiss,
                            onExtra = viewModel::refresh,
                        )
                    }
                }
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Collection is cancelled when the view drops below STARTED and restarts on
                // return, so effects are handled only while the screen is visible.
                viewModel.events.collect { effect ->
                    when (effect) {
                        is SelectionEffect.ShowError ->
                            Toast.makeText(requireContext(), effect.error.format(requireContext()), Toast.LENGTH_SHORT).show()
                        is SelectionEffect.DialogEffect.ShowMessage -> {
                            // Set on the parent manager, where EditCustomFieldsFragment listens
                            // for RESULT_KEY. That listener reads the items with
                            // getStringArrayList, hence the ArrayList copy, and drops the whole
                            // result when the RESULT_FIELD value is null.
                            parentFragmentManager.setFragmentResult(
                                RESULT_KEY,
                                bundleOf(RESULT_ITEMS to ArrayList(effect.items), RESULT_FIELD to effect.message),
                            )
                            close()
                        }
                        SelectionEffect.DialogEffect.Dismissed -> close()
                    }
                }
            }
        }
    }

    /**
     * Both the ShowMessage path and Dismissed end here. The factory's result is cast to Observer,
     * so any other type fails with ClassCastException.
     */
    private fun close() {
        (presenterFactory(findNavController()) as Observer).refresh2()
    }

    companion object {
        const val RESULT_KEY = "edit_custom_field_tags"
        const val RESULT_ITEMS = "items"
        const val RESULT_FIELD = "field"
    }
}

/*
 * Shows settings options in a sheet and reports the picked one to a callback supplied by the
 * caller. The factory must be set before onCreate, which uses it to obtain the view model that
 * renderBody later reads. Each item from the view model's flow becomes a payload with resource
 * text. A tap passes the value to the callback and then dismisses the sheet.
 */
package app.ui.settings

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.lifecycle.ViewModelProvider
import com.evmelin.android.R
import app.dialog.SettingsSheet
import app.flow.SettingsViewModel
import app.options.SettingOption
import app.ui.widgets.ActionPayload
import app.ui.widgets.ItemList
import ui.messages.Message

open class SettingsFragment(
    private val onSelected: (SettingOption) -> Unit
) : SettingsSheet() {

    /**
     * Must be assigned before onCreate runs, or reading this lateinit throws.
     */
    lateinit var viewModelFactory: SettingsViewModel.Factory
    lateinit var viewModel: SettingsViewModel

    override val titleText = Message.ResourceText(R.string.settings)

    private fun dispatchSelection(e: SettingOption) {
        onSelected(e)
        dismiss()
    }

    @Composable
    override fun renderBody() {
        // remember keeps the same flow across recompositions, so collectAsState does not
        // resubscribe on each pass.
        val items = remember { viewModel.itemsFlow() }.collectAsState().value
            .map {
                ActionPayload(Message.ResourceText(it.resId), it.value)
            }

        // The cast throws if a tapped payload's value is not a SettingOption.
        ItemList(items) { dispatchSelection(it as SettingOption) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, viewModelFactory)
            .get(SettingsViewModel::class.java)
    }

    companion object
}

package app.flow

import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.options.SettingOption
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The rows of the settings sheet: one per settings screen, in SettingOption's order, each with its
 * title and the option that a tap hands back.
 */
class SettingsViewModel : ViewModel() {

    data class Item(@StringRes val resId: Int, val value: SettingOption)

    private val items = MutableStateFlow(SettingOption.values().map { Item(it.resId, it) })

    fun itemsFlow(): StateFlow<List<Item>> = items.asStateFlow()

    class Factory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = SettingsViewModel() as T
    }
}

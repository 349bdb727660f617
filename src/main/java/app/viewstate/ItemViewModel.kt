/*
 * Wraps a ShiftAssignees value in ViewAction.ItemAction and hands it to the inherited dispatch;
 * the factory builds instances without a CoroutineScope, so the base class receives null.
 */
package app.viewstate

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.model8.ShiftAssignees
import app.base.BaseViewModel2
import kotlinx.coroutines.CoroutineScope

class ItemViewModel(
    scope: CoroutineScope? = null,
) : BaseViewModel2(scope) {

    fun submitItem(item: ShiftAssignees) {
        dispatch(ViewAction.ItemAction(item))
    }

    class ItemViewModelFactory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return ItemViewModel() as T
        }
    }
}

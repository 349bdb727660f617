/*
 * Runs a repository sync with the given contact schedule in a coroutine and returns its Job, so
 * callers can join or cancel it.
 */
package ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.contactsync.ContactSyncSchedule
import app.items.ApiRepository
import app.base.BaseViewModel2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SyncViewModel(
    scope: CoroutineScope?,
    private val repository: ApiRepository,
    private val mapper: ContactSyncSchedule
) : BaseViewModel2(scope) {
    fun launchSync(): Job {
        return scope.launch {
            repository.sync(mapper)
        }
    }

    class SyncViewModelFactory(
        private val repository: ApiRepository,
        private val mapper: ContactSyncSchedule
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Ignores modelClass and always builds a SyncViewModel, passing null as the scope to
            // BaseViewModel2.
            return SyncViewModel(scope = null, repository = repository, mapper = mapper) as T
        }
    }
}

/*
 * Starts loading the user's contact methods as soon as the view model is created and turns the
 * result into dispatched actions. A successful load is mapped from the profile into a
 * ContactMethodUpdated action. A failed load becomes a ShowMessage action whose text depends on
 * the kind of failure. Screen views are logged through analytics, and the next and done clicks are
 * dispatched as actions. The nested factory builds the view model for ViewModelProvider and passes
 * null as its scope.
 */
package com.evmelin.android.ui.nux

import analytics.Analytics
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import base.BaseViewModel
import com.evmelin.android.R
import contacts.ContactsAvailabilityUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import mapper.ContactMethodMapper
import ui.messages.Message
import navigation.NuxScheduleHelper
import app.lifecycle.flow.Failure
import result.onFailed
import result.onLoadedAsync

//Contact Info Setup View model

class NuxContactInfoViewModel(
    scope: CoroutineScope?,
    private val contactsRepository: ContactsAvailabilityUseCase,
    private val contactMethodMapper: ContactMethodMapper,
    private val analytics: Analytics,
    private val navigationHelper: NuxScheduleHelper
) : BaseViewModel(scope) {

    /**
     * Loading starts in the constructor, so each created instance issues exactly one load without
     * the screen asking for it.
     */
    init {
        loadContactMethods()
    }

    // Load contact methods and dispatch either the mapped result or an error message.
    private fun loadContactMethods() {
        coroutineScope.launch {
            contactsRepository.load()
                .onLoadedAsync {
                    dispatch(
                        Action.ContactMethodUpdated(
                            contactMethodMapper.map(it.profile)
                        )
                    )
                }
                .onFailed{
                    // Network and timeout failures each get their own empty-state text, and
                    // ExceptionBase falls back to the generic title.
                    dispatch(
                        Action.ShowMessage(
                            when (it) {
                                is Failure.Network -> Message.ResourceText(R.string.empty_state_description)
                                is Failure.Timeout -> Message.ResourceText(R.string.empty_state_description_time_out)
                                is Failure.ExceptionBase -> Message.ResourceText(R.string.generic_title)
                            }
                        )
                    )
                }
        }
    }

    /**
     * Returns the launched Job, and the logged event name comes from the navigation helper's
     * screenName.
     */
    fun logScreenView() = coroutineScope.launch {
        analytics.logEvent(navigationHelper.screenName)
    }

    fun onNextClicked() {
        dispatch(Action.NextClicked())
    }

    fun onDoneClicked() {
        dispatch(Action.DoneClicked())

    }

    class NuxContactInfoViewModelFactory(
        private val contactsRepository: ContactsAvailabilityUseCase,
        private val contactMethodMapper: ContactMethodMapper,
        private val analytics: Analytics,
        private val navigationHelper: NuxScheduleHelper
    ) : ViewModelProvider.Factory {
        /**
         * modelClass is never checked, so the result is always a NuxContactInfoViewModel cast to
         * T, and the factory must only be asked for that class.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return NuxContactInfoViewModel(
                null,
                contactsRepository,
                contactMethodMapper,
                analytics,
                navigationHelper
            ) as T
        }
    }
}

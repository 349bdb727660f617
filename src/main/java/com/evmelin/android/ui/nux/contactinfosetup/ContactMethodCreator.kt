/*
 * Wraps the API call that creates a contact method for a user in a reactive stream that runs on
 * the computation scheduler and always ends in a ContactInfoSetupAction. Success gives
 * ContactMethodUpdated; an error is first logged, then becomes ContactMethodSelected holding a
 * wrapper built with just the error.
 */
package com.evmelin.android.ui.nux.contactinfosetup

import api.ApiProvider
import app.util.parse
import app.util.unknownError
import app.util.LogRouter
import app.util.SchedulerProvider
import com.evmelin.api.common.RetrofitException
import com.evmelin.api.v2.wrappers.ContactMethodWrapper

open class ContactMethodCreator(
    private val apiProvider: ApiProvider,
    private val schedulers: SchedulerProvider
) {
    
    /**
     * userId!! is evaluated when this method is called, so a null id throws at once instead of
     * reaching onErrorReturn.
     */
    open fun createContactMethod(userId: String?, body: ContactMethodWrapper) =
        apiProvider.get()
            .createContactMethod(userId!!, body)
            .subscribeOn(schedulers.computation())
            .map<ContactInfoSetupAction> { ContactInfoSetupAction.ContactMethodUpdated(it) }
            .doOnError { e -> LogRouter.logApiError(e) }
            .onErrorReturn { e ->
                val retrofitException = e as? RetrofitException
                val error = if (retrofitException != null) {
                    parse(retrofitException)
                } else {
                    unknownError()
                }
                // On failure, emit a contact method that carries the error.
                val contactMethod = ContactMethodWrapper.Builder().setError(error).build()
                ContactInfoSetupAction.ContactMethodSelected(contactMethod)
            }
}

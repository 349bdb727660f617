/*
 * Sends an update for one of a user's contact methods and turns the result into a
 * ContactInfoSetupAction stream on the computation scheduler. Success gives ContactMethodUpdated
 * with the server's wrapper; any error is logged, then becomes ContactMethodSelected.
 */
package com.evmelin.android.ui.nux.contactinfosetup

import api.ApiProvider
import app.util.LogRouter
import app.util.unknownError
import app.util.SchedulerProvider
import com.evmelin.api.common.RetrofitException
import com.evmelin.api.v2.wrappers.ContactMethodWrapper

open class ContactMethodUpdater(
    private val apiProvider: ApiProvider,
    private val schedulers: SchedulerProvider
) {
    
    open fun updateContactMethod(
        userId: String?,
        contactMethodId: String,
        body: ContactMethodWrapper
    ) = apiProvider.get()
        .updateContactMethod(userId!!, contactMethodId, body)
        .subscribeOn(schedulers.computation())
        .map<ContactInfoSetupAction> { ContactInfoSetupAction.ContactMethodUpdated(it) }
        .doOnError { e -> LogRouter.logApiError(e) }
        .onErrorReturn { e ->
            val response = (e as? RetrofitException)
                ?.parseErrorBody(ContactMethodWrapper::class.java)
            // A RetrofitException whose error body parses to a ContactMethodWrapper is passed on
            // as it is; any other throwable, or a body that yields null, takes the fallback below.
            if (response != null) {
                ContactInfoSetupAction.ContactMethodSelected(response)
            } else {
                // Fall back to the submitted contact method when the error body has none; it
                // carries the unknown error, since handlers read the wrapper's error.
                ContactInfoSetupAction.ContactMethodSelected(ContactMethodWrapper.Builder()
                    .setContactMethod(body.contactMethod).setError(body.error ?: unknownError()).build())
            }
        }
}

/*
 * Loaded carries the recipients together with the impacted services. Refreshed carries only the
 * recipients, so a recount can reuse the services already held in the state.
 */
package com.evmelin.android.ui.incidentdetails.details.statusupdates.post

import com.evmelin.api.v2.resources.SubscriberRequest
import com.evmelin.api.v2.wrappers.businessvisibility.ImpactedServicesWrapper

/** The outcome of one [PostIntent], folded into the form's state. */
sealed class PostResult {
    data class Loaded(val subscribers: List<SubscriberRequest>, val wrapper: ImpactedServicesWrapper) : PostResult()
    data class Refreshed(val subscribers: List<SubscriberRequest>) : PostResult()
    object ActionSuccess : PostResult()
    /**
     * The message may be null, so whoever shows it needs its own fallback text.
     */
    data class Failure(val message: String?) : PostResult()
}

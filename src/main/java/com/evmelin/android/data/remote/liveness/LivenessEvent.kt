package com.evmelin.android.data.remote.liveness

import com.google.gson.annotations.SerializedName

/**
 * One message of the liveness socket: something (entity, e.g. an incident, with its id) was
 * created or updated (type). Any field is null when the message lacks it.
 */
data class LivenessEvent(
    @SerializedName("id") val id: String?,
    @SerializedName("entity") val entity: LivenessEntity?,
    @SerializedName("type") val type: LivenessType?
)

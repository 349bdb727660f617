package com.evmelin.android.data.remote.liveness

import com.google.gson.annotations.SerializedName

/**
 * What happened to the entity of a liveness event.
 */
enum class LivenessType {
    @SerializedName("created")
    CREATED,
    @SerializedName("updated")
    UPDATED
}

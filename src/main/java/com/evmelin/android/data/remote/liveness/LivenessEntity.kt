package com.evmelin.android.data.remote.liveness

import com.google.gson.annotations.SerializedName

/**
 * What a liveness event is about.
 */
enum class LivenessEntity {
    @SerializedName("incident")
    INCIDENT
}

package com.evmelin.android.feature.priveno.dto

import androidx.annotation.Keep

/**
 * The spotlights that remote config hands out (ResourceKey.FEATURE_SPOTLIGHTS). Each one shows only
 * where all its parameters resolve to true (PriveNoRepository) and maps to a PriveNo
 * (PriveNoMapper).
 */
@Keep
data class ParameterPriveNoListDto(
    val spotlights: List<PriveNoDto> = emptyList(),
) {
    @Keep
    data class PriveNoDto(
        val id: String,
        val title: String,
        val body: String,
        val primaryAction: ActionDto,
        val secondaryAction: ActionDto? = null,
        val dismissible: Boolean = true,
        val images: List<String> = emptyList(),
        val tags: List<String> = emptyList(),
        val platforms: List<String> = emptyList(),
        /** Remote config keys that must all resolve to true for the spotlight to show. */
        val parameters: List<String> = emptyList(),
    ) {
        @Keep
        data class ActionDto(
            val label: String,
            val actionType: String? = null,
        )
    }
}

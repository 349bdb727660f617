package com.evmelin.android.feature.incidents.view.model

/**
 * The stage of an incident that a screen opens on (IncidentDestinations.createStage). Resolved is
 * the only one the app knows.
 */
enum class IncidentStageModel {
    RESOLVED,
}

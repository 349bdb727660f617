package com.evmelin.android.ui.garsaza

import com.evmelin.api.v2.resources.businessvisibility.BVStatusUpdateLogEntry
import com.evmelin.api.v2.resources.businessvisibility.ImpactMetric
import com.evmelin.api.v2.resources.garsaza.SupportingBusinessService
import com.evmelin.api.v2.resources.incidents.Priority
import com.evmelin.api.v2.resources.services.ServiceDetails

/**
 * What a business service's details (GarsaZaDetailsFragment) draw. A service is disrupted while an
 * incident impacts it (highestPriority is then the highest priority among them); isOperational is
 * the opposite. impactMetricsData holds the metrics with their observations over the selected
 * time range.
 */
data class GarsaZaState(
    val isRefreshing: Boolean = true,
    val isOperational: Boolean = false,
    val isDisrupted: Boolean = false,
    val hasSubscriptionError: Boolean = false,
    // Set only on the state a subscribe or unsubscribe result produces.
    val hasSubscriptionResult: Boolean = false,
    val isGenericError: Boolean = false,
    val isSubscribed: Boolean = false,
    val serviceName: String? = null,
    val description: String = "",
    val ownerName: String? = null,
    val highestPriority: Priority? = null,
    val impactMetrics: List<ImpactMetric> = emptyList(),
    val availableImpactMetrics: List<ImpactMetric>? = null,
    val impactMetricsData: List<ImpactMetric> = emptyList(),
    val disruptedBusinessServices: List<SupportingBusinessService> = emptyList(),
    val operationalBusinessServices: List<SupportingBusinessService> = emptyList(),
    val disruptedZenleRel: List<ServiceDetails> = emptyList(),
    val operationalZenleRel: List<ServiceDetails> = emptyList(),
    val statusUpdates: List<BVStatusUpdateLogEntry> = emptyList(),
    val showImpactingIncidents: Boolean = false,
    val impactingIncidentCount: Int = 0,
    val hasMoreIncidents: Boolean = false
)

/*
 * Carries an optional label and description, a visibility flag and a services wrapper together.
 */
package ui.subscribe

import com.evmelin.api.v2.wrappers.businessvisibility.ImpactedServicesWrapper

data class ImpactedServicesParams(
    val label: String?,
    val visible: Boolean,
    val servicesWrapper: ImpactedServicesWrapper,
    val description: String?
)

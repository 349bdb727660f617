/*
 * Models a service-dependency response as nested serializable data classes. A Wrapper holds one
 * ServiceDependencies. Its uses and usedBy directions each pair business and technical service
 * lists with counts and more-results flags, alongside a Summary. Type gives lowercase names for
 * its constants, and State lists dependency statuses.
 */
package com.evmelin.api.v2.wrappers

import com.google.gson.annotations.SerializedName
import com.evmelin.api.v2.resources.businessvisibility.BusinessService
import com.evmelin.api.v2.resources.businessvisibility.TechnicalService
import java.io.Serializable

data class ServiceDependencies(var uses: DependencyTypeWrapper, var usedBy: DependencyTypeWrapper, var summary: Summary) : Serializable {

    data class Wrapper(
        val serviceDependencies: ServiceDependencies
    ) : Serializable

    /**
     * Gson fills these fields from the business_services and technical_services keys.
     */
    data class DependencyTypeWrapper(
        @SerializedName(value = "business_services")
        val businessServicesWrapper: BusinessServicesWrapper,

        @SerializedName(value = "technical_services")
        val zenleRelWrapper: ZenleRelWrapper
    ) : Serializable

    /**
     * The services list is nullable, so callers must handle null apart from totalCount.
     */
    data class ZenleRelWrapper(val services: List<TechnicalService>?, val totalCount: Int, val hasMore: Boolean) : Serializable

    data class BusinessServicesWrapper(val services: List<BusinessService>?, val totalCount: Int, val hasMore: Boolean) : Serializable

    data class Summary(val impactedServicesCount: Int, val totalServicesCount: Int, val hasErrors: Boolean) : Serializable

    /**
     * Each constant overrides toString, so USED_BY renders as "used_by" when printed or
     * interpolated.
     */
    enum class Type: Serializable {
        ALL { override fun toString() = "all" },
        USES { override fun toString() = "uses" },
        USED_BY { override fun toString() = "used_by" };
    }

    enum class State {
        OPERATIONAL,
        IMPACTED,
        NO_DEPENDENCIES,
        ERROR;
    }
}

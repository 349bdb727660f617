package app.businessservices3

import app.lifecycle.flow.Result
import businessservice.ImpactedBusinessServices

/**
 * The Kotlin form of ImpactedServicesApi.java, whose members take a trailing continuation: suspend
 * functions, as their Kotlin implementers (BusinessServiceRepository, StubBusinessServices) declare
 * them.
 */
interface ImpactedServicesApi {

    suspend fun getImpactedBusinessServices(filter: String?): Result<ImpactedBusinessServices>

    suspend fun fetchIncidents(id: String, value: String): Result<Boolean>

    suspend fun fetchServices(id: String, value: String): Result<Boolean>
}

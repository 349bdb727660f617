package app.impact

import app.lifecycle.flow.Result
import businessservice.ImpactedBusinessServices

/**
 * The Kotlin form of ImpactedServicesApi.java, whose members take the continuation last: suspend
 * functions, as DefaultImpactRepository implements them.
 */
interface ImpactedServicesApi {

    suspend fun findByKey(id: String, key: String): Result<Boolean>

    suspend fun findByOwner(id: String, owner: String): Result<Boolean>

    suspend fun getImpactedBusinessServices(id: String?): Result<ImpactedBusinessServices>
}

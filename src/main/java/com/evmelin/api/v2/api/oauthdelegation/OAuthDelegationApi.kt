/*
 * Declares one suspending call taking a user id and type; its NetworkResponse carries Unit for
 * both success and error bodies.
 */
package com.evmelin.api.v2.api.oauthdelegation

import com.haroldadmin.cnradapter.NetworkResponse

interface OAuthDelegationApi {
    suspend fun deleteAllOAuthDelegations(userId: String, type: String): NetworkResponse<Unit, Unit>
}

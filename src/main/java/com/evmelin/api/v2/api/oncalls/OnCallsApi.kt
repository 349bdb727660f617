/*
 * Declares the suspend calls for reading on-call data. Each call wraps its result in a
 * NetworkResponse: the parsed DTO on success and an empty Unit? error body otherwise. The two list
 * calls filter with optional id arrays and Joda DateTime bounds and page with required offset and
 * limit. The shift call instead takes required java.time OffsetDateTime bounds and a time zone
 * string.
 */
package com.evmelin.api.v2.api.oncalls

import kotlin.Unit
import com.haroldadmin.cnradapter.NetworkResponse
import java.time.OffsetDateTime
import org.joda.time.DateTime

interface OnCallsApi {

    /**
     * Every filter defaults to null, so a caller can pass only offset and limit. The page position
     * is always explicit, because offset and limit have no defaults.
     */
    suspend fun getAllOnCalls(
        teamIds: Array<String>? = null,
        userIds: Array<String>? = null,
        escalationPolicyIds: Array<String>? = null,
        scheduleIds: Array<String>? = null,
        since: DateTime? = null,
        until: DateTime? = null,
        include: Array<String>? = null,
        offset: Int,
        limit: Int
    ): NetworkResponse<GetOnCallsDto, Unit?>

    /**
     * Has the same parameters and result type as getAllOnCalls, so callers can switch between the
     * two without changing arguments.
     */
    suspend fun getAllOnCallsV2(
        teamIds: Array<String>? = null,
        userIds: Array<String>? = null,
        escalationPolicyIds: Array<String>? = null,
        scheduleIds: Array<String>? = null,
        since: DateTime? = null,
        until: DateTime? = null,
        include: Array<String>? = null,
        offset: Int,
        limit: Int
    ): NetworkResponse<GetOnCallsDto, Unit?>

    /**
     * Unlike the list calls, the time window and timeZone are required here, and there is no
     * paging or include parameter.
     */
    suspend fun getOnCallShifts(
        userIds: Array<String>? = null,
        scheduleIds: Array<String>? = null,
        since: OffsetDateTime,
        until: OffsetDateTime,
        timeZone: String
    ): NetworkResponse<GetOnCallShiftsDto, Unit?>
}

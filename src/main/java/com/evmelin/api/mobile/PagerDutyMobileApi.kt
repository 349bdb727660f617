/*
 * Joins device registration and notification actions into one mobile API and adds legacy calls
 * beside the suspend ones. The legacy calls return RxJava Observables or Retrofit Calls of the
 * Serializable wrappers, where the suspend ones return NetworkResponse results.
 */
package com.evmelin.api.mobile

import com.evmelin.api.mobile.api.notification.NotificationActionApi
import com.evmelin.api.mobile.api.registration.DeviceRegistrationApi
import com.evmelin.api.mobile.models.NewToken
import com.evmelin.api.mobile.wrappers.NotificationActionWrapper
import com.evmelin.api.mobile.wrappers.RegisterDeviceWrapper
import io.reactivex.Observable
import retrofit2.Call

/**
 * The mobile API: device registration and notification actions, with their older (legacy) calls.
 */
interface PagerDutyMobileApi : DeviceRegistrationApi, NotificationActionApi {

    fun acknowledgeNotificationLegacy(id: String): Observable<NotificationActionWrapper>

    fun resolveNotificationLegacy(id: String): Call<NotificationActionWrapper>

    fun registerDeviceLegacy(
        name: String,
        token: String,
        type: String,
        version: Int,
        osVersion: Int,
        vendorId: String
    ): Call<RegisterDeviceWrapper>

    /**
     * Swaps the token the device was registered with for a new one and answers with the same
     * wrapper as registration.
     */
    fun replaceDeviceToken(oldToken: String, newToken: NewToken): Call<RegisterDeviceWrapper>
}

/*
 * Declares the Retrofit HTTP bindings for the mobile endpoints, joining the shared mobile contract
 * with the coroutine-based registration and notification-action interfaces. Retrofit builds the
 * implementation from the annotations, so each method's verb, path and parameter annotations fully
 * define the request. The deprecated overrides return an RxJava Observable or a Retrofit Call and
 * target the same URLs as the inherited suspend versions.
 */
package com.evmelin.api.mobile.retrofit

import io.reactivex.Observable
import com.evmelin.api.mobile.PagerDutyMobileApi
import com.evmelin.api.mobile.models.NewToken
import com.evmelin.api.mobile.retrofit.notification.RetrofitNotificationActionApi
import com.evmelin.api.mobile.retrofit.registration.RetrofitDeviceRegistrationApi
import com.evmelin.api.mobile.wrappers.NotificationActionWrapper
import com.evmelin.api.mobile.wrappers.RegisterDeviceWrapper
import java.lang.Deprecated
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface PagerDutyMobileRetrofitApi :
    PagerDutyMobileApi,
    RetrofitDeviceRegistrationApi,
    RetrofitNotificationActionApi {

    /**
     * Uses the same PUT path as the suspend acknowledgeNotification, but the result is delivered
     * as an Observable; id fills the {id} segment.
     */
    @Deprecated
    @PUT("mobile/notification/{id}/acknowledge")
    override fun acknowledgeNotificationLegacy(@Path("id") id: String): Observable<NotificationActionWrapper>

    /**
     * Returns a Retrofit Call, so nothing is sent until the caller executes or enqueues it.
     */
    @Deprecated
    @PUT("mobile/notification/{id}/resolve")
    override fun resolveNotificationLegacy(@Path("id") id: String): Call<NotificationActionWrapper>

    /**
     * All six arguments go out as query parameters on a bodyless POST, the same shape as
     * registerDevice.
     */
    @Deprecated
    @POST("mobile/device_registration")
    override fun registerDeviceLegacy(
        @Query("device_name") name: String,
        @Query("device_token") token: String,
        @Query("device_type") type: String,
        @Query("version") version: Int,
        @Query("os_version") osVersion: Int,
        @Query("vendor_id") vendorId: String
    ): Call<RegisterDeviceWrapper>

    /**
     * The old token becomes the URL segment, and the new one travels in the body as a NewToken
     * under its new_token key.
     */
    @PUT("mobile/device_registration/{oldToken}")
    override fun replaceDeviceToken(
        @Path("oldToken") oldToken: String,
        @Body newToken: NewToken
    ): Call<RegisterDeviceWrapper>
}

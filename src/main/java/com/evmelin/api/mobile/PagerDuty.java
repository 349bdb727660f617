/*
 * Retrofit interface for the mobile device endpoints: register a device, replace its device token,
 * deregister it, and acknowledge or resolve a notification. Retrofit builds the implementation,
 * filling Path values into the braces and adding Query values to the URL.
 */
package com.evmelin.api.mobile;

import com.evmelin.api.mobile.models.NewToken;
import com.evmelin.api.mobile.wrappers.NotificationActionWrapper;
import com.evmelin.api.mobile.wrappers.RegisterDeviceWrapper;

import io.reactivex.Observable;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface PagerDuty {

  /**
   * All six device details travel in the query string rather than in a request body.
   */
  @POST("mobile/device_registration")
  Call<RegisterDeviceWrapper> registerDevice(@Query("device_name") String deviceName,
                                             @Query("device_token") String deviceToken,
                                             @Query("device_type") String deviceType,
                                             @Query("version") int appVersion,
                                             @Query("os_version") int deviceVersion,
                                             @Query("vendor_id") String deviceId);

  /**
   * The old token goes in the path, while the replacement is sent as the body.
   */
  @PUT("mobile/device_registration/{oldToken}")
  Call<RegisterDeviceWrapper> replaceDeviceToken(@Path("oldToken") String oldToken,
                                                 @Body NewToken newToken);

  /**
   * Typed as Object, so any response body is accepted without a dedicated model.
   */
  @DELETE("mobile/device_registration/{device_token}")
  Call<Object> deregisterDevice(@Path("device_token") String deviceToken);

  /**
   * Unlike the other endpoints, this one returns Observable rather than Call.
   */
  @PUT("mobile/notification/{id}/acknowledge")
  Observable<NotificationActionWrapper> acknowledgeNotification(@Path("id") String id);

  @PUT("mobile/notification/{id}/resolve")
  Call<NotificationActionWrapper> resolveNotification(@Path("id") String id);

}

/*
 * Registers and deregisters a device through a DeviceRegistrationApi that apiProvider loads for
 * the given endpoint. Each remote call runs inside callApi, so the outcome comes back as a Result.
 * A registration response is turned into a DeviceId by the injected mapper, while a deregistration
 * response is dropped.
 */
package app.api.requests

import app.lifecycle.flow.Account2
import app.lifecycle.flow.Result
import app.lifecycle.flow.callApi
import app.lifecycle.flow.mapResult
import app.link.Endpoint
import app.registration.DeviceId
import com.evmelin.api.mobile.api.registration.DeviceRegistrationApi
import com.evmelin.api.mobile.api.registration.model.RegisterDeviceResponseDto
import enums.Mapper

internal class DeviceRegistrationRepository(
  private val apiProvider: Account2<Endpoint, DeviceRegistrationApi>,
  private val mapper: Mapper<RegisterDeviceResponseDto, DeviceId>
) : RequestApi {

  /**
   * Deregisters by name; mapResult replaces any success payload with Unit.
   */
  override suspend fun sendRequest(endpoint: Endpoint, name: String): Result<Unit> =
    apiProvider.load(endpoint).callApi { api ->
      api.deregisterDevice(name).mapResult { Unit }
    }

  /**
   * registerDevice receives id before name, swapped from this method's parameter order.
   */
  override suspend fun sendRequestWithParams(
    endpoint: Endpoint,
    name: String,
    id: String,
    token: String,
    major: Int,
    minor: Int,
    ind: String,
  ): Result<DeviceId> = apiProvider.load(endpoint).callApi { api ->
    api.registerDevice(id, name, token, major, minor, ind).mapResult { mapper.map(it) }
  }
}

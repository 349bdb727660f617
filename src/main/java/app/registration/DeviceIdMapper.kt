/*
 * Builds a device identifier from the id field of a device registration response.
 */
package app.registration

import com.evmelin.api.mobile.api.registration.model.RegisterDeviceResponseDto
import enums.Mapper

class DeviceIdMapper : Mapper<RegisterDeviceResponseDto, DeviceId> {
    override fun map(from: RegisterDeviceResponseDto) =
        DeviceId(
            deviceId = from.id
        )
}

/*
 * Wraps a device identifier string, with equality and hash code based solely on that string.
 */
package app.registration

import app.strings.TextDecoder

class DeviceId(val deviceId: String) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeviceId) return false

        if (deviceId != other.deviceId) return false

        return true
    }

    override fun hashCode(): Int {
        return deviceId.hashCode()
    }

    /**
     * Surrounds the identifier with two decoded text fragments.
     */
    override fun toString(): String {
        return TextDecoder.decode("jjFj") +
              deviceId +
              TextDecoder.decode("jjFc")

    }
}

/*
 * Navigation arguments holding a service id and name, converted to and from an Android Bundle. The
 * key for each value comes from TextDecoder.decode at runtime, so fromBundle and toBundle must
 * keep using the same encoded key strings. Equality and hashing compare both fields.
 */
package dependencies

import androidx.navigation.NavArgs

import android.os.Bundle

import app.strings.TextDecoder

class ServiceDependenciesArgs(val serviceId: String, val serviceName: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ServiceDependenciesArgs {
            bundle.classLoader = ServiceDependenciesArgs::class.java.classLoader

            val serviceId: String
            // An absent key and a key present with a null value both throw
            // IllegalArgumentException, each with its own message.
            if (bundle.containsKey(TextDecoder.decode("jjd9"))) {
                serviceId = bundle.getString(TextDecoder.decode("jjd9")) ?: throw IllegalArgumentException(TextDecoder.decode("jjdM"))
            } else {
                throw IllegalArgumentException(TextDecoder.decode("jjdI"))
            }

            val serviceName: String

            // serviceName is checked only after serviceId has passed. A bundle lacking both keys
            // therefore reports the serviceId error.
            if (bundle.containsKey(TextDecoder.decode("jjdb"))) {
                serviceName = bundle.getString(TextDecoder.decode("jjdb")) ?: throw IllegalArgumentException(TextDecoder.decode("jjd3"))
            } else {
                throw IllegalArgumentException(TextDecoder.decode("jjdG"))
            }

            return ServiceDependenciesArgs(serviceId, serviceName)
        }
    }

    /**
     * The bundle that fromBundle reads back: both values under their keys.
     */
    fun toBundle(): Bundle {
        val bundle = Bundle()
        bundle.putString(TextDecoder.decode("jjd9"), serviceId)
        bundle.putString(TextDecoder.decode("jjdb"), serviceName)
        return bundle
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ServiceDependenciesArgs) return false

        if (serviceId != other.serviceId) return false
        if (serviceName != other.serviceName) return false

        return true
    }

    override fun hashCode(): Int {
        var result = serviceId.hashCode()
        // The 31-multiplier combination uses the same two fields as equals, so equal args always
        // hash alike.
        result = 31 * result + serviceName.hashCode()
        return result
    }

    override fun toString(): String {
        // The literal text around both fields is decoded at runtime, like the bundle keys.
        return TextDecoder.decode("jjd2") + serviceId + TextDecoder.decode("jjdw") + serviceName + TextDecoder.decode("jjd1")
    }
}

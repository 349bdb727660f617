/*
 * Builds these arguments from a Bundle and gives them value equality. fromBundle sets the loader,
 * rejects a bundle missing either key, then reads both values. equals, hashCode and toString all
 * use the same two fields.
 */
package app.args

import androidx.navigation.NavArgs
import android.os.Bundle
import app.strings.TextDecoder

/** Navigation arguments holding a name and an enabled flag. */
class DetailArgs(
    val name: String?,
    val enabled: Boolean,
) : NavArgs {
    /**
     * Allows the creation of these arguments from a Bundle.
     */
    companion object BundleFactory {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DetailArgs {
            bundle.classLoader = DetailArgs::class.java.classLoader
            
            val nameKey = TextDecoder.decode("jqIH")
            // Presence is checked apart from the value, so a key stored with a null string still
            // passes and yields a null name.
            if (!bundle.containsKey(nameKey)) {
                throw IllegalArgumentException(TextDecoder.decode("jqIV"))
            }
            val name: String? = bundle.getString(nameKey)
            
            val enabledKey = TextDecoder.decode("jqIt")
            // Needed because getBoolean returns false for an absent key, which would then pass as
            // a real disabled flag.
            if (!bundle.containsKey(enabledKey)) {
                throw IllegalArgumentException(TextDecoder.decode("jqIk"))
            }
            val enabled: Boolean = bundle.getBoolean(enabledKey)
            
            return DetailArgs(name, enabled)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DetailArgs) return false
        
        return name == other.name &&
            enabled == other.enabled
    }

    override fun hashCode(): Int {
        // A null name hashes to 0, which agrees with equals, where two null names compare equal.
        var result = name?.hashCode() ?: 0
        result = 31 * result + enabled.hashCode()
        return result
    }

    override fun toString(): String {
        return TextDecoder.decode("jqIL") + name +
            TextDecoder.decode("jqI7") + enabled +
            TextDecoder.decode("jqIi")
    }

}

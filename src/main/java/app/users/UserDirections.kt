/*
 * Builds NavDirections for opening a user or a contact. Each action pairs a fixed navigation
 * action id with a Bundle of its two string values, built on every read of arguments.
 */
package app.users

import android.os.Bundle
import androidx.navigation.NavDirections
import app.strings.TextDecoder
import com.evmelin.android.R

abstract class UserDirections {
    companion object {
        public fun openUserDetail(userId: String, userName: String): NavDirections {
            return OpenUserAction(userId, userName)
        }
        public fun openContactDetail(contactId: String, contactName: String): NavDirections {
            return OpenContactAction(contactId, contactName)
        }
    }

    /**
     * Private, so it can only be created through the companion factories; as a data class, two
     * actions with the same values are equal.
     */
    private data class OpenUserAction(val userId: String, val userName: String) : NavDirections {
        override val actionId: Int = R.id.openUserAction

        override val arguments: Bundle
            get() {
                // A new Bundle on every access, so changes made to one returned Bundle do not
                // affect later reads.
                val result = Bundle()
                result.putString(TextDecoder.decode("jZdO"), this.userId)
                result.putString(TextDecoder.decode("jZd4"), this.userName)
                return result
            }
    }

    private data class OpenContactAction(val contactId: String, val contactName: String) : NavDirections {
        override val actionId: Int = R.id.openContactAction

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString(TextDecoder.decode("jZdx"), this.contactId)
                result.putString(TextDecoder.decode("jZdy"), this.contactName)
                return result
            }
    }
}

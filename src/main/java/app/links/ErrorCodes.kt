package app.links

import accounts.AccountProvider
import androidx.annotation.StringRes
import com.evmelin.android.R

/**
 * The string resources that name the sign-in servers, by server address, for messages about a
 * server (AuthLauncher's "no browser" error). An address with no entry has none (0).
 */
class ErrorCodes private constructor(private val names: Map<String, Int>) {

    /** The string resource naming the server at [serverUrl]; 0 when none names it. */
    @StringRes
    fun resIdFor(serverUrl: String?): Int = serverUrl?.let { names[it] } ?: 0

    companion object {
        /** The default region's server, by its domain. */
        @JvmField
        val RESOLVER = ErrorCodes(mapOf(AccountProvider.DEFAULT.domain to R.string.auth_server_default_name))
    }
}

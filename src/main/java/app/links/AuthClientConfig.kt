package app.links

import android.content.Context
import app.actions.Context2
import com.evmelin.android.R

/**
 * The app's OAuth client id, read from the app's resources on each call.
 */
class AuthClientConfig(private val context: Context) : Context2 {
    override fun clientId(): String = context.getString(R.string.oauth_client_id)
}

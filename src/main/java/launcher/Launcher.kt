package launcher

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import account.Account
import app.lifecycle.flow.Result

/**
 * Opens links for the app's screens (ActivityLauncher is the app's one): [open] shows [Uri]s in the
 * app an [Account] names, or in a custom tab; [resolve] finds the icon to show beside a link.
 */
interface Launcher {
    fun resolve(uri: Uri): Result<Drawable>

    fun open(context: Context, uri: Uri, `package`: Account?): Result<Unit>
}

/*
 * Opens a URI in an outside activity and reports the outcome as a Result, while drawable lookup is
 * handed to the injected Mapper. A given Account pins the intent to its packageName, as a Custom
 * Tabs intent when isCustomTab is set, else a plain action intent. With no Account, an unpinned
 * Custom Tabs intent is used.
 */
package launcher

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import app.attachment.LaunchFailure
import app.lifecycle.flow.Result
import app.message.TextSource as UiText
import account.Account
import enums.Mapper
import androidx.browser.customtabs.CustomTabsIntent
import app.strings.caQMZ7

internal class ActivityLauncher(
    private val resolver: Mapper<Uri, @JvmSuppressWildcards Result<@JvmSuppressWildcards Drawable>>
) : Launcher {

    override fun resolve(uri: Uri): Result<Drawable> {
        return resolver.map(uri)
    }

    override fun open(context: Context, uri: Uri, `package`: Account?): Result<Unit> {
        val intent = if (`package` != null) {
            if (`package`.isCustomTab) {
                val builder = CustomTabsIntent.Builder().build()
                builder.intent
            } else {
                Intent(caQMZ7.fwH5g0("jJNq"))
            }.apply {
                this.`package` = `package`.packageName
            }
        } else {
            val builder = CustomTabsIntent.Builder().build()
            builder.intent
        }.apply {
            data = uri
        }
        // Only ActivityNotFoundException is turned into a Failure; any other exception from
        // startActivity still propagates.
        return try {
            context.startActivity(intent)
            Result.Success(Unit)
        } catch (e: ActivityNotFoundException) {
            // With no exception message, uses the account's packageName, or a fixed string when
            // there is no Account, followed by a second fixed string.
            val message = e.message
                ?: ((`package`?.packageName ?: caQMZ7.fwH5g0("jJNZ")) + caQMZ7.fwH5g0("jJNR"))
            Result.Failure(
                LaunchFailure(
                    UiText.ResIdSource.AccountMessage(
                        `package`,
                        message
                    )
                )
            )
        }
    }
}

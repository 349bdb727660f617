/*
 * Builds the Android Intents that the app passes to its own screens and to other apps: app lock
 * and settings screens, email, dial and SMS handoffs, file sharing, a browser view, package-tagged
 * intents and an AppAuth authorization request. Each function is a stateless factory on a
 * singleton object, marked @JvmStatic so Java callers can call it directly on the class. Action
 * names, extra keys and fixed values come from TextDecoder.decode at call time rather than from
 * literals. The feedback and bug-report builders both format R.string.email_debug_information and
 * pass the result to buildEmailIntent. openUrl is the only member that starts an activity itself,
 * and createAuthIntent is the only one that writes preferences.
 */
package app.util

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Build
import accounts.AccountProvider
import app.strings.TextDecoder
import com.evmelin.android.R
import com.evmelin.android.feature.applock.view.ui.ApplicationLockActivity
import com.evmelin.android.ui.settings.SettingsActivity
import com.evmelin.api.v2.resources.AbstractPhoneContactMethod
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration

object IntentFactory {

    @JvmStatic
    fun newAppLockIntent(context: Context): Intent {
        // Explicit intent aimed at a class inside this package, so no other app can answer it; it
        // carries no extras.
        return Intent(context, ApplicationLockActivity::class.java)
    }

    @JvmStatic
    fun buildEmailIntent(
        subject: String?,
        body: String?,
        vararg addresses: String,
    ): Intent {
        // The addresses become one String array extra, so a single recipient still arrives as a
        // one-element array. A null subject or body leaves that extra out instead of storing null.
        return Intent(TextDecoder.decode("jQD5X")).apply {
            data = Uri.parse(TextDecoder.decode("jQD5r"))
            putExtra(TextDecoder.decode("jQD5A"), addresses)
            subject?.let { putExtra(TextDecoder.decode("jQD5D"), it) }
            body?.let { putExtra(TextDecoder.decode("jQD5x"), it) }
        }
    }

    @JvmStatic
    fun createDialIntent(phoneContactMethod: AbstractPhoneContactMethod): Intent {
        return Intent(TextDecoder.decode("jQD5u")).apply {
            // The URI is a decoded prefix followed by countryCode and address with no separator
            // between them. For example, country code "1" and address "5551234" give the prefix
            // plus "15551234".
            data = Uri.parse(
                TextDecoder.decode("jQD58") +
                    phoneContactMethod.countryCode + phoneContactMethod.address,
            )
        }
    }

    @JvmStatic
    fun createFeedbackEmailIntent(context: Context, emailOfCurrentUser: String?): Intent {
        // The format arguments are passed as user email, version name, SDK level and device model,
        // so the string resource's placeholders must expect them in that order.
        val emailBody = context.getString(
            R.string.email_debug_information,
            emailOfCurrentUser,
            AppInfo.getVersionName(context),
            Build.VERSION.SDK_INT,
            Build.MODEL,
        )

        val to = context.getString(R.string.feedback_email_to)
        val feedbackPrompt = context.getString(R.string.feedback_prompt)

        // The feedback prompt becomes the subject and the configured feedback address is the only
        // recipient.
        return buildEmailIntent(feedbackPrompt, emailBody, to)
    }

    @JvmStatic
    fun createSmsIntent(phoneContactMethod: AbstractPhoneContactMethod): Intent {
        // Same pattern as createDialIntent: a different decoded action and URI prefix, with the
        // number concatenated the same way.
        return Intent(TextDecoder.decode("jQD5C")).apply {
            data = Uri.parse(
                TextDecoder.decode("jQD5o") +
                    phoneContactMethod.countryCode + phoneContactMethod.address,
            )
        }
    }

    @JvmStatic
    fun createShareIntent(
        multipleTitlesText: String,
        filePaths: List<String>,
        fileTypes: List<String>,
    ): Intent {
        // At most the first three paths and the first three types are attached, each under its own
        // decoded key. Later entries are ignored, and an empty list adds nothing. For example, two
        // paths and one type give three extras plus the subject.
        return Intent(TextDecoder.decode("jQD59")).apply {
            val EXTRA_SUBJECT = TextDecoder.decode("jQD5l")
            type = TextDecoder.decode("jQD5b")
    
            putExtra(EXTRA_SUBJECT, multipleTitlesText)
            // This variable only stages each element before putExtra, and the type block reuses it
            // as well.
            var path: String
            if (filePaths.isNotEmpty()) {
                path = filePaths[0]
                putExtra(TextDecoder.decode("jQD53"), path)
                if (filePaths.size > 1) {
                    path = filePaths[1]
                    putExtra(TextDecoder.decode("jQD5G"), path)
                    if (filePaths.size > 2) {
                        path = filePaths[2]
                        putExtra(TextDecoder.decode("jQD5M"), path)
                    }
                }
            }
    
            if (fileTypes.isNotEmpty()) {
                path = fileTypes[0]
                putExtra(TextDecoder.decode("jQD5I"), path)
                if (fileTypes.size > 1) {
                    path = fileTypes[1]
                    putExtra(TextDecoder.decode("jQD5p"), path)
                    if (fileTypes.size > 2) {
                        path = fileTypes[2]
                        putExtra(TextDecoder.decode("jQD5F"), path)
                    }
                }
            }
        }
    }

    @JvmStatic
    fun createAuthIntent(
        authorizationService: AuthorizationService,
        pagerDutyPreferences: SharedPreferences,
        accountProvider: AccountProvider,
        emailOfUser: String?,
        callback: Uri,
        state: String,
    ): Intent {
        // apply() queues the write and returns without waiting, and it runs before the request is
        // built. The client id is therefore stored even if the caller never launches the returned
        // intent.
        pagerDutyPreferences.edit()
            .putString(TextDecoder.decode("jQD5e"), accountProvider.clientId)
            .apply()

        // Only the authorization and token endpoints are given, so the configuration is built
        // directly from them instead of from a discovery document.
        val serviceConfiguration = AuthorizationServiceConfiguration(
            Uri.parse(accountProvider.authEndpoint),
            Uri.parse(accountProvider.tokenEndpoint),
        )

        val authorizationRequest = AuthorizationRequest.Builder(
            serviceConfiguration,
            state,
            TextDecoder.decode("jQD5W"),
            callback,
        ).apply {
            setUiLocales(TextDecoder.decode("jQD5s"))
            setScopes(TextDecoder.decode("jQD5f"), TextDecoder.decode("jQD5d"))
            // Additional parameters are set only when an email is known: that email plus one fixed
            // decoded pair. A null email leaves the request without them.
            emailOfUser?.run {
                setAdditionalParameters(
                    mapOf(
                        TextDecoder.decode("jQD5z") to this,
                        TextDecoder.decode("jQD0E") to TextDecoder.decode("jQD0h"),
                    ),
                )
            }
        }.build()

        // AppAuth returns an intent for its own handling activity; the caller launches it and
        // reads the result.
        return authorizationService.getAuthorizationRequestIntent(authorizationRequest)
    }

    @JvmStatic
    fun createPackageExtraIntent(context: Context, identifier: String): Intent {
        // Carries this app's package name and the given identifier, each under its own decoded
        // key.
        return Intent(TextDecoder.decode("jQD0Z")).apply {
            val EXTRA_KEY = TextDecoder.decode("jQD0R")
            putExtra(EXTRA_KEY, context.packageName)
            val EXTRA_VALUE = TextDecoder.decode("jQD0L")
            putExtra(EXTRA_VALUE, identifier)
        }
    }

    @JvmStatic
    fun createPackageBroadcastIntent(context: Context): Intent {
        // Only an action and the package name are set, with no component or data.
        return Intent().apply {
            action = TextDecoder.decode("jQD0i")
            putExtra(TextDecoder.decode("jQD0J"), context.packageName)
        }
    }

    @JvmStatic
    fun createActionIntent(action: String, data: Uri?): Intent {
        // Three fixed extras (the int 7, false and true) are always set. The action parameter
        // travels as an extra, not as the intent's own action, and a null data URI leaves its
        // extra out.
        return Intent(TextDecoder.decode("jQD0t")).apply {
            putExtra(TextDecoder.decode("jQD0k"), 7)
            putExtra(TextDecoder.decode("jQD0V"), false)
            putExtra(TextDecoder.decode("jQD0g"), true)
            putExtra(TextDecoder.decode("jQD05"), action)
            data?.let { putExtra(TextDecoder.decode("jQD00"), it) }
        }
    }

    @JvmStatic
    fun createViewUriIntent(uri: String): Intent {
        return Intent(TextDecoder.decode("jQD04")).apply {
            // Uri.parse does not validate the string; openUrl checks that some activity can
            // resolve the result before starting it.
            data = Uri.parse(uri)
        }
    }

    @JvmStatic
    fun createBugReportIntent(
        context: Context,
        message: String,
        stackTrace: String,
        versionCode: String,
        emailOfCurrentUser: String,
    ): Intent {
        val deviceInfo = context.getString(
            R.string.email_debug_information,
            emailOfCurrentUser,
            AppInfo.getVersionName(context),
            Build.VERSION.SDK_INT,
            Build.MODEL,
        )
        // The versionCode passed in appears only in the crash text; the device block takes the
        // version name from AppInfo.
        val crashInfo = context.getString(R.string.crash_information, message, stackTrace, versionCode)
        // Crash info is appended directly after the device info, so any separating whitespace has
        // to come from the string resources.
        val emailBody = deviceInfo + crashInfo

        val to = context.getString(R.string.feedback_email_to)
        val chooser_prompt = context.getString(R.string.feedback_prompt)

        // Uses the same recipient and subject as createFeedbackEmailIntent; only the body differs.
        return buildEmailIntent(chooser_prompt, emailBody, to)
    }

    @JvmStatic
    fun createSettingsIntent(context: Context): Intent {
        return Intent(context, SettingsActivity::class.java)
    }

    @JvmStatic
    fun openUrl(context: Context?, url: String) {
        // A null context makes the call a silent no-op.
        if (context == null) {
            return
        }
        val browserIntent = createViewUriIntent(url)
        // resolveActivity returns null when no installed app can handle the view intent, so
        // startActivity is skipped rather than failing; a tagged log line is written instead.
        if (browserIntent.resolveActivity(context.packageManager) != null) {
            context.startActivity(browserIntent)
        } else {
            LogRouter.logTagged(TextDecoder.decode("jQD0A"), TextDecoder.decode("jQD0D"))
        }
    }

    @JvmStatic
    fun createPackageNameIntent(context: Context): Intent {
        val PACKAGE_NAME = TextDecoder.decode("jQD0u")
        // Carries only this app's package name, with the key decoded before the intent is created.
        return Intent(TextDecoder.decode("jQD0y")).apply {
            putExtra(PACKAGE_NAME, context.packageName)
        }
    }

    @JvmStatic
    fun createPackageValueIntent(context: Context, value: String): Intent {
        val VALUE = TextDecoder.decode("jQD06")

        // Sends this app's package name together with the given value, under two separately
        // decoded keys.
        return Intent(TextDecoder.decode("jQD0w")).apply {
            putExtra(TextDecoder.decode("jQD01"), context.packageName)
            putExtra(VALUE, value)
        }
    }

    @JvmStatic
    fun createSettingsIntentWithExtra(context: Context): Intent {
        // Opens the same settings screen as createSettingsIntent, adding one boolean extra set to
        // true.
        return Intent(context, SettingsActivity::class.java).apply {
            putExtra(TextDecoder.decode("jQD0o"), true)
        }
    }

    /**
     * The sign-in screen (AuthActivity, through app.auth.result.AuthResultContract) for an account
     * of [environment]'s region; the accounts list starts it for a result. The screen runs the
     * region's sign-in page itself, so [preferences], [browserPackage] and [loginUrl] (the page and
     * browser an older login opened) are not needed here.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun createLoginIntent(
        context: Context,
        preferences: SharedPreferences?,
        environment: com.evmelin.api.common.Environment,
        browserPackage: String?,
        loginUrl: String?,
    ): Intent = app.auth.result.AuthResultContract(enums.EnumConverter(com.evmelin.api.common.Environment::class.java))
        .createIntent(context, environment.accountProvider)

}

package com.evmelin.android.feature.auth.view.ui

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import accounts.AccountProvider
import app.attachment.AttachmentHandler
import app.attachment.LaunchFailure
import app.auth.di.AvailabilityChecker
import app.lifecycle.flow.Result
import app.message.Action
import app.message.TextSource
import app.session2.SessionViewModel
import app.session2.SessionViewModel.SessionAction
import app.strings.TextDecoder
import com.evmelin.android.feature.main.view.ui.BaseActivity
import enums.AnalyticsTracker
import kotlinx.coroutines.launch
import launcher.Launcher

/**
 * The activity the sign-in runs in. AuthResultContract starts it with the service region to sign
 * in to (its value() under [KEY_ACCOUNT]); the session view model loads the region's sign-in page,
 * which opens for a result through the attachment handler, and the page's answer goes back to the
 * view model as an Action. It ends with what AuthResultContract decodes:
 * - RESULT_OK with no data: sign-in is not available now (AvailabilityChecker);
 * - RESULT_OK with the two texts of the view model's closing message (the added account);
 * - RESULT_CANCELED with no data: no known region was given, the page was left without an answer,
 *   or the sign-in ended with a message (shown first).
 */
class AuthActivity : BaseActivity() {

    /**
     * Assigned by AuthActivityInjector while BaseActivity.onCreate injects the activity, so they must
     * be public.
     */
    lateinit var attachmentHandler: AttachmentHandler
    lateinit var availabilityChecker: AvailabilityChecker
    lateinit var launcher: Launcher
    lateinit var analyticsTracker: AnalyticsTracker
    lateinit var sessionViewModelFactory: SessionViewModel.SessionViewModelFactory

    private val viewModel: SessionViewModel by viewModels { sessionViewModelFactory }

    /**
     * Opens the sign-in page for a result. Registered on every creation, before the activity is
     * started, as the Activity Result API requires.
     */
    private lateinit var signInPage: ActivityResultLauncher<Intent>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        signInPage = attachmentHandler.createDownload(this) { outcome ->
            onPageResult(attachmentHandler.createHandler(outcome))
        }
        val account = AccountProvider.fromValue(intent.getStringExtra(KEY_ACCOUNT))
        if (account == null) {
            finishWith(RESULT_CANCELED, null)
            return
        }
        if (!availabilityChecker.isAvailable(this)) {
            finishWith(RESULT_OK, null)
            return
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.events.collect { action -> onAction(action) }
            }
        }
        // A recreated activity keeps its view model, which already holds the session.
        if (savedInstanceState == null) {
            viewModel.selectSession(account)
        }
    }

    private fun onAction(action: SessionAction) {
        when (action) {
            is SessionAction.LoadedAction ->
                attachmentHandler.attachFile(signInPage, action.settings.imageUri, action.settings.title)
            is SessionAction.ScreenAction.ShowMessageAction -> finishWith(
                RESULT_OK,
                Intent()
                    .putExtra(TextDecoder.decode("jH4g"), action.title)
                    .putExtra(TextDecoder.decode("jH45"), action.message),
            )
            is SessionAction.ScreenAction.ShowInputAction -> {
                Toast.makeText(this, action.action.toMessage().format(this), Toast.LENGTH_LONG).show()
                finishWith(RESULT_CANCELED, null)
            }
            is SessionAction.ScreenAction.ClearErrorAction -> finishWith(RESULT_CANCELED, null)
        }
    }

    /**
     * The page's answer: an Action for the view model, or a failure, which ends the sign-in with the
     * failure's message (the default message when it carries none).
     */
    private fun onPageResult(result: Result<*>) {
        when (result) {
            is Result.Success -> viewModel.onInput(result.value as Action)
            is Result.Failure -> viewModel.showError(
                (result.failure as? LaunchFailure)?.text as? TextSource.ResIdSource
                    ?: TextSource.ResIdSource.DefaultMessage,
            )
        }
    }

    private fun finishWith(resultCode: Int, data: Intent?) {
        setResult(resultCode, data)
        finish()
    }

    companion object {
        /** The extra that names the region to sign in to (AccountProvider.value()). */
        @JvmField
        val KEY_ACCOUNT: String = TextDecoder.decode("jH4t")
    }
}

package com.evmelin.android.ui.zenlerel

import com.evmelin.android.utils.Logger

/**
 * Error handler for the IntroVisibilityEvent stream. It logs the throwable rather than leaving it
 * unhandled.
 */
internal object IntroErrorLogger : (Throwable) -> Unit {
    override operator fun invoke(throwable: Throwable) {
        Logger.logThrowable(throwable)
    }
}

package com.evmelin.android.ui.zenlerel

import com.evmelin.android.utils.Logger

/**
 * Error handler for the CollapseEvent stream. It logs the throwable rather than leaving it
 * unhandled.
 */
internal object CollapseErrorLogger : (Throwable) -> Unit {
    override operator fun invoke(throwable: Throwable) {
        Logger.logThrowable(throwable)
    }
}

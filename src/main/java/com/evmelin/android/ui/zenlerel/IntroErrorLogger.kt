/*
 * Handles errors from the IntroVisibilityEvent subscription by passing each to Logger.logError.
 */
package com.evmelin.android.ui.zenlerel

import app.util.LogRouter as Logger

internal object IntroErrorLogger : (Throwable) -> Unit {
    override operator fun invoke(throwable: Throwable) {
        Logger.logError(throwable)
    }
}

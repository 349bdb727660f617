/*
 * Tracks launches and a rated flag in SharedPreferences to decide when to ask for a rating, and
 * runs the Play in-app review. requestReviewFlow asks the ReviewManager for a ReviewInfo, then
 * launches the review flow with it and logs an analytics event when that flow completes. A failed
 * ReviewInfo request goes to LogRouter as an API error instead.
 */
package app.util

import android.app.Activity
import android.content.SharedPreferences
import app.incident.actions3.PrefKey
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.gms.tasks.Task
import app.strings.TextDecoder

fun getLaunchCount(prefs: SharedPreferences): Int {
    return prefs.getInt(PrefKey.LAUNCH_COUNT.toString(), 0)
}

fun addLaunchCount(prefs: SharedPreferences, increment: Int) {
    // Once markRated has set the flag, counting stops, so the stored count stays where it was.
    if (shouldShowRating(prefs)) {
        val count = getLaunchCount(prefs)
        prefs.edit().putInt(PrefKey.LAUNCH_COUNT.toString(), count + increment).apply()
    }
}

fun markRated(prefs: SharedPreferences) {
    prefs.edit().putBoolean(PrefKey.HAS_RATED.toString(), true).apply()
}

fun shouldShowRating(prefs: SharedPreferences): Boolean {
    return !prefs.getBoolean(PrefKey.HAS_RATED.toString(), false)
}

fun shouldPromptRating(prefs: SharedPreferences): Boolean {
    val hasRated = prefs.getBoolean(PrefKey.HAS_RATED.toString(), false)
    // Prompting starts at a count of 2: with no rating, a count of 2 gives true and 1 gives false.
    return !hasRated && getLaunchCount(prefs) >= 2
}

fun requestReviewFlow(manager: ReviewManager, activity: Activity) {
    val request = manager.requestReviewFlow()
    request.addOnCompleteListener { resultEvent ->
        onReviewInfoReady(manager, activity, resultEvent)
    }
}

private fun onReviewInfoReady(manager: ReviewManager, activity: Activity, resultEvent: Task<*>) {
    if (resultEvent.isSuccessful) {
        // This cast runs only after a successful task, which carries the ReviewInfo the flow
        // needs.
        val reviewInfo = resultEvent.result as ReviewInfo
        val flow = manager.launchReviewFlow(activity, reviewInfo)
        flow.addOnCompleteListener { flowResult ->
            onReviewFlowComplete(flowResult)
        }
    } else {
        LogRouter.logApiError(resultEvent.exception)
    }
}

private fun onReviewFlowComplete(flowResult: Task<*>) {
    Analytics.logEvent(Analytics.AnalyticsEvent.RATING, null, Analytics.AnalyticsAction.REVIEW_FLOW_COMPLETE, TextDecoder.decode("jQDcx"))
}

/*
 * Rate-limits the Google Play in-app review prompt using a timestamp kept in its own
 * SharedPreferences file. showInAppReview requires a live top activity and more than
 * inAppRatingInterval milliseconds since the stored time. It then requests review info, tracks the
 * call, and on success launches the flow, tracks the popup and stores the current time. A missing
 * timestamp defaults to 0, so the first check passes.
 */
@file:JvmName("InAppReviewHelperKt")

package my.com.dorrevia.common.util

import com.google.android.play.core.review.ReviewManagerFactory

import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.aliservice.amcs.inAppRatingInterval
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.common.TopActivityProvider
import my.com.dorrevia.common.internal.preferences.SharedPreferencesFactory

private const val IN_APP_RATING_SP_NAME = "in_app_rating_sp"
private const val SP_KEY_IN_APP_RATING_LAST_SHOW = "in_app_rating_last_show"

fun getLastShowTime(): Long {
    val sp = SharedPreferencesFactory.getSharedPreferencesDelegate(ClientHelper.client.context, IN_APP_RATING_SP_NAME)
    return sp.getOriginLong(SP_KEY_IN_APP_RATING_LAST_SHOW, 0L)
}

fun isCustomTriggerPolicyEnabled(): Boolean {
    val lastShowTime = getLastShowTime()
    // The comparison is strict, so an elapsed time exactly equal to the interval does not pass.
    return (System.currentTimeMillis() - lastShowTime) > inAppRatingInterval
}

fun saveLastShowTime() {
    val sp = SharedPreferencesFactory.getSharedPreferencesDelegate(ClientHelper.client.context, IN_APP_RATING_SP_NAME)
    sp.edit().putOriginLong(SP_KEY_IN_APP_RATING_LAST_SHOW, System.currentTimeMillis()).apply()
}

fun showInAppReview() {
    val activity = TopActivityProvider.getInstance().getTopActivity()
    // The check runs before any Play call, so a destroyed or finishing activity, or a prompt shown
    // too recently, exits without tracking anything.
    if (activity.isDestroyed || activity.isFinishing || !isCustomTriggerPolicyEnabled()) return
    val manager = ReviewManagerFactory.create(activity)
    val request = manager.requestReviewFlow()
    EventTrack.behaviour(
        EventReportItem(
            activity, "TNGAPP.INAPP.RATING.API.CALL",
            null, emptyMap(), null, null
        )
    )
    request.addOnCompleteListener { request ->
        if (request.isSuccessful) {
            val reviewInfo = request.result
            manager.launchReviewFlow(activity, reviewInfo)
            EventTrack.behaviour(
                EventReportItem(
                    activity, "TNGAPP.INAPP.RATING.POP.UP",
                    null, emptyMap(), null, null
                )
            )
            // The time is saved as soon as the launch is requested, without waiting for
            // launchReviewFlow's task. A failed request saves nothing, so the next call tries
            // again.
            saveLastShowTime() // Save the app's last show time after review shown
        }
    }
}

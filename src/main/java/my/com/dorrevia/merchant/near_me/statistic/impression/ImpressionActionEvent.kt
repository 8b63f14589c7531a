/*
 * Closed set of impression events: Record wraps one ReviewImpressionView, and TriggerUpload is a
 * single shared object.
 */
package my.com.dorrevia.merchant.near_me.statistic.impression

import my.com.dorrevia.merchant.near_me.statistic.impression.domain.model.ReviewImpressionView

sealed class ImpressionActionEvent {

    data class Record(val reviewImpressionView: ReviewImpressionView) : ImpressionActionEvent()

    object TriggerUpload : ImpressionActionEvent()
}

/*
 * Serializable check-in record that defaults to incomplete, time zero and an empty activity type.
 */
package my.com.dorrevia.common.manager

import java.io.Serializable

class CheckInData : Serializable {
    var isCompleted = false

    var lastCheckInTime: Long = 0

    var activityType: String? = ""
}

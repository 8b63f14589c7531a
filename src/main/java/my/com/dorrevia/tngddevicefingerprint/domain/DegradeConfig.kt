/*
 * Holds a start and an end time, both named as UTC.
 */
package my.com.dorrevia.tngddevicefingerprint.domain

import java.util.Date

data class DegradeConfig(
    val startTimeInUtc: Date,
    val endTimeInUtc: Date,
)

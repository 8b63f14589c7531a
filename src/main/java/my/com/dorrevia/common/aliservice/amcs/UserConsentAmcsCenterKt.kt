/*
 * Holds the ten-second API timeout used when the consent config sets none.
 */
@file:JvmName("UserConsentAmcsCenterKt")

package my.com.dorrevia.common.aliservice.amcs

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

internal val DEFAULT_API_TIME_OUT: Duration = 10.toDuration(DurationUnit.SECONDS)

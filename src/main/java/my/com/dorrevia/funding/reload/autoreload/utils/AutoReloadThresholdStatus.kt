/*
 * Classifies an entered threshold against a minimum and a maximum.
 */
package my.com.dorrevia.funding.reload.autoreload.utils

enum class AutoReloadThresholdStatus {

    LESS_THAN_MIN_THRESHOLD,
    EXCEED_MAX_THRESHOLD,
    AVAILABLE;

    companion object {

        /**
         * Note that max comes before min in the parameters. The min check runs first, and both
         * bounds are inclusive: with min 10 and max 100, 10 and 100 are AVAILABLE, 9 is below, and
         * 101 exceeds.
         */
        fun match(
            inputThreshold: Int,
            maxThreshold: Int,
            minThreshold: Int
        ): AutoReloadThresholdStatus {
            return if (inputThreshold < minThreshold) LESS_THAN_MIN_THRESHOLD
            else if (inputThreshold > maxThreshold) EXCEED_MAX_THRESHOLD
            else AVAILABLE
        }
    }
}

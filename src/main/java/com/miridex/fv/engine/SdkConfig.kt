/*
 * Builds the SDK's fixed setup: API credentials, a debug flag, optional translation, UI and
 * tracker providers, and failure-tracking limits. The private constructor lets only Builder create
 * it, through chained with* calls and then build().
 */
package com.miridex.fv.engine

import com.miridex.fv.ui.uitools.UiInterface
import com.miridex.utility.utils.CtTrackerProvider
import com.miridex.utility.utils.SpmTrackerProvider
import com.miridex.utility.utils.TranslationProvider

class SdkConfig private constructor(
    val apiKey: String,
    val apiSecret: String,
    val isDebug: Boolean,
    val translationProvider: TranslationProvider?,
    val uiInterface: UiInterface?,
    val ctTracker: CtTrackerProvider?,
    val spmTracker: SpmTrackerProvider?,
    val maxFailureFramesToTrack: Int,
    val enableFailureTracking: Boolean
) {
    // --- Builder ---
    class Builder(private val apiKey: String, private val apiSecret: String, private val isDebug: Boolean) {
        private var translationProvider: TranslationProvider? = null
        private var uiInterface: UiInterface? = null
        private var ctTracker: CtTrackerProvider? = null
        private var spmTracker: SpmTrackerProvider? = null
        /**
         * Stays 500 unless withFailureTracking is called, the same as that method's default.
         */
        private var maxFailureFramesToTrack: Int = 500
        private var enableFailureTracking: Boolean = true

        fun withTranslation(provider: TranslationProvider) = apply { this.translationProvider = provider }
        fun withCustomUi(uiInterface: UiInterface) = apply { this.uiInterface = uiInterface }
        fun withClevertapTracker(provider: CtTrackerProvider) = apply { this.ctTracker = provider }
        fun withSpmTracker(provider: SpmTrackerProvider) = apply { this.spmTracker = provider }
        /**
         * Sets both fields at once, so withFailureTracking(enabled = false) also resets maxFrames
         * to 500 and overwrites any earlier value.
         */
        fun withFailureTracking(maxFrames: Int = 500, enabled: Boolean = true) = apply { 
            this.maxFailureFramesToTrack = maxFrames
            this.enableFailureTracking = enabled
        }

        /**
         * Each call copies the builder's current fields, so later with* calls leave configs that
         * were already built unchanged.
         */
        fun build(): SdkConfig = SdkConfig(apiKey, apiSecret, isDebug, translationProvider, uiInterface, ctTracker, spmTracker, maxFailureFramesToTrack, enableFailureTracking)
    }
}

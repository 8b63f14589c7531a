package com.vn.velretra.sdk.ads

import android.content.Context
import com.clevertap.android.sdk.CleverTapAPI
import com.google.android.gms.ads.nativead.NativeCustomFormatAd

/**
 * Sealed, so a when over GamNative and CleverTap needs no else branch.
 */
sealed interface AdContent {

    /**
     * Records the event that this ad was viewed.
     */
    fun expose(context: Context)

    /**
     * Records the event that this ad was clicked.
     */
    fun recordClick(context: Context)

    /**
     * A wrapper for a Google Ad Manager native ad.
     * @param ad The native ad object.
     */
    data class GamNative(val ad: NativeCustomFormatAd) : AdContent {
        override fun expose(context: Context) {
            ad.recordImpression()
        }

        override fun recordClick(context: Context) {
            // Records the click against the custom format's asset named "IMAGE".
            ad.performClick("IMAGE")
        }
    }

    /**
     * A wrapper for a CleverTap display unit.
     * @param ad The CleverTap ad content model.
     */
    data class CleverTap(val ad: CleverTapCustomFormatAd) : AdContent {
        override fun expose(context: Context) {
            with(AdsSdkManager) {
                // Raises this unit's stored display count by one on each exposure, for example
                // from 2 to 3.
                val currentCount = this.getAdUnitDisplayCount(ad.unitID)
                saveAdUnitDisplayCount(ad.unitID, currentCount + 1)
            }

            // If no default CleverTap instance exists, the viewed event is skipped, but the count
            // is still raised.
            CleverTapAPI.getDefaultInstance(context)?.pushDisplayUnitViewedEventForID(ad.unitIdDate)
        }

        override fun recordClick(context: Context) {
            CleverTapAPI.getDefaultInstance(context)?.pushDisplayUnitClickedEventForID(ad.unitIdDate)
        }
    }
}

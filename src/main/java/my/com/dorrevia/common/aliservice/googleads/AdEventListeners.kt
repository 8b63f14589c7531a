/*
 * Holds the optional callbacks that AdLoaderWrapper invokes when an ad loads, fails to load or is
 * opened.
 */
package my.com.dorrevia.common.aliservice.googleads

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeCustomFormatAd

/**
 * A callback left null is skipped when its event fires.
 */
data class AdEventListeners(
        val onNativeAdLoaded: ((NativeAd) -> Unit)? = null,
        val onCustomFormatAdLoaded: ((NativeCustomFormatAd) -> Unit)? = null,
        val onAdFailedToLoad: ((LoadAdError) -> Unit)? = null,
        val onAdOpened: (() -> Unit)? = null)

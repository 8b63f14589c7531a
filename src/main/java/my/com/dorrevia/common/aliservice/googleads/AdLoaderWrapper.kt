/*
 * Loads Ad Manager ads for one ad unit through two lazily built AdLoaders, one for standard native
 * ads and one for a custom-format ad. Each loader is built on the first call to its load method
 * and reused after that. Both loaders send failure and open events to the same optional callbacks.
 */
package my.com.dorrevia.common.aliservice.googleads

import android.content.Context
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.nativead.NativeAdOptions

class AdLoaderWrapper(
        private val context: Context,
        private val adUnitId: String,
        private val customFormatId: String = "",
        private val adEventListeners: AdEventListeners? = null) {

    /**
     * Uses default NativeAdOptions. A loaded ad goes to onNativeAdLoaded, and if that callback is
     * absent nothing receives the ad.
     */
    private val adLoader: AdLoader by lazy {
        AdLoader.Builder(context, adUnitId).forNativeAd {
                    adEventListeners?.onNativeAdLoaded?.invoke(it)
                }
                .withAdListener(object : AdListener() {
                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        adEventListeners?.onAdFailedToLoad?.invoke(adError)
                    }

                    override fun onAdOpened() {
                        adEventListeners?.onAdOpened?.invoke()
                    }
                })
                .withNativeAdOptions(NativeAdOptions.Builder().build())
                .build()
    }

    /**
     * The null third argument means no click handler is registered for the custom-format ad.
     */
    private val adWithCustomFormatLoader: AdLoader by lazy {
        AdLoader.Builder(context, adUnitId)
        .forCustomFormatAd(customFormatId,
                   {
                        adEventListeners?.onCustomFormatAdLoaded?.invoke(it)
                    }, null)
                        .withAdListener(object : AdListener() {
                            override fun onAdFailedToLoad(adError: LoadAdError) {
                                adEventListeners?.onAdFailedToLoad?.invoke(adError)
                            }

                            override fun onAdOpened() {
                                adEventListeners?.onAdOpened?.invoke()
                            }
                        })
                        .build()
    }

    /**
     * Each call sends a new request, and the first call also builds the native loader.
     */
    fun loadAd() {
        adLoader.loadAd(AdManagerAdRequest.Builder().build())
    }

    fun loadAdWithCustomFormat() {
        adWithCustomFormatLoader.loadAd(AdManagerAdRequest.Builder().build())
    }
}

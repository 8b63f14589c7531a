/*
 * Loads Google native ads through AdLoaderFactory and publishes each loaded ad on LiveData for the
 * UI to observe. Each load call builds a new loader whose AdEventListeners write the loaded ad to
 * the matching LiveData and pass failures and opens to the optional tracker. The two load methods
 * differ in which loaded callback is wired and which loader method starts the request, so a caller
 * must observe the LiveData that matches the method it calls.
 */
package my.com.dorrevia.common.aliservice.googleads.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeCustomFormatAd
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import my.com.dorrevia.common.aliservice.googleads.AdEventListeners
import my.com.dorrevia.common.aliservice.googleads.AdLoaderFactory
import my.com.dorrevia.common.aliservice.googleads.tracker.BaseGoogleAdEventTracker
import my.com.dorrevia.common.manager.AdManager

@HiltViewModel
class GoogleAdsViewModel @Inject constructor() : ViewModel() {
    private val _googleAdsData: MutableLiveData<NativeAd> = MutableLiveData()
    /**
     * The public property is the same MutableLiveData instance as the private one, so observers
     * can also write to it.
     */
    val googleAdsData: MutableLiveData<NativeAd> = _googleAdsData

    private val _customFormatAdsData: MutableLiveData<NativeCustomFormatAd> = MutableLiveData()
    val customFormatAdsData: MutableLiveData<NativeCustomFormatAd> = _customFormatAdsData

    /**
     * loadAds
     *
     * @param context Context
     * @param adUnitId String
     * @param tracker BaseGoogleAdEventTracker
     *
     * */
    fun loadAds(context: Context, adUnitId: String, tracker: BaseGoogleAdEventTracker?) {
        // The id is passed through AdManager.getAdUnitID before it reaches the loader, and a null
        // tracker means failures and opens go unreported. The value is assigned through
        // LiveData.setValue, which must be called on the main thread.
        val adLoader = AdLoaderFactory.create(
            context, AdManager.getAdUnitID(adUnitId), AdEventListeners(
                onNativeAdLoaded = {
                    _googleAdsData.value = it
                },
                onAdFailedToLoad = {
                    tracker?.onLoadAdsError(it)
                },
                onAdOpened = {
                    tracker?.onAdsOpened()
                },
            )

        )

        adLoader.loadAd()
    }

    /**
     * loadAdsWithCustomFormat
     *
     * @param context Context
     * @param adUnitId String
     * @param customFormatId String
     * @param onLoadError Function0<Unit>
     * @param tracker BaseGoogleAdEventTracker
     *
     * */
    fun loadAdsWithCustomFormat(
        context: Context,
        adUnitId: String,
        customFormatId: String,
        onLoadError: () -> Unit,
        tracker: BaseGoogleAdEventTracker?,
    ) {
        // On failure, the tracker logs the error first and then onLoadError runs, so the caller is
        // notified even when no tracker is given.
        val adLoader = AdLoaderFactory.create(
            context, AdManager.getAdUnitID(adUnitId), AdEventListeners(
                onCustomFormatAdLoaded = {
                    _customFormatAdsData.value = it
                },
                onAdFailedToLoad = {
                    tracker?.onLoadAdsError(it)
                    onLoadError.invoke()
                },
                onAdOpened = {
                    tracker?.onAdsOpened()
                },
            ), customFormatId = customFormatId
        )

        // This call uses the loader's custom-format path with the customFormatId passed to the
        // factory, so results arrive only through customFormatAdsData.
        adLoader.loadAdWithCustomFormat()
    }
}

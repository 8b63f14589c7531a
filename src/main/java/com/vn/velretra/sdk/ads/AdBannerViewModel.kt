/*
 * Builds the ordered list of up to four banners by merging one Google Ad Manager custom native ad
 * with CleverTap display units stored through AdsSdkManager. setupAdsService starts an initial
 * load under a Mutex. That load fetches the GAM ad, bounded by a timeout, in parallel with the
 * stored local ads, then filters and slots them and hands the result to the display listener on
 * the main thread. setCleverTapDisplayUnits saves incoming units, waits out a running initial
 * load, and recomputes using the last GAM ad kept in currentGamAd. finalAdBanners always holds the
 * most recently published list.
 */
package com.vn.velretra.sdk.ads

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.clevertap.android.sdk.displayunits.model.CleverTapDisplayUnit
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.nativead.NativeCustomFormatAd
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

class AdBannerViewModel : ViewModel() {
    var gamCustomNativeAdUnitID: String? = null
    var gamNativeCustomFormatId: String? = null
    /**
     * On timeout withTimeoutOrNull yields null, so the banners are still computed, just without a
     * GAM ad.
     */
    private var gamLoadTimeoutMs: Long = 3000L // 3s default timeout if GAM fails or takes too long
    /**
     * Assigned in the GAM load callback before the continuation check. An ad that arrives after
     * the timeout is therefore still kept and appears on the next CleverTap update.
     */
    private var currentGamAd: NativeCustomFormatAd? = null
    private lateinit var onCustomClickListener: NativeCustomFormatAd.OnCustomClickListener
    /**
     * Held for the whole of processInitialAdLoad, so its locked state means an initial load is
     * running.
     */
    private val adProcessingMutex = Mutex()
    private var testDeviceIds = listOf<String>()
    /**
     * Written only on the main dispatcher inside calculateAndDisplayFinalAds.
     */
    var finalAdBanners = listOf<AdContent>()
    private var onAdsExposeListener: OnAdsExposeListener? = null
    private var onDisplayAdsListener: OnDisplayAdsListener? = null

    companion object {
        private const val TAG = "AdBannerViewModel"
    }

    /**
     * The try turns any exception from construction into null, which the mapNotNull in
     * loadLocalAds drops. displayArea and campaign have no AdStorage counterpart, so they come
     * back as null.
     */
    private fun convertAdStorageToCleverTapAd(adStorage: AdStorage): CleverTapCustomFormatAd? {
        return try {
            CleverTapCustomFormatAd(
                unitID = adStorage.unitId,
                unitIdDate = adStorage.unitIdDate,
                image = adStorage.mediaUrl,
                ignoreClick = adStorage.ignoreClick,
                maxExposure = adStorage.maxExposure,
                displayArea = null,
                deepLink = adStorage.actionUrl,
                campaign = null,
                priority = adStorage.priority
            )
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Inverse of convertAdStorageToCleverTapAd. Fields AdStorage has but CleverTap items lack
     * (headline, caption) are stored as null.
     */
    internal fun convertCleverTapAdToAdStorage(cleverTapAd: CleverTapCustomFormatAd): AdStorage {
        return AdStorage(
            unitId = cleverTapAd.unitID,
            unitIdDate = cleverTapAd.unitIdDate,
            mediaUrl = cleverTapAd.image,
            actionUrl = cleverTapAd.deepLink,
            priority = cleverTapAd.priority,
            maxExposure = cleverTapAd.maxExposure,
            ignoreClick = cleverTapAd.ignoreClick,
            headLine = null,
            caption = null,
            mediaType = AdStorage.MediaType.IMAGE, // Giả sử tất cả clevertap items là IMAGE
            unitAd = 2                             // view type of CleverTap items (BannerAdapter)
        )
    }

    // ===== DATA LOADING & STORAGE =====
    private suspend fun loadAdsData(context: Context): Pair<NativeCustomFormatAd?, List<CleverTapCustomFormatAd>> =
        withContext(Dispatchers.IO) {
            // The GAM request is skipped entirely unless both GAM ids are set. A load failure
            // throws out of await and fails the enclosing withContext, which processInitialAdLoad
            // catches.
            val remoteGamDeferred = async {
                if (!isGoogleAdsEnable()) null
                else withTimeoutOrNull(gamLoadTimeoutMs) {
                    loadGoogleMobileAds(context, testDeviceIds)
                }
            }
            val localDataDeferred = async { loadLocalAds() }
            // Both requests run concurrently, so the wait is roughly the slower of the local read
            // and the bounded GAM load.
            return@withContext Pair(remoteGamDeferred.await(), localDataDeferred.await())
        }

    internal suspend fun loadLocalAds(): List<CleverTapCustomFormatAd> =
        withContext(Dispatchers.IO) {
            // A null result from storage becomes an empty list rather than an error.
            val adStorages = AdsSdkManager.loadDisplayUnitsAd().orEmpty()
            adStorages.mapNotNull { convertAdStorageToCleverTapAd(it) }
        }

    // Falls back to locally stored CleverTap ads without a GAM ad
    private suspend fun handleLoadError() {
        try {
            // Recomputes from local ads alone. If this also throws, the exception is swallowed and
            // the listener is not called.
            val localCleverTapAds = loadLocalAds()
            calculateAndDisplayFinalAds(null, localCleverTapAds)
        } catch (e: Exception) {}
    }

    // ===== DISPLAY LOGIC CALCULATION =====
    private suspend fun calculateAndDisplayFinalAds(
        remoteGamAd: NativeCustomFormatAd?,
        localCleverTapAds: List<CleverTapCustomFormatAd>
    ): List<AdContent> = withContext(Dispatchers.Default) {
        val calculatedBanners = calculateDisplayLogic(localCleverTapAds, remoteGamAd)
        logBannersForDebug(calculatedBanners)

        // The listener and finalAdBanners are updated on the main thread, while the computation
        // above runs on the Default dispatcher.
        withContext(Dispatchers.Main) {
            this@AdBannerViewModel.finalAdBanners = calculatedBanners
            onDisplayAdsListener?.onDisplayAds(calculatedBanners)
        }
        return@withContext calculatedBanners
    }

    internal fun calculateDisplayLogic(
        cleverTapAds: List<CleverTapCustomFormatAd>,
        nativeGamAd: NativeCustomFormatAd?
    ): List<AdContent> {
        // STEP 1: Filter CleverTap ads based on business rules
        val finalCleverTapAds = getFilteredCleverTapBanners(cleverTapAds)

        // STEP 2: Reflect priorities directly for CleverTap banners
        // Sort by priority (1 > 2 > 3 > 4), then apply GAM insertion
        // NOTE on CleverTap priority mapping: values >=1 are valid; 0 and negatives are invalid and filtered above
        val hasAnyHighPriority1 = finalCleverTapAds.any { it.getPriorityIntValue() == 1 }
        // Slot numbers only decide where the GAM ad lands; CleverTap ads fill the other slots in
        // priority order whatever their priority value. Example: priorities 2, 3, 3 with no 1 give
        // slots 2–5. With gamPosition 3, the result is CT(p2), GAM, CT(p3), CT(p3).
        val positionPriorities = if (hasAnyHighPriority1) listOf(1, 2, 3, 4) else listOf(2, 3, 4, 5)

        val contentList = ArrayList<AdContent>()

        // STEP 3: Insert GAM banner ad at the position taken from the user property
        val gamPosition = getGAMPositionFromUserProperty()

        // Iterate the position slots while checking for the GAM slot
        var ctListIterator = 0
        // sortedBy is stable, so ads with equal priority keep their stored order.
        val sortedCleverTapAds = finalCleverTapAds.sortedBy { it.getPriorityIntValue() }

        for (slot in positionPriorities) {
            // If a GAM position is set but no GAM ad loaded, that slot goes to the next CleverTap
            // ad instead.
            if (gamPosition != null && slot == gamPosition && nativeGamAd != null) {
                contentList.add(AdContent.GamNative(nativeGamAd))
            } else {
                // Try to fill this slot with next eligible CleverTap ad
                if (ctListIterator < sortedCleverTapAds.size) {
                    val ctAd = sortedCleverTapAds[ctListIterator]
                    contentList.add(AdContent.CleverTap(ctAd))
                    ctListIterator++
                }
            }
        }

        // The loop visits only four slots, so this just caps the length at four.
        return contentList.take(4)
    }

    // ===== CLEVERTAP FILTERING =====
    private fun getFilteredCleverTapBanners(cleverTapAds: List<CleverTapCustomFormatAd>): List<CleverTapCustomFormatAd> {
        // STEP 1: Apply business rule filtering (expose limit, etc.)
        val filteredCleverTapAds = cleverTapAds.filter { ad ->
            val maxExposure = ad.maxExposure
            // A missing or non-numeric maxExposure defaults to 3. "5" allows five displays, while
            // "abc" or null allows three.
            val maxExposureInt = if (!maxExposure.isNullOrEmpty() && maxExposure.toIntOrNull() != null) {
                maxExposure.toIntOrNull() ?: 3
            } else {
                3
            }

            val currentDisplayCount = AdsSdkManager.getAdUnitDisplayCount(ad.unitID)

            // An ad already shown 3 times with a limit of 3 is excluded.
            val withinLimit = currentDisplayCount < maxExposureInt

            // Ignore invalid CleverTap priorities: must be >= 1 (0 or negatives are invalid)
            val priorityInt = ad.getPriorityIntValue()
            withinLimit && priorityInt > 0
        }

        return filteredCleverTapAds
    }

    // GAM position can be 2..4 based on user property; null or out-of-range means N/A
    private fun getGAMPositionFromUserProperty(): Int? {
        val gamHomePage = AdsSdkManager.getGamHomePage()

        if (gamHomePage.isNullOrEmpty()) {
            return null
        }

        return try {
            // Parse priority (e.g., "p2" -> 2)
            val result = parseGamPriority(gamHomePage)
            // "p3" or "P3" gives 3. "p5" is out of range and gives null. A non-numeric remainder
            // such as "px" makes toInt throw, which also gives null.
            if (result in 2..4) result else null
        } catch (e: Exception) {
            null
        }
    }

    private fun parseGamPriority(priorityString: String): Int {
        // Every P is removed, not just a leading one, after upper-casing.
        val cleanPriority = priorityString.uppercase().replace("P", "")
        return cleanPriority.toInt()
    }

    fun setupAdsService(context: Context, testDeviceIds: List<String>? = null) {
        testDeviceIds?.let { setTestDeviceIds(it) }

        // While an initial load holds the mutex, further calls only update the test device ids. A
        // call after the load finishes starts a new load.
        if (adProcessingMutex.isLocked) {
            return
        }
        // Launch in a coroutine scope that is tied to the ViewModel's lifecycle
        viewModelScope.launch {
            processInitialAdLoad(context)
        }
    }

    fun setGamLoadTimeout(timeoutMs: Long) {
        gamLoadTimeoutMs = timeoutMs
    }

    fun setTestDeviceIds(deviceIds: List<String>) {
        testDeviceIds = deviceIds
    }

    fun setOnAdsExposeListener(listener: OnAdsExposeListener) {
        onAdsExposeListener = listener
    }

    fun setOnCustomClickListener(onCustomClickListener: NativeCustomFormatAd.OnCustomClickListener) {
        this.onCustomClickListener = onCustomClickListener
    }

    fun setOnDisplayAdsListener(listener: OnDisplayAdsListener) {
        onDisplayAdsListener = listener
    }

    /**
     * GAM loading is attempted only when both the ad unit id and the custom format id are set.
     */
    internal fun isGoogleAdsEnable(): Boolean = gamCustomNativeAdUnitID != null && gamNativeCustomFormatId != null

    // Stores the given CleverTap display units and refreshes the displayed banners
    fun setCleverTapDisplayUnits(context: Context, cleverTapDisplayUnits: List<CleverTapDisplayUnit>?) {
        cleverTapDisplayUnits?.size
        viewModelScope.launch {
            // Null becomes an empty list. saveCleverTapUnitsToPrefs then stores nothing, so
            // previously stored ads stay in use.
            processCleverTapUpdate(context, cleverTapDisplayUnits ?: emptyList())
        }
    }

    // ===== DATA PROCESSING =====
    private suspend fun processCleverTapUpdate(
        context: Context,
        cleverTapDisplayUnits: List<CleverTapDisplayUnit>
    ) {
        saveCleverTapUnitsToPrefs(cleverTapDisplayUnits)
        // Units are saved before this check so an update arriving mid-load is still persisted; a
        // running load is awaited first, so the recompute below shows the saved units after it.
        if (adProcessingMutex.isLocked) adProcessingMutex.withLock { }

        // Get current GAM ad and reprocess
        val currentLocalCleverTapAds = loadLocalAds()
        // currentGamAd is null if no GAM ad has ever loaded, giving a CleverTap-only list.
        calculateAndDisplayFinalAds(currentGamAd, currentLocalCleverTapAds)
    }

    private suspend fun processInitialAdLoad(context: Context) {
        // The mutex marks an initial load in progress; setupAdsService tests isLocked rather
        // than waiting on it.
        adProcessingMutex.withLock {
            try {
                val (remoteGamAd, localCleverTapAds) = loadAdsData(context)
                // Any failure in loading or computing falls back to local ads without GAM.
                calculateAndDisplayFinalAds(remoteGamAd, localCleverTapAds)
            } catch (_: Exception) {
                handleLoadError()
            }
        }
    }

    // Save/update CleverTap banners & gamHomePage in Prefs
    private suspend fun saveCleverTapUnitsToPrefs(cleverTapDisplayUnits: List<CleverTapDisplayUnit>?) {
        withContext(Dispatchers.IO) {
            val validKeys: List<CleverTapCustomFormatAd> =
                cleverTapDisplayUnits?.mapNotNull { cleverTapDisplayUnit ->
                    if (cleverTapDisplayUnit == null) return@mapNotNull null
                    val customExtras = cleverTapDisplayUnit.getCustomExtras()
                    if (customExtras == null) return@mapNotNull null
                    // A unit carrying this key configures the GAM slot position rather than being
                    // an ad. If several units carry it, the last one saved wins.
                    if (customExtras.containsKey("homepageGAMbanner")) {
                        val gamHomePage = customExtras["homepageGAMbanner"]
                        AdsSdkManager.saveGamHomePage(gamHomePage)
                        return@mapNotNull null
                    }
                    CleverTapCustomFormatAd.fromCustomExtras(
                        cleverTapDisplayUnit.getUnitID(),
                        customExtras
                    )
                }.orEmpty()

            // An update yielding no ad units leaves the stored ads untouched instead of clearing
            // them.
            if (validKeys.isNotEmpty()) {
                val adStorages = validKeys.map { convertCleverTapAdToAdStorage(it) }
                AdsSdkManager.saveDisplayUnitsAd(adStorages)
            }
        }
    }

    internal fun logBannersForDebug(banners: List<AdContent>) {
        banners.forEach { content ->
            when (content) {
                is AdContent.CleverTap -> {
                    content.ad.unitID
                    content.ad.priority
                }
                is AdContent.GamNative -> {}
            }
        }
    }

    // Load GAM NativeCustomFormatAd
    @Suppress("DEPRECATION")
    internal suspend fun loadGoogleMobileAds(context: Context, testDeviceIds: List<String>): NativeCustomFormatAd =
        suspendCancellableCoroutine { continuation ->
            val requestConfiguration =
                RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build()
            // Applied to the global MobileAds configuration on every load, so the latest test
            // device ids take effect.
            MobileAds.setRequestConfiguration(requestConfiguration)

            val gamCustomFormatAdUnitID = gamCustomNativeAdUnitID ?: ""
            val gamCustomFormatId = gamNativeCustomFormatId

            val adLoader = AdLoader.Builder(context, gamCustomFormatAdUnitID)
                .apply {
                    // With a null format id no custom format handler is registered, and the load
                    // can only fail or time out.
                    if (gamCustomFormatId != null) {
                        forCustomFormatAd(
                            gamCustomFormatId,
                            { ad: NativeCustomFormatAd ->
                                currentGamAd = ad
                                // After a timeout cancels the coroutine, a late ad must not resume
                                // it again. The guard allows only the first outcome through.
                                if (continuation.isActive) {
                                    continuation.resume(ad)
                                }
                            }, null
                        )
                    }
                }
                .withAdListener(object : AdListener() {
                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        adError.getCode()
                        adError.getMessage()
                        if (continuation.isActive) {
                            // The error is wrapped in a plain Exception carrying the GAM message
                            // and propagates to processInitialAdLoad.
                            continuation.resumeWithException(Exception("GAM ad failed to load: ${adError.getMessage()}"))
                        }
                    }
                }).build()

            // Nothing to release on cancellation
            continuation.invokeOnCancellation { }

            // The suspension ends when one of the callbacks above fires or when the caller's
            // timeout cancels it.
            adLoader.loadAd(AdManagerAdRequest.Builder().build())
        }

    interface OnAdsExposeListener {
        fun onAdBannersExpose(adBanner: AdContent)
    }

    /**
     * Called on the main thread with the freshly computed list each time the banners are
     * recomputed, including CleverTap-only fallbacks.
     */
    interface OnDisplayAdsListener {
        fun onDisplayAds(adBanners: List<AdContent>)
    }
}

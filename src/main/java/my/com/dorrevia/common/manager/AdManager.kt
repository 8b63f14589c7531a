/*
 * Builds ad unit paths and runs the ad SDK initialization once, reporting the outcome through a
 * callback. The GMS check and the MobileAds.initialize call run on the IO dispatcher. The
 * completion listener posts its result back onto the main-dispatcher scope. The shared
 * isInitialized flag is set only after an adapter reports READY, so later calls return true at
 * once.
 */
package my.com.dorrevia.common.manager

import android.content.Context
import androidx.annotation.VisibleForTesting
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.AdapterStatus
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.push.PushComponentProvider
import my.com.dorrevia.common.util.LogUtils

object AdManager {

    @VisibleForTesting
    internal val coroutineScope =
        CoroutineScope(Dispatchers.Main)

    @VisibleForTesting
    internal var isInitialized = false

    private val handler = CoroutineExceptionHandler { _, exception ->
        LogUtils.e("AdManager exception: ${exception.message}")
    }

    /**
     * Example: with network code N and id "homepage_banner", prod or pre-prod gives
     * "/N/homepage_banner_prod", sandbox or test gives "/N/homepage_banner_sbx", and any other
     * environment gets no suffix.
     */
    fun getAdUnitID(id: String) = "/" + ClientHelper.tngBuildConfig.adNetworkCode + "/${id}" + if (ClientHelper.tngBuildConfig.isProdEnv() || ClientHelper.tngBuildConfig.isPreProdEnv()) {
        "_prod"
    } else if (ClientHelper.tngBuildConfig.isSandboxEnv() || ClientHelper.tngBuildConfig.isTestEnv()) {
        "_sbx"
    } else {
        ""
    }


    fun initializeIfNeeded(context: Context, onInit: (Boolean) -> Unit) {
        // After a successful init, the callback runs right away on the caller's thread.
        if (isInitialized) {
            onInit(true)
            return
        }
        // The handler logs any exception thrown in this block instead of letting it crash the
        // scope.
        coroutineScope.launch(Dispatchers.IO + handler) {
            if (!PushComponentProvider.providerGmsWrapper().isValid()) {
                // device don't support gms
                onInit(false)
                return@launch
            }
            MobileAds.initialize(context) { status ->
                val statusMap = status.adapterStatusMap
                if (statusMap.isEmpty()) {
                    coroutineScope.launch { onInit(false) }
                } else {
                    // One READY adapter is enough to report true; if no adapter is READY, the
                    // result is false.
                    for ((_, adapterStatus) in statusMap) {
                        if (adapterStatus.initializationState == AdapterStatus.State.READY) {
                            coroutineScope.launch { onInit(true) }
                            isInitialized = true
                            return@initialize
                        }
                    }
                    coroutineScope.launch { onInit(false) }
                }
            }
        }
    }
}

/*
 * Starts app security in the main process. It fetches the AppSecurityManager from Hilt, starts it
 * with the client and the app-shield flag, sets up malware scanning, and launches a scan gated on
 * the consent lambda supplied by the caller. Standalone builds defer this whole sequence by five
 * seconds, while other builds run it synchronously inside initialize. Scan results with any hits
 * are tracked and, when requested, raised as a MALWARE_SCAN security event through the same cached
 * manager, which stopAppSecurityManager also uses.
 */
package my.com.dorrevia.app.launcher.initializer

import android.content.Context
import android.os.Handler
import app.malwarescan.PackageVerifier
import dagger.hilt.android.EntryPointAccessors
import my.com.dorrevia.app.launcher.initializer.base.MainProcessOnlyStartUp
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.configcenter.isMainProcess
import my.com.dorrevia.common.security.AppSecurityManagerAccessor
import my.com.dorrevia.common.security.SecurityEventType
import my.com.dorrevia.common.security.SecurityState
import my.com.dorrevia.common.security.malwarescan.IMalwareScanCallBack
import my.com.dorrevia.common.security.malwarescan.MalwareScanTracker
import my.com.dorrevia.common.security.malwarescan.MalwareScanUtils
import my.com.dorrevia.common.security.malwarescan.repository.MalwareScanLocalRepositoryImpl
import my.com.dorrevia.common.security.malwarescan.repository.MalwareScanRemoteRepositoryImpl
import my.com.dorrevia.common.security.shielding.AppSecurityManager
import my.com.dorrevia.common.security.shielding.exceptions.MalwareScanException
import my.com.dorrevia.common.security.shielding.utils.isAppShieldEnabled

class AppSecurityInitializer(
    private val getIsConsented: () -> Boolean
): MainProcessOnlyStartUp() {

    private var appSecurityManager: AppSecurityManager? = null

    /**
     * Synchronized so that the startup runnable and the scan callback look the manager up once and
     * share one cached instance; a null lookup result is not cached and is retried on the next
     * call.
     */
    @Synchronized
    private fun getAppSecurityManager(context: Context): AppSecurityManager? {
        if (appSecurityManager == null) {
            appSecurityManager = EntryPointAccessors.fromApplication(
                context.applicationContext,
                AppSecurityManagerAccessor::class.java
            ).getAppSecurityManager()
        }
        return appSecurityManager
    }

    private fun initPromon(context: Context) {
        MalwareScanUtils.init(
            PackageVerifier(),
            MalwareScanLocalRepositoryImpl(),
            MalwareScanRemoteRepositoryImpl(),
            object : IMalwareScanCallBack {
                override suspend fun getIsConsented(): Boolean {
                    return getIsConsented.invoke()
                }

                // An empty list does nothing; a non-empty one is always tracked, but the security
                // event is sent only when isShowErrorScreen is true.
                override fun onMalwareScanned(malwareList: List<String>, isShowErrorScreen: Boolean) {
                    if (malwareList.isNotEmpty()) {
                        MalwareScanTracker.onMalwareFound(malwareList)
                        if (isShowErrorScreen) {
                            getAppSecurityManager(context)?.sendSecurityEvent(MalwareScanException(), SecurityState(event = SecurityEventType.MALWARE_SCAN, customBodyExamples = malwareList), true)
                        }
                    }
                }
            }
        )
    }

    private fun initializeAppSecurityManager(context: Context) {
        val runnable = Runnable {
            getAppSecurityManager(context)?.start(ClientHelper.getClient(), isAppShieldEnabled())
            initPromon(context)
            MalwareScanUtils.startMalwareScan(context, getIsConsented.invoke())
        }
        // Standalone builds post the runnable 5000 ms later on a Handler tied to the calling
        // thread's looper; otherwise it runs immediately on the calling thread.
        if (ClientHelper.getTngBuildConfig().isStandalone) {
            Handler().postDelayed(runnable, 5000L)
        } else {
            runnable.run()
        }
    }

    override fun initialize(context: Context) {
        initializeAppSecurityManager(context)
    }

    /**
     * Stops the manager only in the main process; if the manager was never fetched, this call
     * fetches it first.
     */
    fun stopAppSecurityManager(context: Context) {
        if (isMainProcess(context)) {
            getAppSecurityManager(context)?.stop(ClientHelper.getClient(), isAppShieldEnabled())
        }
    }
}

/*
 * Lazily builds and caches one DeviceScanConsentManager. It creates a working
 * DeviceScanConsentManagerImpl only when the device-scan switch in UserConsentAmcsCenter is on and
 * release() has not been called, and an EmptyDeviceScanConsentManager otherwise. It registers as a
 * login state listener when constructed, so that logout can clear the released flag. If a release
 * happened, logout also drops the cached instance, and the next get() builds a new one.
 */
package my.com.dorrevia.user.consent

import androidx.annotation.MainThread
import javax.inject.Inject
import javax.inject.Singleton
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.aliservice.amcs.UserConsentAmcsCenter
import my.com.dorrevia.common.security.malwarescan.MalwareScanUtils
import my.com.dorrevia.member.ILoginResult
import my.com.dorrevia.member.LoginStateListener
import my.com.dorrevia.member.LoginStateManager

@Singleton
internal class DeviceScanConsentManagerInstanceHolderImpl @Inject constructor() : DeviceScanConsentManager.InstanceHolder, LoginStateListener {

    init {
        LoginStateManager.addLoginStateListener(this)
    }

    /**
     * Cached result of get(); null until the first call and again after release() or a logout that
     * follows a release.
     */
    private var _instance: DeviceScanConsentManager? = null
    private var _released: Boolean = false

    private fun isConsentedStatusUpdateListener(isConsented: Boolean) {
        if (isConsented) {
            MalwareScanUtils.startMalwareScan(ClientHelper.client.context, true)
        }
    }

    private fun newInstance(): DeviceScanConsentManager {
        if (UserConsentAmcsCenter.deviceScanConsentSwitch.switch && !_released) {
            return DeviceScanConsentManagerImpl().apply {
                // Starts a malware scan with the client context when the manager reports consent;
                // a false value does nothing.
                isConsentedStatusUpdateListener = ::isConsentedStatusUpdateListener
            }
        } else {
            return EmptyDeviceScanConsentManager()
        }
    }
    /**
     * The switch is read only when the cache is empty, so a change after the first get() has no
     * effect until release() clears the cache.
     */
    override fun get(): DeviceScanConsentManager {
        if (_instance == null) {
            _instance = newInstance()
        }
        return _instance!!
    }

    override val autoRemoveWhenLogout: Boolean get() = super<LoginStateListener>.autoRemoveWhenLogout

    @MainThread
    override fun onLogin(userId: String?) {
        super<LoginStateListener>.onLogin(userId)
    }

    /**
     * Resets the flag and, after a release, drops the cached empty instance.
     */
    override fun onLogout(userId: String?) {
        if (_released) {
            _instance = null
        }
        _released = false
    }

    override fun onSaveMemberInfo(result: ILoginResult) {
        super<LoginStateListener>.onSaveMemberInfo(result)
    }

    /**
     * While released, get() caches an EmptyDeviceScanConsentManager; only onLogout lets the real
     * manager be built again.
     */
    override fun release() {
        _instance = null
        _released = true
    }
}

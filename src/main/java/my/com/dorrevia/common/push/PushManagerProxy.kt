/*
 * Singleton facade that forwards every IPushTokenManager call to a manager created lazily on first
 * use. The choice is made once. If the GMS wrapper reports valid, the GMS factory is used.
 * Otherwise the HMS factory is created reflectively. Any exception during the choice falls back to
 * the GMS factory. Device details are sent to EventTrack before the choice.
 */
package my.com.dorrevia.common.push

import android.os.Build
import androidx.annotation.VisibleForTesting
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.hmspush.HmsPushTokenManagerFactory

/**
 * 提供IOC的代理类，保证暴露给业务调用。
 */
object PushManagerProxy : IPushTokenManager {

    /**
     * by lazy runs initManager once, on the first forwarded call, using the default synchronized
     * mode; later calls reuse that manager.
     */
    private val manager: IPushTokenManager by lazy {
        initManager()
    }

    /**
     * just to test
     */
    @VisibleForTesting
    fun initManager(): IPushTokenManager {
        // The try covers the validity check, the tracking event and the reflective creation, so an
        // exception from any of them yields the GMS factory.
        val factory = try {
            val componentProvider = PushComponentProvider
            val gmgEnable = componentProvider.providerGmsWrapper().isValid()
            EventTrack.behaviour("TNGAPP.PUSH.DEVICE_INFO", "PushToken") {
                it["GmgEnable"] = gmgEnable.toString()
                it["Manufacturer"] = Build.MANUFACTURER
                it["Brand"] = Build.BRAND
                it["Model"] = Build.MODEL
                it["Device"] = Build.PRODUCT
            }
            if (gmgEnable) {
                componentProvider.providerGmsPushManagerFactory()
            } else {
                // 通过newInstance创建，失败时由下方catch处理
                LogUtils.d("PushToken on create factory  buildFlavor=" + ClientHelper.getTngBuildConfig().flavor)
                // newInstance needs an accessible no-arg constructor; a failing constructor or a
                // failed cast throws into the catch below.
                HmsPushTokenManagerFactory::class.java.newInstance() as IPushTokenManagerFactory
            }
        } catch (e: Exception) {
            LogUtils.d("PushToken on create manager fail " +e )
            // 如果出异常，也需要使用GMS通道。
            PushComponentProvider.providerGmsPushManagerFactory()
        }
        // providerManager runs outside the try, so an exception here reaches whoever first touches
        // the lazy manager.
        return factory.providerManager()
    }

    override fun isUserBound(): Boolean {
        return manager.isUserBound()
    }

    override fun handlePushTokenChanged(token: String?, type: String) {
        manager.handlePushTokenChanged(token, type)
    }

    override fun onUserLogin(userId: String) {
        manager.onUserLogin(userId)
    }

    override fun onUserLogout(userId: String) {
        manager.onUserLogout(userId)
    }

    override fun tryReportToken() {
        manager.tryReportToken()
    }
}

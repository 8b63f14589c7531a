/*
 * Runs four startup calls in the main process in a fixed order: the device fingerprint SDK, the
 * CDP content loader, the user-info notification, then the in-house library wrapper. It overrides
 * no thread flags, so the base class defaults apply.
 */
package my.com.dorrevia.app.launcher.initializer

import android.content.Context
import my.com.dorrevia.app.launcher.initializer.base.MainProcessOnlyStartUp
import my.com.dorrevia.common.aliservice.cdp.CdpContentLoader
import my.com.dorrevia.common.aliservice.verifier.product.inhouseface.MiriDexWrapper
import my.com.dorrevia.common.configcenter.notifyUserInfo
import my.com.dorrevia.common.devicefingerprint.DeviceFingerprintUtils

/**
 * 主进程启动简单初始化组件集合
 */
class SimpleMainProcessOnlyStartUp : MainProcessOnlyStartUp() {


    override fun initialize(context: Context) {
        DeviceFingerprintUtils.initDeviceFingerprintSdk()
        CdpContentLoader.initCdp(context)
        notifyUserInfo()
        MiriDexWrapper.initInHouseLibrary(context)
    }
}

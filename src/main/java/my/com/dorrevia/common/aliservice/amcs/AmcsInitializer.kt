package my.com.dorrevia.common.aliservice.amcs

import android.content.Context
import com.alipay.plus.android.config.sdk.ConfigCenter
import rpc.TngRpcConfig

/**
 * AMCS 初始化：告诉配置中心本应用的 appId、workspaceId 与缓存位置。
 *
 * Runs once at start in the main process (TngdConfigCenter), after Quake is set up, so the
 * refresh that AMCSConfigCenter.initConfig starts later goes to the same gateway.
 */
class AmcsInitializer private constructor() {

    fun init(context: Context, config: TngRpcConfig) {
        ConfigCenter.getInstance().init(context, config.appId, config.workspaceId)
    }

    companion object {
        private val INSTANCE = AmcsInitializer()

        @JvmStatic
        fun getInstance(): AmcsInitializer = INSTANCE
    }
}

/*
 * Startup step that, when aSAPSwitch is true, builds an ASAP Configuration and passes it with the
 * application to ComponentManager.init. The user id and language are supplied through callbacks,
 * so the login storage and language store are read whenever the library asks, not when the
 * configuration is built. The RPC signer gets the build config's app id and the amcsAuthCode given
 * to the constructor. The init result is only logged.
 */
package my.com.dorrevia.app.launcher.initializer

import android.app.Application
import android.content.Context
import com.alipay.plus.android.asap.ComponentManager
import com.alipay.plus.android.asap.base.common.callback.IntiCallBack
import com.alipay.plus.android.asap.base.common.config.Business
import com.alipay.plus.android.asap.base.common.config.Configuration
import com.alipay.plus.android.asap.base.common.config.IFetchLanguage
import com.alipay.plus.android.asap.base.common.config.IFetchUserId
import com.alipay.plus.android.asap.base.common.config.RPCSignerMode
import my.com.dorrevia.app.launcher.initializer.base.MainProcessOnlyStartUp
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.aliservice.amcs.aSAPSwitch
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.member.ILoginStorage

class AsapInitializer(val app: Application, val amcsAuthCode: String) :
    MainProcessOnlyStartUp() {
    private fun initASAP() {
        /**
         * ASAP config
         */
        val builder = Configuration.Builder()
            .setFetchUserId(object : IFetchUserId {
                // The business argument is ignored, so every Business gets the same account id,
                // read fresh from the login storage on each call.
                override fun fetchUserId(business: Business): String? {
                    return Hummingbird.provide(ILoginStorage::class.java).getAccountId()
                }
            })
            .setFetchLanguage(object : IFetchLanguage {
                override fun fetchLanguageCode(): String? {
                    return TNGLanguageStoreManager.getCurrentLanguage()
                }
            })
            .setDebug(ClientHelper.tngBuildConfig.isDebug)

        // The signer mode takes the build config's appId together with amcsAuthCode. build() runs
        // only after the callbacks and the debug flag are set.
        val configuration = builder.setRpcSingerMode(
            RPCSignerMode.Helper(
                ClientHelper.tngBuildConfig.appId,
                amcsAuthCode
            )
        ).build()

        /**
         * Initialize ASAP component Manager
         */
        ComponentManager.init(app, configuration, object : IntiCallBack {
            override fun onSuccess() {
                LogUtils.d("asap initialized successfully")
            }

            // A failure is only logged at debug level. Nothing here retries, and initialize gets
            // no signal that setup failed.
            override fun onFailure(code: Int, msg: String, cause: Throwable?) {
                LogUtils.d("asap initialized failed with code: $code, msg: $msg")
            }

        })
    }

    /**
     * When aSAPSwitch is false, ComponentManager.init is never called from here.
     */
    override fun initialize(context: Context) {
        if (aSAPSwitch) {
            initASAP()
        }
    }
}

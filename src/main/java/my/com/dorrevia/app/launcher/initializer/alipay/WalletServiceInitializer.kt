/*
 * Registers wallet service classes with WalletServiceManager, then configures the
 * AlipayPlusClientAutoDebit singleton during startup on the main thread. create registers each
 * class given to the constructor, logging and skipping any class whose registration throws. It
 * then sets the environment type, client id and top-up service from the build config.
 */
package my.com.dorrevia.app.launcher.initializer.alipay

import android.content.Context

import com.alipay.iap.android.wallet.acl.WalletServiceManager
import com.alipay.iap.android.wallet.acl.base.BaseService
import com.iap.ac.android.gol.AlipayPlusClientAutoDebit
import com.iap.ac.android.gol.google.service.TopUpService

import my.com.dorrevia.app.launcher.initializer.base.MainThreadStartUp
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.util.LogUtils

class WalletServiceInitializer(
    val topUpService: TopUpService,
    vararg serviceClasses: Class<out BaseService>
) :
    MainThreadStartUp() {
    private val serviceClassesList = serviceClasses

    override fun create(context: Context) {
        try {
            val instance = WalletServiceManager.getInstance()
            // When the manager instance is null, no class is registered, but the auto-debit setup
            // below still runs.
            if (instance != null) {
                for (serviceClass in serviceClassesList) {
                    // This inner try lets one failing class be logged without stopping
                    // registration of the classes after it.
                    try {
                        instance.registerServices(serviceClass)
                    } catch (e: BaseService.NoServiceMetaInfoException) {
                        LogUtils.e(e)
                    } catch (e: BaseService.ServiceRegisterException) {
                        LogUtils.e(e)
                    }
                }
            }
            AlipayPlusClientAutoDebit.getInstance().setEnvType(ClientHelper.getTngBuildConfig().gnEnvType)
            val autoDebitId = ClientHelper.getTngBuildConfig().autoDebitId
            LogUtils.d("audoDebitId $autoDebitId")
            AlipayPlusClientAutoDebit.getInstance().setClientId(autoDebitId)
            AlipayPlusClientAutoDebit.getInstance().setTopUpService(topUpService)
        } catch (e: BaseService.NoServiceMetaInfoException) {
            LogUtils.e(e)
        } catch (e: BaseService.ServiceRegisterException) {
            LogUtils.e(e)
        }
    }
}

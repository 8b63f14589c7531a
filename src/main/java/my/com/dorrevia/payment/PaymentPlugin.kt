/*
 * Connects the payment module to the host client's lifecycle. On init it binds payment interfaces
 * to implementations in the Hummingbird registry. On login it may run a cross-border region push
 * check in the background. On logout it clears local payment caches and logs out two F2F pay
 * clients, which it gets from the Hilt singleton component through LogoutHelperEntryPoint. It also
 * registers two JS bridge handlers by action name.
 */
package my.com.dorrevia.payment

import com.alibaba.griver.core.bridge.GriverBridgeManifest
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.IClient
import my.com.dorrevia.common.IPlugin
import my.com.dorrevia.common.aliservice.amcs.isCrossborderPushEnhancement
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.push.PushManagerProxy
import my.com.dorrevia.kit.pelnevan.PelnevanManager
import my.com.dorrevia.payment.api.IBlueTapNavigator
import my.com.dorrevia.payment.api.IConsolidateBlueTapI18n
import my.com.dorrevia.payment.api.IDncbDecodeProcessor
import my.com.dorrevia.payment.api.IF2FPayClientProcessor
import my.com.dorrevia.payment.api.IMerchantPaymentNavigator
import my.com.dorrevia.payment.api.IPaymentNavigator
import my.com.dorrevia.payment.api.IPaymentProvider
import my.com.dorrevia.payment.api.IPaymentRegionStorage
import my.com.dorrevia.payment.api.IPaymentToken
import my.com.dorrevia.payment.api.IPaymentWearScanExecutorFactory
import my.com.dorrevia.payment.api.IScanNavigator
import my.com.dorrevia.payment.api.common.ICashierResultLanguage
import my.com.dorrevia.payment.api.common.ITopupPayI18n
import my.com.dorrevia.payment.api.common.ITpaFailureHandler
import my.com.dorrevia.payment.api.tpa.IPaySuccessRepository
import my.com.dorrevia.payment.api.tpa.f2f.F2FPayClientImpl
import my.com.dorrevia.payment.bridge.ApplyAuthCodeBridge
import my.com.dorrevia.payment.bridge.BScanCBridge
import my.com.dorrevia.payment.common.PaymentRegionStorage
import my.com.dorrevia.payment.common.PaymentTokenRepository
import my.com.dorrevia.payment.common.PaymentGnRegionViewModel
import my.com.dorrevia.payment.common.TopupPayI18n
import my.com.dorrevia.payment.common.repository.CashierResultLanguage
import my.com.dorrevia.payment.consolidated.ConsolidateBlueTapI18n
import my.com.dorrevia.payment.consolidated.data.ConsolidatedLocalDataSource
import my.com.dorrevia.payment.duitnow.cb.decode.DncbDecodeProcessor
import my.com.dorrevia.payment.navigator.BlueTapNavigator
import my.com.dorrevia.payment.navigator.MerchantPaymentNavigator
import my.com.dorrevia.payment.navigator.PaymentNavigator
import my.com.dorrevia.payment.navigator.PaymentProvider
import my.com.dorrevia.payment.scan.router.ScanNavigation
import my.com.dorrevia.payment.subsidy.f2f.F2FSubsidyPayClientImpl
import my.com.dorrevia.payment.tpa.data.PaySuccessRepository
import my.com.dorrevia.payment.tpa.f2f.F2FPayClientProcessorImpl
import my.com.dorrevia.payment.tpa.storage.AutoApplyVoucherSp
import my.com.dorrevia.payment.tpa.utils.TpaFailureHandler
import my.com.dorrevia.payment.wear.viewmodel.PaymentWearScanViewModelFactory

/**
 * Holds no fields, so every effect goes through the registries, scopes and helpers it calls.
 */
class PaymentPlugin : IPlugin {

    /**
     * Run this before any code looks up these interfaces from Hummingbird, because nothing is
     * bound until this call.
     */
    override fun init(client: IClient) {
        // The chain works because each register call returns the registry. Ten bindings pass only
        // a class to registerPrototype. Five pass an instance to registerSingleton, and those
        // instances are built right here during init.
        Hummingbird.registerPrototype(ITopupPayI18n::class.java, TopupPayI18n::class.java)
            .registerPrototype(IPaymentToken::class.java, PaymentTokenRepository::class.java)
            .registerPrototype(IPaymentNavigator::class.java, PaymentNavigator::class.java)
            .registerPrototype(IPaymentProvider::class.java, PaymentProvider::class.java)
            .registerPrototype(IMerchantPaymentNavigator::class.java,MerchantPaymentNavigator::class.java)
            .registerPrototype(IDncbDecodeProcessor::class.java, DncbDecodeProcessor::class.java)
            .registerPrototype(IPaySuccessRepository::class.java, PaySuccessRepository::class.java)
            .registerPrototype(ICashierResultLanguage::class.java, CashierResultLanguage::class.java)
            .registerPrototype(ITpaFailureHandler::class.java, TpaFailureHandler::class.java)
            .registerSingleton(IF2FPayClientProcessor::class.java, F2FPayClientProcessorImpl())
            .registerPrototype(
                IPaymentWearScanExecutorFactory::class.java,
                PaymentWearScanViewModelFactory::class.java
            )
            .registerSingleton(
                IPaymentRegionStorage::class.java,PaymentRegionStorage()
            )
            .registerSingleton(
                IBlueTapNavigator::class.java,BlueTapNavigator()
            )
            .registerSingleton(
                IScanNavigator::class.java,ScanNavigation()
            )
            .registerSingleton(
                IConsolidateBlueTapI18n::class.java,ConsolidateBlueTapI18n()
            )
    }

    /**
     * The default IPlugin behaviour runs first. The push work then runs on a coroutine, so it does
     * not hold up login.
     */
    override fun onLogin(userId: String?) {
        super.onLogin(userId)
        // Launched on Dispatchers.IO in the client-wide scope, so the work is not tied to any
        // screen and the delay suspends only this coroutine.
        ClientHelper.clientScope.launch(Dispatchers.IO) {
            // The flag is read inside the coroutine, so when it is off the coroutine ends at once
            // and does nothing.
            if (!isCrossborderPushEnhancement) return@launch
            // The wait is a single fixed 3000 ms. Binding is not checked again, so detection runs
            // afterwards whether or not the user got bound.
            if (!PushManagerProxy.isUserBound()) {
                //推送用户尚未绑定，先等一下
                delay(3000)
            }
            // A new view model is constructed just for this call, without a ViewModelProvider, so
            // no screen owns it.
            PaymentGnRegionViewModel().detectACCountryPush(true)
        }


    }

    /**
     * Local caches are cleared before the two clients are fetched and logged out.
     */
    override fun onLogout(userId: String?) {

        // Clears cached auto-apply voucher data so it does not carry over into the next login.
        AutoApplyVoucherSp().clearAutoApplyVoucherCache()
        ConsolidatedLocalDataSource().clear()
        // Resolves the entry point from the application-level Hilt component, using the
        // application context held by ClientHelper.
        val point = EntryPointAccessors.fromApplication(
            ClientHelper.getClient().context,
            LogoutHelperEntryPoint::class.java
        )
        // The subsidy client is logged out before the main F2F client.
        point.provideESubsidyClient().logout()
        point.provideClient().logout()

    }

    /**
     * Lets code outside Hilt injection pull both F2F clients out of SingletonComponent; Hilt
     * generates the implementation of this interface.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface LogoutHelperEntryPoint {
        @Singleton
        fun provideClient(): F2FPayClientImpl

        @Singleton
        fun provideESubsidyClient(): F2FSubsidyPayClientImpl
    }

    /**
     * Each manifest maps one bridge class to the JS action names it answers. A call to
     * tngdShowBScanC reaches BScanCBridge.
     */
    override fun registerJSBridge() {
        PelnevanManager.registerBridges(
            GriverBridgeManifest(BScanCBridge::class.java, listOf("tngdShowBScanC"))
        )
        // A second, separate registration sends applyAuthCode calls to ApplyAuthCodeBridge.
        PelnevanManager.registerBridges(
            GriverBridgeManifest(ApplyAuthCodeBridge::class.java, listOf("applyAuthCode"))
        )
    }
}

package my.com.dorrevia.ewallet

import android.app.Activity
import android.os.Bundle
import com.torlador.networksdk.NetworkSdkInit
import com.torlador.networksdk.apisix.ApiSixChain
import my.com.dorrevia.NearMePlugin
import my.com.dorrevia.app.launcher.initializer.AppSecurityInitializer
import my.com.dorrevia.app.launcher.initializer.AsapInitializer
import my.com.dorrevia.app.launcher.initializer.CaptchaInitializer
import my.com.dorrevia.app.launcher.initializer.ClevertapInitializer
import my.com.dorrevia.app.launcher.initializer.DeeplinkInitializer
import my.com.dorrevia.app.launcher.initializer.LibUiConfigInitializer
import my.com.dorrevia.app.launcher.initializer.NtpTimeProviderInitializer
import my.com.dorrevia.app.launcher.initializer.SimpleMainProcessOnlyStartUp
import my.com.dorrevia.app.launcher.initializer.SimpleMainThreadStartUp
import my.com.dorrevia.app.launcher.initializer.StartUpInitializer
import my.com.dorrevia.app.launcher.initializer.UpdateWidgetExecutorInitializer
import my.com.dorrevia.app.launcher.initializer.alipay.JSBridgeInitializer
import my.com.dorrevia.app.launcher.initializer.alipay.WalletServiceInitializer
import my.com.dorrevia.common.ActivityObserver
import my.com.dorrevia.common.internal.initRpc
import my.com.dorrevia.common.internal.networksdk.DefaultConvertorImpl
import my.com.dorrevia.common.internal.networksdk.captcha.CaptchaHandler
import my.com.dorrevia.common.internal.networksdk.common.CheckNetworkConnectionImpl
import my.com.dorrevia.common.internal.networksdk.rest.interceptor.CheckNetworkResultInterceptor
import my.com.dorrevia.common.internal.networksdk.rest.interceptor.PollingRestInterceptor
import my.com.dorrevia.common.internal.networksdk.rest.interceptor.SpmLogInterceptor
import my.com.dorrevia.common.internal.networksdk.rest.interceptor.UapRestInterceptor
import my.com.dorrevia.payment.acl.CodeServiceProvider
import my.com.dorrevia.payment.acl.DeeplinkServiceProvider
import my.com.dorrevia.payment.acl.MemberServiceProvider
import my.com.dorrevia.payment.acl.OAuthServiceProvider
import my.com.dorrevia.payment.acl.PaymentServiceProvider
import my.com.dorrevia.ewallet.alipay.onlinepayment.LogInterceptor
import my.com.dorrevia.ewallet.alipay.onlinepayment.QRCodeDispatcher
import my.com.dorrevia.ewallet.alipay.onlinepayment.QRCodeInfo
import my.com.dorrevia.ewallet.alipay.onlinepayment.QRCodeInfoHandler
import my.com.dorrevia.ewallet.alipay.onlinepayment.QRCodeInfoParser
import my.com.dorrevia.ewallet.api.interceptor.InterceptorChain
import my.com.dorrevia.ewallet.api.interceptor.LBSInterceptor
import my.com.dorrevia.ewallet.api.interceptor.RiskInterceptor
import my.com.dorrevia.ewallet.initializer.TngdActivityManagerInitializer
import my.com.dorrevia.ewallet.router.HomeMicroApp
import my.com.dorrevia.ewallet.router.ImplFilterInterceptor
import my.com.dorrevia.funding.FundingPlugin
import my.com.dorrevia.home.HomePlugin
import my.com.dorrevia.member.LoginStateManager
import my.com.dorrevia.merchant.MerchantPlugin
import my.com.dorrevia.payment.PaymentPlugin
import my.com.dorrevia.payment.acl.TopUpServiceImpl
import my.com.dorrevia.search.SearchPlugin
import my.com.dorrevia.transportation.common.TransportationPlugin
import my.com.dorrevia.update.IUpdateFacade
import my.com.dorrevia.update.UpdateFacadeProvider
import my.com.dorrevia.user.UserPlugin
import my.com.dorrevia.user.consent.DeviceScanConsentManager
import my.com.dorrevia.user.consent.DeviceScanConsentManagerInstanceHolderImpl

/**
 * Starts the app once App has set its instance (HiltApp.onCreate): the settings and the RPC stack
 * (StartUpInitializer, which runs TngdConfigCenter.init), the plugins, the network SDK, then the
 * startups.
 */
internal object AppStarter {

    private val deviceScanConsent: DeviceScanConsentManager.InstanceHolder by lazy {
        DeviceScanConsentManagerInstanceHolderImpl()
    }

    fun start(app: App) {
        val configCenter = EwalletConfigCenter(app)
        val client = EwalletClient(
            app,
            mutableListOf(
                UserPlugin(), FundingPlugin(), PaymentPlugin(), HomePlugin(),
                TransportationPlugin(), MerchantPlugin(), SearchPlugin(), NearMePlugin()
            )
        )
        // Settings, security guard, tracking, Quake RPC and AMCS come first: the plugins and the
        // startups read them through ClientHelper.
        val startup = StartUpInitializer.init(client, configCenter)
        // The app's RPC, OpMp and REST proxy clients, which the screens' services call through.
        initRpc(client)
        // The legacy OP channel (ApiManager) hands each request to these: RiskInterceptor sends it
        // and passes the answers of services under security verification to SecurityProcessHelp.
        InterceptorChain.getInstance().addInterceptor(0, LBSInterceptor()).addInterceptor(1, RiskInterceptor())
        // The qr route (QRCodeMicroApp) hands a scanned online-payment address to QRCodeDispatcher:
        // logged, its code parsed and decoded by the gateway, whose link the handler opens.
        QRCodeDispatcher.getInstance().apply {
            addInterceptor(LogInterceptor())
            registerParser(QRCodeInfo::class.java, QRCodeInfoParser())
            registerHandler(QRCodeInfo::class.java, QRCodeInfoHandler())
        }
        // Fills Hummingbird with each plugin's services, which the startups look up.
        client.plugins.forEach { it.init(client) }
        // Each plugin is a LoginStateListener (IPlugin): it hears logins and logouts once started.
        client.plugins.forEach(LoginStateManager::addLoginStateListener)
        initNetworkSdk(client, configCenter)
        // The update popup (remote config app_update_popup) checks each screen as it is created
        // and resumed, the two events its targets name.
        client.registerActivityObserver(object : ActivityObserver {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                UpdateFacadeProvider.getFacade().checkUpdate(activity, IUpdateFacade.LIFECYCLE_CREATE)
            }

            override fun onActivityResumed(activity: Activity) {
                UpdateFacadeProvider.getFacade().checkUpdate(activity, IUpdateFacade.LIFECYCLE_RESUME)
            }
        })
        val tngBuildConfig = configCenter.tngBuildConfig
        val amcsAuthCode = configCenter.getTngdEnv(app).amcsAuthCode
        startup
            // The top activity is known before any screen or check needs it.
            .addStartup(TngdActivityManagerInitializer())
            // The build-expiry check reads NTP time.
            .addStartup(NtpTimeProviderInitializer())
            .addStartup(LibUiConfigInitializer())
            .addStartup(AppSecurityInitializer { deviceScanConsent.get().isConsented() })
            .addStartup(CaptchaInitializer())
            .addStartup(ClevertapInitializer())
            .addStartup(AsapInitializer(app, amcsAuthCode))
            .addStartup(DeeplinkInitializer(HomeMicroApp(), ImplFilterInterceptor()))
            // Registers the common bridges and then each plugin's.
            .addStartup(JSBridgeInitializer(app, tngBuildConfig, amcsAuthCode))
            .addStartup(
                WalletServiceInitializer(
                    TopUpServiceImpl(),
                    CodeServiceProvider::class.java,
                    DeeplinkServiceProvider::class.java,
                    MemberServiceProvider::class.java,
                    OAuthServiceProvider::class.java,
                    PaymentServiceProvider::class.java
                )
            )
            // Reports the logged-in user, so after the user plugin's storage is registered.
            .addStartup(SimpleMainProcessOnlyStartUp())
            .addStartup(SimpleMainThreadStartUp())
            .addStartup(UpdateWidgetExecutorInitializer())
            .build(app)
            .start()
            .await()
    }

    /**
     * The REST stack: connectivity check and JSON convertor, and the ApiSix host with the app's
     * interceptors (result check, SPM log, polling, UAP verification) and captcha handler.
     */
    private fun initNetworkSdk(client: EwalletClient, configCenter: EwalletConfigCenter) {
        val tngBuildConfig = configCenter.tngBuildConfig
        NetworkSdkInit.initSdk(
            tngBuildConfig.isDebug, CheckNetworkConnectionImpl(), DefaultConvertorImpl(), tngBuildConfig.env
        )
        ApiSixChain.initApiSix(
            configCenter.apiSixHost,
            configCenter.apiSixSecretKey,
            captchaHandler = CaptchaHandler(client),
            uapInterceptor = UapRestInterceptor(),
            pollingInterceptor = PollingRestInterceptor(),
            resultChecker = CheckNetworkResultInterceptor(),
            loggingInterceptor = SpmLogInterceptor()
        )
    }
}

/*
 * Sets up the app's shared services at startup and offers helpers for environment info, app
 * version, process checks and user reporting. init first stores the client and build configuration
 * in ClientHelper. It then starts security, Firebase, logging, event tracking, Quake and user
 * observation, fed by the same TngRpcConfig. In the main process only, init also registers an
 * environment info collector and initializes AMCS. notifyUserInfo is separate from init and pushes
 * the logged-in account to Firebase, the user trail and a cold start event.
 */
package my.com.dorrevia.common.configcenter

import android.app.Application
import android.content.Context
import android.os.Build
import android.os.LocaleList
import androidx.annotation.VisibleForTesting
import com.alibaba.wireless.security.open.SecException
import com.alibaba.wireless.security.open.SecurityGuardManager
import com.alibaba.wireless.security.open.initialize.IInitializeComponent
import com.alipay.iap.android.common.rpcintegration.EnvironmentInfo
import com.alipay.iap.android.common.rpcintegration.EnvironmentInfoHost
import com.alipay.iap.android.common.utils.MiscUtils
import my.com.dorrevia.common.aliservice.amcs.AmcsInitializer
import rpc.TngRpcConfig
import java.util.Locale
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.IClient
import my.com.dorrevia.common.aliservice.ApSecuritySdkWrapper
import my.com.dorrevia.common.aliservice.UserInfoManagerWrapper
import my.com.dorrevia.common.aliservice.amcs.isStartupMaintenanceImproveContingency
import my.com.dorrevia.common.aliservice.aplog.IAPLogWrapper
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.FireBaseLogEventProvider
import my.com.dorrevia.common.aliservice.quake.QuakeEnhancementSolution
import my.com.dorrevia.common.aliservice.quake.QuakeWrapper
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.lifecycle.AppLifecycleTracker
import my.com.dorrevia.common.maintenance.MaintenanceUtil
import my.com.dorrevia.common.util.AppPreSetInfoHelper
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.member.ILoginStorage

/**
 * TNG 配置初始化
 */
fun init(context: Application, client: IClient, tngBuildConfig: TngBuildConfig, tngrpcConfig: TngRpcConfig) {
    //初始化ClientHelper
    ClientHelper.initConfig(client, tngBuildConfig)
    // 获取安全组件
    initSecurityGuard(context)
    //设置firebase
    FireBaseLogEventProvider.initAboutFireBase(context)
    // tlog初始化
    IAPLogWrapper.init(context)
    //打点和网络数据跟踪
    EventTrack.init(context, tngrpcConfig, AppPreSetInfoHelper.getAppStoreChannel(context))
    // Quake and the user change observer take their values from the same tngrpcConfig that was
    // passed to EventTrack above.
    QuakeWrapper.initQuake(context, tngrpcConfig)
    UserInfoManagerWrapper.initUserChangeObserver(tngrpcConfig.userObserverId.toValidString())
    initEnvironmentInfoAndAmcsAtMainProcess(context, tngrpcConfig)
    QuakeEnhancementSolution.applyQuakeEnhancementConfig()
    AppPreSetInfoHelper.tryPersistPreSetInfo(context)
    // 初始化异常上报
    EventTrack.initExceptionReport()
    ClientHelper.initializeCommon()
    QuakeWrapper.initNetworkTrackerEnhancement()
    // Maintenance configs are initialized here only when isStartupMaintenanceImproveContingency is
    // false.
    if (!isStartupMaintenanceImproveContingency) {
        MaintenanceUtil.initializeMaintenanceConfigs()
    }
    AppLifecycleTracker.initialize(context)
}

@VisibleForTesting
fun getBaseEnvironmentInfo(context: Context): EnvironmentInfo {
    val info = EnvironmentInfo()
    info.terminalType = "APP"
    info.osType = "android"
    info.osVersion = Build.VERSION.RELEASE
    info.appVersion = getAppVersion(context)
    info.appId = "YOUR_APP_ID"
    // On API 24 and above with a non-empty LocaleList, the first user-preferred locale is used;
    // otherwise the JVM default locale is used.
    val locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N &&
        !LocaleList.getDefault().isEmpty
    ) {
        LocaleList.getDefault()[0]
    } else {
        Locale.getDefault()
    }
    // Joins language and country with a hyphen, e.g. language en and country MY give en-MY; a null
    // locale falls back to the literal en_US.
    info.locale = if (locale == null) "en_US" else locale.language + "-" + locale.country
    return info
}
fun getAppVersion(context: Context): String {
    return try {
        val packageInfo = context.packageManager.getPackageInfo(
            context.packageName, 0
        )
        // A null versionName yields an empty string, as does any exception, which is logged first.
        packageInfo.versionName ?: ""
    } catch (e: Exception) {
        IAPLogWrapper.e("TngdConfigCenter", "getAppVersion exception", e)
        return ""
    }
}
fun isMainProcess(context: Context): Boolean{
    return MiscUtils.isMainProcess(context)
}

fun initEnvironmentInfoAndAmcsAtMainProcess(context: Application, config: TngRpcConfig) {
    // Other processes register neither the collector nor AMCS.
    if(isMainProcess(context = context)){
        // The lambda runs on each collection, so every call builds a fresh EnvironmentInfo and
        // reads the current result token.
        EnvironmentInfoHost.setEnvironmentInfoCollector { // dynamic provider
            getBaseEnvironmentInfo(context).apply {
                tokenId = ApSecuritySdkWrapper.getResultToken(context)
            }
        }
        AmcsInitializer.getInstance().init(context, config)
    }
}

/**
 * 初始化SecurityGuard组件
 */
fun initSecurityGuard(context: Context) {
    try {
        val initializer = SecurityGuardManager.getInitializer()
        // The listener is registered before initializeAsync starts; both callbacks only log the
        // outcome.
        initializer.registerInitFinishListener(
            object : IInitializeComponent.IInitFinishListener {
                override fun onError() {
                    LogUtils.d("securityGuardManager init error")
                }

                override fun onSuccess() {
                    LogUtils.d(" securityGuardManager init success")
                }
            }
        )
        initializer.initializeAsync(context)
    } catch (e: SecException) {
        LogUtils.e(
            Exception("errorCode " + e.errorCode + " errorMessage " + e.message), true
        )
    }
}

/**
 * Does nothing when the user is not logged in; otherwise the account id from ILoginStorage goes to
 * Firebase, to the user trail login notice and to a COLD_START_USERID event under key userId.
 */
fun notifyUserInfo() {
    val provider = provider(ILoginStorage::class.java)
    // 用户登录状态
    if (provider.isLogin()) {
        // fire base log id
        FireBaseLogEventProvider.setUserId(provider.getAccountId())
        // user trail
        UserInfoManagerWrapper.loginNotify(provider.getLoginId(), provider.getAccountId(), provider.getSessionId())
        EventTrack.behaviour(
            "COLD_START_USERID",
            "TPA_USERID"
        ) { it["userId"] = provider.getAccountId() }
    }
}

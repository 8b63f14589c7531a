package com.alipay.iapminiprogram.griverh5ng

import android.content.Context
import android.content.Intent
import android.os.Build
import android.webkit.WebView

import androidx.annotation.Keep
import androidx.core.app.ActivityOptionsCompat

import com.alibaba.griver.h5ng.R
import com.alipay.iapminiprogram.griverh5ng.activity.PelnevanH5NavigationActivity
import com.alipay.iapminiprogram.griverh5ng.api.PelnevanH5NGWebContainerSetting
import com.alipay.iapminiprogram.griverh5ng.api.log.PelnevanH5NGWebContainerEventListener
import com.alipay.iapminiprogram.griverh5ng.api.log.PelnevanH5NGWebContainerLogger
import com.alipay.iapminiprogram.griverh5ng.api.log.PelnevanH5NGWebContainerPerformanceListener
import com.alipay.iapminiprogram.griverh5ng.api.manifest.PelnevanH5NGWebContainerCacheManager
import com.alipay.iapminiprogram.griverh5ng.api.navigation.PelnevanH5NGWebContainerApp
import com.alipay.iapminiprogram.griverh5ng.api.navigation.PelnevanH5NGWebContainerAppType
import com.alipay.iapminiprogram.griverh5ng.api.navigation.PelnevanH5NGWebContainerContext
import com.alipay.iapminiprogram.griverh5ng.render.H5WebContainerContextManager
import com.alipay.iapminiprogram.griverh5ng.utils.HttpUtils
import com.alipay.iapminiprogram.griverh5ng.utils.ProcessUtils
import com.alipay.miniprogram.common.MiniProgramEnv
import com.alipay.miniprogram.common.MiniProgramFetch
import com.alipay.miniprogram.common.cache.MiniProgramManifestCacheManager
import com.alipay.miniprogram.common.jsapimanager.model.MiniProgramManifestConfigs
import com.alipay.miniprogram.common.utils.CommonLogger

import java.util.Collections

/**
 * 用于小程序生态 H5 容器的入口类。
 * An entry class for mini program-like H5 container.
 */
@Keep
class PelnevanH5NGWebContainer {
    companion object {
        // 全局的 Logger 接口
        // The global Logger interface
        var pelnevanH5NGWebContainerLogger:PelnevanH5NGWebContainerLogger? = null

        // 标记是否已经初始化
        // To see if it's already initialized
        private var alreadyInitialized = false

        // 全局的性能监控
        // For performance monitoring
        val  globalH5NGWebContainerPerformanceListeners = Collections.synchronizedList(mutableListOf<PelnevanH5NGWebContainerPerformanceListener>())
        /**
         * The list is synchronized, so listeners may be added from any thread. Duplicates are not
         * filtered out.
         */
        fun addPerformanceMonitor(listener: PelnevanH5NGWebContainerPerformanceListener) {
            globalH5NGWebContainerPerformanceListeners.add(listener)
        }

        // Dependencies
        // 全局建议初始化一次
        // HttpCacheManager
        var pelnevanHttpCacheManager = PelnevanH5NGWebContainerCacheManager()
        private fun initCacheManager(applicationContext: Context) {
            // Supplies the preloaded manifest configs
            MiniProgramManifestCacheManager.init(applicationContext) {
                // The preload data is cast directly, so anything other than
                // MiniProgramManifestConfigs fails with a ClassCastException when this supplier
                // runs.
                MiniProgramFetch.getPreloadList().getData() as MiniProgramManifestConfigs
            }
        }

        // 修补 webview 路径
        // Fixup webview path
        private fun setWebViewPath() {
            // Only non-main processes get a suffix; the main process keeps the default WebView
            // data directory.
            if (ProcessUtils.isMainProcess().not()) {
                // WebView.setDataDirectorySuffix exists from API 28 only, and must be called
                // before any WebView is created in the process.
                if (Build.VERSION.SDK_INT >= 28) {
                    val processName = ProcessUtils.getProcessName()
                    if (ProcessUtils.isTinyProcess()) WebView.setDataDirectorySuffix(processName)
                }
            }
        }

        /**
         * 初始化。
         * Initialize.
         * @param context: Activity or Application context
         */
        fun init(context: Context) {
            // Only the first call does any work; later calls return at once. The flag is a plain
            // field, so two threads calling at the same time may both pass this check.
            if (alreadyInitialized == false) {
                alreadyInitialized = true

                // The application context is stored instead of the passed one, so a caller passing
                // an Activity does not have it kept alive by these globals.
                MiniProgramEnv.setApplication(context.applicationContext)
                ProcessUtils.setAppContext(context.applicationContext)
                CommonLogger.init(context)
                initCacheManager(context.applicationContext)
                // Runs last, after ProcessUtils has its context, since the process checks inside
                // it rely on that.
                setWebViewPath()
            }

        }

        /**
         * @param context: Activity or Application context
         * @param url: 支持 HTTP(S) url，支持 appId，或支持 h5offline url。
         * @param customParameters: 允许页面通过 getCustomParameters() 获取参数。数据需要支持通过 putString 或 putSerializable 序列化。
         * @param pelnevanH5NGWebContainerSetting: 外部可以自行构造 setting，来控制本次行为是使用默认的标题栏、使用导航栏等。
         * @param eventListener: 外部可以通过此回调，来监听 onStart、onResume 等等
         */
        /**
         * @param context: Activity or Application context
         * @param url: HTTP(S) url, appId, or h5offline url.
         * @param customParameters: Allows the web page to get the value by the function of getCustomParameters. The data should be serializable through putString or putSerializable.
         * @param pelnevanH5NGWebContainerSetting: The user can customize the setting to control whether to use default UI.
         * @param eventListener: Listening to the events (e.g., onStart and onResume)
         */
        fun open(context:Context,
                 url:String,
                 customParameters:Map<String, Any?>?,
                 pelnevanH5NGWebContainerSetting:PelnevanH5NGWebContainerSetting?,
                 eventListener:PelnevanH5NGWebContainerEventListener?) {

            // Ensures the container is initialized even if the caller never called init; it does
            // nothing after the first time.
            init(context)

            // Construct the context
            val containerContext  = PelnevanH5NGWebContainerContext(
                    PelnevanH5NGWebContainerApp(url),
                    context,
                    pelnevanH5NGWebContainerSetting ?: PelnevanH5NGWebContainerSetting(),
                    customParameters,
                    eventListener
            )

            // An online page whose URL is not HTTP(S) is dropped silently: no activity starts and
            // no listener is told.
            if(containerContext.containerApp.appType == PelnevanH5NGWebContainerAppType.H5Online &&
                    HttpUtils.isHttpUrl(containerContext.containerApp.originUrl) == false)
                return

            // The context object is kept in a manager and only its key goes into the Intent,
            // because the listener and setting cannot be passed as extras.
            val contextKey = H5WebContainerContextManager.keyBuild()
            val intent = Intent(context, PelnevanH5NavigationActivity::class.java)

            H5WebContainerContextManager.put(contextKey, containerContext)
            intent.putExtra(
                    "KEY",
                    contextKey)

            // Needed because the context may be an Application context, which cannot start an
            // activity without a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            var activityOptionsCompat = ActivityOptionsCompat.makeCustomAnimation(context, R.anim.pelnevan_h5_ng_app_open_enter_right_in, R.anim.pelnevan_h5_ng_app_open_exit_left_out)
            context.startActivity(intent, activityOptionsCompat.toBundle())
        }

        fun openAppId(context:Context,
                      appId:String,
                      customParameters:Map<String, Any?>?,
                      pelnevanH5NGWebContainerSetting:PelnevanH5NGWebContainerSetting?,
                      eventListener:PelnevanH5NGWebContainerEventListener?){
            // The appId is inserted into the URL as given, without encoding.
            open(context, "mini://platform/startapp?_ariver_appid=$appId", customParameters, pelnevanH5NGWebContainerSetting, eventListener)
        }
    }


}

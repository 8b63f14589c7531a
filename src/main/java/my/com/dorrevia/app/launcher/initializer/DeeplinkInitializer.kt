/*
 * Registers the injected default micro app and filter interceptor with URIDispatcherImp for
 * tngdwallet/client/dl during main-process startup. It declares false for create-on-main-thread
 * and true for wait-on-main-thread.
 */
package my.com.dorrevia.app.launcher.initializer

import android.content.Context
import my.com.dorrevia.app.launcher.initializer.base.MainProcessOnlyStartUp
import my.com.dorrevia.common.router.IFilterDeepLinkInterceptor
import my.com.dorrevia.common.router.URIDispatcherImp
import my.com.dorrevia.ewallet.router.BaseMicroAppImp

/**
 * 初始化deeplink dispatcher
 * @param defaultMicroApp 默认MicroApp
 * @param filterInterceptor 过滤器
 */
class DeeplinkInitializer(
    val defaultMicroApp: BaseMicroAppImp,
    val filterInterceptor: IFilterDeepLinkInterceptor
) : MainProcessOnlyStartUp() {

    override fun callCreateOnMainThread(): Boolean {
        return false
    }

    override fun waitOnMainThread(): Boolean {
        return true
    }

    override fun initialize(context: Context) {
        initDefaultMicroApp(defaultMicroApp, filterInterceptor)
    }

    /**
     * 初始化默认的MicroApp
     * @param defaultMicroApp 默认MicroApp
     */
    private fun initDefaultMicroApp(defaultMicroApp: BaseMicroAppImp, filterInterceptor: IFilterDeepLinkInterceptor) {
        // NearMePlugin registers the same three strings on NearMeURIDispatcher, so each dispatcher
        // holds its own handler for them.
        URIDispatcherImp.registerURIHandler("tngdwallet", "client", "dl", defaultMicroApp, filterInterceptor)
    }
}

/*
 * The companion object Dispatcher implements IURIDispatcher by handing both overloads straight to
 * URIDispatcherImp, so callers reach the app's router through DeeplinkDispatcher without creating
 * an instance.
 */
package my.com.dorrevia.common.aliservice.link

import android.app.Activity
import my.com.dorrevia.common.router.URIDispatcherImp

/**
 * 分发 tngdwallet://client/dl/... 链接到对应的 MicroApp。
 */
class DeeplinkDispatcher {

    companion object Dispatcher : IURIDispatcher {
        override fun dispatchURI(activity: Activity?, uriString: String): Boolean =
            URIDispatcherImp.dispatchURI(activity, uriString)

        override fun dispatchURI(uriString: String): Boolean = URIDispatcherImp.dispatchURI(uriString)
    }
}

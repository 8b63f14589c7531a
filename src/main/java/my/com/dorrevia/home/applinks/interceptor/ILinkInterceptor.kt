/*
 * Defines a link interceptor, which returns true to claim a URI, and two chain interfaces: one
 * exposes the shared launcher, the other adds interceptors and processes a URI.
 */
package my.com.dorrevia.home.applinks.interceptor

import android.app.Activity
import android.net.Uri
import my.com.dorrevia.home.applinks.ILinkLauncher

interface ILinkInterceptor {
    fun intercept(uri: Uri, activity: Activity?, chain: Chain): Boolean

    interface Chain {
        val linkLauncher: ILinkLauncher
    }

    interface ProcessChain : Chain {
        fun add(iLinkInterceptor: ILinkInterceptor): ProcessChain

        fun process(uri: Uri, activity: Activity?)
    }
}

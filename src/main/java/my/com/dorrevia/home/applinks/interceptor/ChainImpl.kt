/*
 * Runs link interceptors in the order they were added and stops at the first one that claims the
 * URI. add returns the chain so calls can be chained, and process passes the chain itself so every
 * interceptor can reach the shared launcher.
 */
package my.com.dorrevia.home.applinks.interceptor

import android.app.Activity
import android.net.Uri
import my.com.dorrevia.home.applinks.ILinkLauncher
import my.com.dorrevia.home.applinks.LinkLauncherImpl

internal class ChainImpl(
    override val linkLauncher: ILinkLauncher = LinkLauncherImpl(),
) : ILinkInterceptor.ProcessChain {
    private val list: MutableList<ILinkInterceptor> = mutableListOf()

    override fun add(iLinkInterceptor: ILinkInterceptor): ILinkInterceptor.ProcessChain {
        list.add(iLinkInterceptor)
        return this
    }

    override fun process(uri: Uri, activity: Activity?) {
        if (list.isNotEmpty()) {
            for (iLinkInterceptor in list) {
                // A URI that no interceptor claims is dropped with no further action.
                if (iLinkInterceptor.intercept(uri, activity, this)) {
                    break
                }
            }
        }
    }
}

/*
 * Registers F2F completion handlers that take a Boolean: a default handler set up with an
 * Application, and a one-time override handler that can be cleared.
 */
package my.com.dorrevia.payment.api

import android.app.Activity
import android.app.Application
import my.com.dorrevia.common.component.ISingleton

interface IF2FPayClientProcessor : ISingleton {

    fun initDefaultHandler(activity: Activity, f2fDoneHandler: ((Boolean) -> Unit), app: Application)

    fun setOneTimeOverrideHandler(activity: Activity, f2fDoneHandler: (Boolean) -> Unit)
    fun clearOverrideHandler()
}

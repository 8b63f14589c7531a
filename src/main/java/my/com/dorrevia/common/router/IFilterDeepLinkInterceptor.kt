/*
 * Narrows IFilterInterceptor for deep links by redeclaring shouldIntercept over the activity,
 * intent filters, init params and URL.
 */
package my.com.dorrevia.common.router

import android.app.Activity
import com.sellania.android.product.microapp.api.IFilterInterceptor

interface IFilterDeepLinkInterceptor : IFilterInterceptor {
    override fun shouldIntercept(
        activity: Activity?,
        intentFilters: MutableList<String>,
        initParams: MutableMap<String, String>,
        url: String
    ): Boolean
}

package my.com.dorrevia.common.router

import android.app.Activity
import com.sellania.android.product.microapp.api.IFilterInterceptor

/**
 * Redeclares shouldIntercept with its parameter types fixed for deep-link filters.
 */
interface IFilterDeepLinkInterceptor : IFilterInterceptor {
    override fun shouldIntercept(
        activity: Activity?,
        intentFilters: List<*>,
        initParams: Map<String, String>,
        url: String
    ): Boolean
}

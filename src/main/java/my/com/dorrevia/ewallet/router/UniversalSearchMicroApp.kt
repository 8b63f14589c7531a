/*
 * Turns a universal search route into a call on the search navigator, which it fetches from the
 * Hilt singleton graph because a micro app is not injected.
 */
package my.com.dorrevia.ewallet.router

import android.app.Activity
import android.os.Bundle
import com.sellania.android.product.microapp.api.BaseMicroApp
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.TopActivityProvider
import my.com.dorrevia.plugin_search.api.ISearchNavigation

/**
 * Routes universal search deeplinks to the search page; the query parameters (searchType, query)
 * go along in the page's bundle.
 */
class UniversalSearchMicroApp : BaseMicroApp() {

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface SearchNavigationEntryPoint {
        fun getSearchNavigator(): ISearchNavigation
    }

    override fun launch(activity: Activity?, pathList: List<String>, map: Map<String, String>) {
        // Falls back from the given activity to the top activity, then to the application context,
        // so launch still proceeds when activity is null.
        val context = activity ?: TopActivityProvider.get().topActivity ?: ClientHelper.getClient().context
        val bundle = Bundle().apply {
            // Each query parameter becomes a String extra under its own key.
            map.forEach {
                putString(it.key, it.value)
            }
        }
        EntryPointAccessors.fromApplication(ClientHelper.getClient().context, SearchNavigationEntryPoint::class.java)
            .getSearchNavigator()
            .navigateToSearchPage(context, bundle)
    }
}

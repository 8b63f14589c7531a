package my.com.dorrevia.deeplink

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.sellania.android.product.microapp.api.MicroApp
import my.com.dorrevia.near_me.di.NearMeNavigator

/**
 * The NearMe micro app used when a tngdnm link names no known app: it opens the NearMe screen with
 * the link's first path segment as "page" and its query parameters in "bundle".
 */
class DefaultMicroApp(private val context: Context) : MicroApp {

    override fun launch(activity: Activity?, paths: List<String>, query: Map<String, String>) {
        val params = Bundle().apply { query.forEach { (key, value) -> putString(key, value) } }
        val bundle = Bundle().apply {
            putString("page", paths.firstOrNull())
            putBundle("bundle", params)
        }
        NearMeNavigator().navigateToNearMe(activity ?: context, bundle)
    }

    override fun getUniqueID(): String = "NearMe"

    override fun getKeywords(): Set<String> = emptySet()
}

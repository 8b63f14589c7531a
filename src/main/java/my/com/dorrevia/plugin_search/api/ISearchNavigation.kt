/*
 * Contract for opening the search page from a Context, with an optional Bundle of extras.
 */
package my.com.dorrevia.plugin_search.api

import android.content.Context
import android.os.Bundle

/**
 * Navigate to SearchPage
 */
interface ISearchNavigation {
    companion object {
        const val EXTRA_BUNDLE = "bundle"
    }

    fun navigateToSearchPage(context: Context, bundle: Bundle? = null)
}

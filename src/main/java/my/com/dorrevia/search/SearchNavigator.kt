/*
 * Starts SearchActivity for ISearchNavigation callers. The bundle is attached only when one is
 * given.
 */
package my.com.dorrevia.search

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import javax.inject.Inject
import my.com.dorrevia.plugin_search.api.ISearchNavigation

/**
 * Opens the universal search page; the bundle (search type, initial query) goes along under
 * ISearchNavigation.EXTRA_BUNDLE.
 */
class SearchNavigator @Inject constructor() : ISearchNavigation {

    override fun navigateToSearchPage(context: Context, bundle: Bundle?) {
        val intent = Intent(context, SearchActivity::class.java)
        if (bundle != null) {
            intent.putExtra(ISearchNavigation.EXTRA_BUNDLE, bundle)
        }
        // Starting an activity from a non-activity context, such as the application, needs
        // FLAG_ACTIVITY_NEW_TASK. From an activity, the page joins the caller's task.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}

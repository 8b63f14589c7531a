/*
 * Reads the optional bundle passed under ISearchNavigation.EXTRA_BUNDLE and takes the search type
 * and initial query from it. It records a page view, then hands both, with the activity's view
 * model, to the Compose SearchContent. Deeplinks chosen in the UI go to the injected
 * DeeplinkNavigation.
 */
package my.com.dorrevia.search

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import my.com.dorrevia.plugin_search.api.ISearchNavigation
import my.com.dorrevia.search.common.navigation.DeeplinkNavigation
import my.com.dorrevia.search.ui.home.SearchContent

/**
 * 全局搜索: the universal search page (services, merchants, vouchers, rewards). The bundle may carry
 * the search type (MAIN or GO_REWARDS) and a query to search at once.
 */
@AndroidEntryPoint
class SearchActivity : Hilt_SearchActivity() {

    companion object {
        const val EXTRA_SEARCH_TYPE = "searchType"
        const val EXTRA_QUERY = "query"
    }

    @Inject
    lateinit var deeplinkNavigation: DeeplinkNavigation

    private val viewModel: SearchViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = intent.getBundleExtra(ISearchNavigation.EXTRA_BUNDLE)
        // The type is matched by exact enum name. A missing bundle, a missing key or an unknown
        // name (for example "main" in lower case) all fall back to SearchType.MAIN.
        val searchType = SearchType.entries.firstOrNull { it.name == bundle?.getString(EXTRA_SEARCH_TYPE) }
            ?: SearchType.MAIN
        // A missing bundle or query gives the empty string.
        val query = bundle?.getString(EXTRA_QUERY).orEmpty()
        UniversalSearchPageTracker.onPageView(searchType)
        setContent {
            SearchContent(
                searchType = searchType,
                initialQuery = query,
                viewModel = viewModel,
                onDeeplink = { link -> deeplinkNavigation.dispatchDeeplink(link.type, link.url) },
            )
        }
    }
}

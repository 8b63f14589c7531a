/*
 * Exposes only the search-bar placeholder to ISearchI18nProvider users, delegating to SearchI18n.
 */
package my.com.dorrevia.search.common.multilingual

import my.com.dorrevia.plugin_search.api.ISearchI18nProvider

class SearchI18nProvider : ISearchI18nProvider {
    override fun navigationInputPlaceholder(): String {
        return SearchI18n.navigationInputPlaceholder()
    }
}

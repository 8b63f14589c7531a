package my.com.dorrevia.plugin_search.api

import my.com.dorrevia.common.component.ISingleton

/**
 * i18n resources provider, all property directly or indirectly visible by View
 * should get from here instead of resource path, to support i18n
 */
interface ISearchI18nProvider : ISingleton {
    /**
     * This is the hint text shown in the search input.
     */
    fun navigationInputPlaceholder(): String
}

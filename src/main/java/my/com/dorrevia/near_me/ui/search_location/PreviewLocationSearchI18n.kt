/*
 * Implements ILocationSearchI18n with fixed English strings and no lookup, and is internal to this
 * module; no method depends on any state.
 */
package my.com.dorrevia.near_me.ui.search_location

internal class PreviewLocationSearchI18n : ILocationSearchI18n {
    override fun searchBarHint(): String {
        return "Search for location"
    }

    override fun entryDefault(): String {
        return "Your location"
    }

    /**
     * Returns a dotted key-style string as it is, as recentSearch and trendingTitle also do, so
     * those titles show the raw text.
     */
    override fun currentLocation(): String {
        return "search.location.metadata.currentLocation.title"
    }

    override fun recentSearch(): String {
        return "search.location.metadata.recentSearch.title"
    }

    override fun trendingTitle(): String {
        return "search.location.metadata.trending.title"
    }

    override fun resultEmptyTitle(): String {
        return "This area is not supported yet"
    }

    override fun resultEmptyMessage(): String {
        return "We are working on adding more content and improving your user experience for this area."
    }

    /**
     * Wraps the query unchanged in curly quotes, so an input of cafe yields No search result for
     * “cafe”.
     */
    override fun noResultFor(queryStr: String): String {
        return "No search result for “$queryStr”"
    }

    override fun resultFor(queryStr: String): String {
        return "Search result for “$queryStr”"
    }

    override fun changeLocationErrorToast(): String {
        return "Failed to load location, try again"
    }

    override fun errorTitle(): String {
        return "Something went wrong..."
    }

    /**
     * The embedded newline splits the message across two lines.
     */
    override fun errorMessage(): String {
        return "Something unexpected has occurred. \nPlease try again."
    }

    override fun tryAgain(): String {
        return "Try again"
    }

}

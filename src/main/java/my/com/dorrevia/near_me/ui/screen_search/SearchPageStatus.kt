package my.com.dorrevia.near_me.ui.screen_search

// Search page status
enum class SearchPageStatus {
    /**
     * The search page begins in INIT before any input.
     */
    INIT,
    /**
     * SUGGESTED is the state between INIT and RESULT.
     */
    SUGGESTED,
    RESULT
}

package my.com.dorrevia.uikit_v2.loading.indicator.domain.model

/**
 * State of the load-more footer shown while paging.
 */
enum class LazyLoadingState {
    DEFAULT,

    LOADING,

    END,

    FAILED,

    // load more is nothing
    NOTHING
}

package my.com.dorrevia.near_me.ui.screen_explore

/**
 * Define explore home onEvent
 *
 * @property sendOneTimeEvent Send explore event.
 */
data class OnExploreEvent (
    val sendOneTimeEvent: (ExploreOneTimeEvent) -> Unit = {}
)

/*
 * The two directions ScrollCollector records so each fires only once per run.
 */
package my.com.dorrevia.near_me.ui.screen_explore

enum class ScrollDirection {
    Up,
    Down
}

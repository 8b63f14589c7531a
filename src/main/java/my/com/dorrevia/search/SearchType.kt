/*
 * Search scenes, each tied to a scene id passed to recent-search cache calls.
 */
package my.com.dorrevia.search

import kotlinx.serialization.Serializable

@Serializable
enum class SearchType(
    val sceneId: String,
) {
    MAIN("ewallet_home_page"),
    GO_REWARDS("ewallet_go_reward");
}

/*
 * Tile entry of the recommend response, carrying a nullable mpId.
 */
package my.com.dorrevia.home.task

class RecommendedTile {
    var mpId: String? = null
}

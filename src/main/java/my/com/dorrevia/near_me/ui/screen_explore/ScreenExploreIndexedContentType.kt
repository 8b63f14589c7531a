/*
 * Gives null as the content type for every index; an index outside items throws.
 */
package my.com.dorrevia.near_me.ui.screen_explore

class ScreenExploreIndexedContentType(
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? =
        when (items[index]) {
            else -> null
        }
}

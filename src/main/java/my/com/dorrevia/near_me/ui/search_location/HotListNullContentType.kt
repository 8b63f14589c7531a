/*
 * Content-type function that returns null for every item it gets.
 */
package my.com.dorrevia.near_me.ui.search_location

private object HotListNullContentType : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}

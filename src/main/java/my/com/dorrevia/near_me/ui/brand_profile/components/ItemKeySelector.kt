/*
 * Returns key of items[index]; an index outside items throws IndexOutOfBoundsException.
 */
package my.com.dorrevia.near_me.ui.brand_profile.components

class ItemKeySelector(private val key: (Any?) -> Any?, private val items: List<Any?>) :
    ((Int) -> Any?) {
    override fun invoke(index: Int): Any? = key(items[index])
}

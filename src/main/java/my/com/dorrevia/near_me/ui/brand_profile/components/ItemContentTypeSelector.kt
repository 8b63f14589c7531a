/*
 * Returns contentType of items[index]; an index outside items throws IndexOutOfBoundsException.
 */
package my.com.dorrevia.near_me.ui.brand_profile.components

class ItemContentTypeSelector(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) :
    ((Int) -> Any?) {
    override fun invoke(index: Int): Any? = contentType(items[index])
}

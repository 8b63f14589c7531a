/*
 * Function object that reads the list item at an index and then returns null for it.
 */
package my.com.dorrevia.merchant.near_me.review.ui

class ItemsIndexedNullLambda(private val items: List<Any>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}

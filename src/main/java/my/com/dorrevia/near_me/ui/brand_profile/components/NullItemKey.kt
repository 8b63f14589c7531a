/*
 * Key function that ignores its item and always returns null.
 */
package my.com.dorrevia.near_me.ui.brand_profile.components

object NullItemKey : (Any?) -> Nothing? {
    override operator fun invoke(item: Any?): Nothing? {
        return null
    }
}

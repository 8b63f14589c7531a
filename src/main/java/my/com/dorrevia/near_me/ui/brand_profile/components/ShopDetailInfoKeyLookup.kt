package my.com.dorrevia.near_me.ui.brand_profile.components

// Maps a list index to the key of the item at that index.
class ShopDetailInfoKeyLookup(
    private val key: Function1<Any?, Any?>,
    private val items: List<Any?>
) : Function1<Any?, Any?> {
    operator fun invoke(index: Int) = key(items[index])
    /**
     * The index arrives boxed; a non-Number argument throws ClassCastException, and an index
     * outside items throws IndexOutOfBoundsException.
     */
    override operator fun invoke(index: Any?): Any? = invoke((index as Number).toInt())
}

package my.com.dorrevia.near_me.ui.brand_profile.components

// Maps a list index to the content type of the item at that index.
class ShopDetailInfoContentTypeLookup(
    private val contentType: Function1<Any?, Any?>,
    private val items: List<Any?>
) : Function1<Any?, Any?> {
    operator fun invoke(index: Int) = contentType(items[index])
    /**
     * Same boxed-index unwrapping as the key lookup; each call reads items at that index, so the
     * list must cover every requested index.
     */
    override operator fun invoke(index: Any?): Any? = invoke((index as Number).toInt())
}

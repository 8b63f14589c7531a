package my.com.dorrevia.near_me.ui.brand_profile.components

// Key selector that yields no key for any item.
object ShopDetailInfoNullKey : Function1<Any?, Void?> {
    /**
     * Returning null for every item leaves each row without a key, so rows are identified by
     * position.
     */
    override fun invoke(item: Any?): Void? {
        return null
    }
}

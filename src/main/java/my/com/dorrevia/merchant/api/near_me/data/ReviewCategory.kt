package my.com.dorrevia.merchant.api.near_me.data

enum class ReviewCategory(val value: String) {
    PHOTO("Photo"),
    VIDEO("Video"),
    TEXT("Text");

    companion object {
        /**
         * Keyed by the exact, case-sensitive display value, so "photo" misses and falls back to
         * TEXT.
         */
        private val map = values().associateBy(ReviewCategory::value)
        /**
         * get the [ReviewCategory] by given string
         * @param type data type as string
         * @return data type as [ReviewCategory], [TEXT] represent default value
         */
        fun getTypeByString(type: String) = map.getOrDefault(type, TEXT)
    }
}

package my.com.dorrevia.merchant.api.near_me.data

enum class ReviewType(val value: String) {
    PAID("PaidReview"),
    MERCHANT("MerchantReview"),
    GOOGLE("GoogleReview");

    companion object {
        /**
         * Lookup is case-sensitive; any unknown string maps to MERCHANT.
         */
        private val map = values().associateBy(ReviewType::value)

        /**
         * GOOGLE gets an empty prefix, so a prefixed id is just the raw id.
         */
        fun ReviewType.getTypeAsPrefix() = when (this) {
            PAID -> "PR"
            MERCHANT -> "MR"
            else -> ""
        }

        /**
         * get the [ReviewType] by given string
         * @param type data type as string
         * @return data type as [ReviewType], [MERCHANT] represent default value
         */
        fun getTypeByString(type: String) = map.getOrDefault(type, MERCHANT)

        /**
         * Safe on null receivers; null returns false.
         */
        fun ReviewType?.isGoogleReview() = this == GOOGLE
    }
}

package my.com.dorrevia.near_me.domain

/**
 * Voucher state for UI
 */
data class VoucherShowState(
    val id: String,
    val brandId: String? = null,
    val imageUrl: String,
    val description: String,
    val price: String,
    val originalPrice: String? = null,
    val discount: String? = null
)

/*
 * Immutable value for one voucher offer; only id, logo, title, description and price lack
 * defaults, so callers must supply them.
 */
package my.com.dorrevia.near_me.ui.brand_profile

data class Voucher(
    val id: String,
    val logo: String,
    val title: String,
    val description: String,
    val tags: List<String> = emptyList(),
    val price: String,
    val originPrice: String? = null,
    val discount: String? = null,
    val active: Boolean = false,
    val outStock: Boolean = false
)

/*
 * Carries a store's display values, all as ready-made strings with no defaults, so every field
 * must be given.
 */
package my.com.dorrevia.near_me.domain.voucher_to_buy

import javax.annotation.concurrent.Immutable

@Immutable
data class StoreInfoState(
    val storeName: String,
    val storeOpenTime: String,
    val storeCloseTime: String,
    val storeDistance: String,
    val storePoint: String,
    val storeImgUrl: String,
    val storeOutletNumber: String,
)

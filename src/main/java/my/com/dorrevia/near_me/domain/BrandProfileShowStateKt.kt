/*
 * Maps a BrandProfileItemInfo to a BrandProfileShowState.
 */
@file:JvmName("BrandProfileShowStateKt")

package my.com.dorrevia.near_me.domain

import my.com.dorrevia.near_me.ui.screen_search.data.dto.BrandProfileItemInfo

fun BrandProfileItemInfo.toBrandProfileShowState(): BrandProfileShowState {
    // A null name gives an empty label instead of the class default; only the first photo is kept,
    // else empty.
    return BrandProfileShowState(
        label = brandProfileName ?: "",
        id = brandProfileId,
        imageUrl = brandPhotos?.firstOrNull() ?: "",
    )
}

/*
 * Declares banner operations: a suspending query whose result may be null, and a synchronous
 * promo-list filter controlled by a flag.
 */
package my.com.dorrevia.home.ui.banner.di

import model.BannerResponse
import my.com.dorrevia.home.repository.BannerRequest
import my.com.dorrevia.home.repository.BannerResult

interface IBannerApi {

    suspend fun queryBanner(request: BannerRequest): BannerResult?

    fun filterList(promoList: List<BannerResponse.PromoItem>, filterList: Boolean): List<BannerResponse.PromoItem>
}

/*
 * Result of a banner query, holding its promotion items or null.
 */
package my.com.dorrevia.home.repository

import my.com.dorrevia.common.internal.opmpaasexpress.OpMpResult

import model.BannerResponse

class BannerResult : OpMpResult() {
    var promoList: List<BannerResponse.PromoItem>? = null
}

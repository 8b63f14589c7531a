/*
 * Holds process-wide DAOs for four local stores covering shops, discovery reviews, review
 * interactions and impressions, each opened through its own factory with the given context. initDb
 * must run before any DAO field is read, because a lateinit field throws until it has been
 * assigned. Later calls do nothing once the guard flag is set.
 */
package my.com.dorrevia.merchant.common.data

import android.content.Context

import androidx.annotation.VisibleForTesting

import my.com.dorrevia.merchant.near_me.review.data.source.local.MerchantDiscoveryDao
import my.com.dorrevia.merchant.near_me.review.data.source.local.MerchantDiscoveryDbFactory
import my.com.dorrevia.merchant.near_me.shops.data.source.local.entity.MerchantShopDao
import my.com.dorrevia.merchant.near_me.shops.data.source.local.entity.MerchantShopDbFactory
import my.com.dorrevia.merchant.near_me.statistic.impression.data.source.local.MerchantImpressionDao
import my.com.dorrevia.merchant.near_me.statistic.impression.data.source.local.MerchantImpressionDbFactory
import my.com.dorrevia.merchant.near_me.statistic.interaction.data.source.local.MerchantReviewInteractionDao
import my.com.dorrevia.merchant.near_me.statistic.interaction.data.source.local.MerchantReviewInteractionDbFactory

object MerchantDbManager {

    /**
     * Set only after all four DAOs are assigned, so an exception partway through leaves it false
     * and the next call reopens every store; setting it back to false makes initDb run again.
     */
    @VisibleForTesting
    var isInit = false

    lateinit var merchantShopDb: MerchantShopDao
    lateinit var merchantDiscoveryDb: MerchantDiscoveryDao
    /**
     * Despite its name, this field holds the review interaction DAO.
     */
    lateinit var merchantLikeShareDb : MerchantReviewInteractionDao
    lateinit var merchantImpressionDb: MerchantImpressionDao

    /**
     * 初始化数据库
     */
    fun initDb(context: Context) {
        //防止多次调用
        if (!isInit) {
            merchantShopDb =
                MerchantShopDbFactory().init(context)
                    .shopDao()
            merchantDiscoveryDb =
                MerchantDiscoveryDbFactory().init(context)
                    .discoveryDao()
            merchantLikeShareDb =
                MerchantReviewInteractionDbFactory().init(context)
                    .interactionDao()
            merchantImpressionDb =
                MerchantImpressionDbFactory().init(context)
                    .impressionShareDao()
            isInit = true
        }
    }
}

/*
 * Declares the callbacks a home-page widget section receives: widget state changes, reward query
 * results in new and old forms, corner-mark updates for four separate product entries, and
 * language changes. It also returns the views used by the onboarding coach marks. Each query has a
 * paired success and failure method, and a failure carries only a nullable error code.
 */
package my.com.dorrevia.home.control

import android.view.View
import my.com.dorrevia.common.cashback.model.rpc.RewardsPointQueryResult
import my.com.dorrevia.common.cashback.model.rpc.RewardsQueryResult
import my.com.dorrevia.home.viewmodel.HomepageWidgetState
import my.com.dorrevia.ewallet.ui.home.bean.CdpCornerMark

interface IBig3Manager {
    /**
     * 首页 widget 状态更新回调
     */
    fun onHomepageWidgetStateChanged(state: HomepageWidgetState)

    /**
     * 中奖结果查询成功回调
     */
    fun onQueryRewardsSuccess(result: RewardsPointQueryResult)

    /**
     * 中奖结果查询失败回调
     */
    fun onQueryRewardsFailed(errorCode: String?)

    /**
     * GrowMoney 爆款的CdpCornerMark更新回调
     */
    fun setGrowMoneyCornerMark(cdpCornerMark: CdpCornerMark)

    /**
     * eShop 爆款的CdpCornerMark更新回调
     */
    fun setEshopCornerMark(cdpCornerMark: CdpCornerMark)

    /**
     * Budi95 爆款的CdpCornerMark更新回调
     */
    fun setBudi95CornerMark(cdpCornerMark: CdpCornerMark)

    /**
     * Rewards 爆款的CdpCornerMark更新回调
     */
    fun setRewardsCornerMark(cdpCornerMark: CdpCornerMark)

    /**
     * 旧版中奖结果查询成功回调
     */
    fun oldOnQueryRewardsSuccess(result: RewardsQueryResult)

    /**
     * 旧版中奖结果查询失败回调
     */
    fun oldOnQueryRewardsFailed(errorCode: String?)

    /**
     * 多语言更改回调
     */
    fun onI18nChanged()

    /**
     * 提供新手引导所需的 View
     */
    fun provideCoachMarkViews(): Array<View>

}

package my.com.dorrevia.near_me.domain.myvoucher

import my.com.dorrevia.plugin_base.mvi.model.OneTimeEvent

/**
 * My Voucher 页面一次性事件定义
 * 包含导航请求
 */
sealed class MyVoucherOneTimeEvent : OneTimeEvent {
    
    /**
     * 请求导航到 My Reward 页面
     */
    data object NavigateToMyReward : MyVoucherOneTimeEvent()
    
    /**
     * 请求导航到券详情页
     * @param voucherId 券定义 ID
     * @param voucherCodeId 券码 ID
     * @param defaultExpand 是否默认展开（默认 true）
     */
    data class NavigateToVoucherDetail(
        val voucherId: String,
        val voucherCodeId: String,
        val defaultExpand: Boolean = true
    ) : MyVoucherOneTimeEvent()
    
    /**
     * 请求导航到探索券页面
     */
    data object NavigateToExploreVoucher : MyVoucherOneTimeEvent()
}

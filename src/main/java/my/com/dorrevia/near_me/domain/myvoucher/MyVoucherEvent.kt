package my.com.dorrevia.near_me.domain.myvoucher

import my.com.dorrevia.near_me.domain.order_detail.OrderDetailVoucherInfoState
import my.com.dorrevia.plugin_base.mvi.model.UiEvent
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PaginationState

/**
 * My Voucher 页面用户事件定义
 * 包含标签切换、列表刷新、加载更多、滚动至顶部、跳转详情
 */
sealed class MyVoucherEvent : UiEvent {
    
    /**
     * 标签切换
     * @param index 目标 Tab 索引
     */
    data class OnTabSelected(val index: Int) : MyVoucherEvent()
    
    /**
     * 刷新列表
     * @param isFirstTime 是否是第一次进入
     * @param type 券类型
     */
    data class GetVoucherListRefresh(
        val isFirstTime: Boolean,
        val type: VoucherType
    ) : MyVoucherEvent()

    /**
     * 分页加载更多
     * @param type 券类型
     */
    data class GetVoucherListLoadMore(val type: VoucherType) : MyVoucherEvent()

    /**
     * 券列表数据回调
     * @param dataList 券列表数据
     * @param state 分页状态
     * @param type 券类型
     */
    data class OnVoucherListDataBack(
        val dataList: List<OrderDetailVoucherInfoState>,
        val state: PaginationState,
        val type: VoucherType,
    ) : MyVoucherEvent()

    /**
     * 滚动至顶部完成回调
     * @param type 券类型
     */
    data class ScrollToTopHandled(val type: VoucherType) : MyVoucherEvent()
    
    /**
     * 跳转到券详情
     * @param type 券类型
     * @param position 当前券列表中的位置
     */
    data class GoToVoucherDetail(
        val type: VoucherType,
        val position: Int
    ) : MyVoucherEvent()
}

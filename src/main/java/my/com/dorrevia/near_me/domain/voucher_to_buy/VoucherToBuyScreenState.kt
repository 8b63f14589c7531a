package my.com.dorrevia.near_me.domain.voucher_to_buy

import javax.annotation.concurrent.Immutable
import my.com.dorrevia.merchant.api.near_me.data.shop.ShopDetail
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PaginationState

/**
 * voucher_to_buy 界面状态
 * @param isError Boolean 是否显示异常状态
 * @param isLoading Boolean 是否加载
 * @param isRedeemActionLoading Boolean
 * @param isSuccess Boolean 是否成功
 * @param isEnable Boolean Voucher button是否可用
 * @param headImgList List<String> Voucher 的轮播图URL列表
 * @param voucherInfoState VoucherInfoState voucher信息
 * @param storeInfoState ShopDetail 门店信息
 * @param showStoreSection Boolean 是否显示门店部分
 * @param isShowHitLimit Boolean 是否超出购买限制
 * @param voucherDescription String Voucher 介绍
 * @param voucherTerms String Voucher Terms
 * @param voucherHowToUse String Voucher how to use
 * @param voucherFAQUrl String Voucher FAQ URL
 * @param itemExpand Boolean Voucher terms element展开
 * @param showExpandAnimal Boolean
 * @param buyButtonEnable Boolean
 * @param storeListSize Int 获取门店列表数量
 * @param storeList List<ShopDetail> 门店列表
 * @param paginationState PaginationState
 * @param voucherId String
 * @param brandId String
 * @param firstPageSearchAfter String
 */
@Immutable
data class VoucherToBuyScreenState(
    val isError: Boolean = false,
    val isLoading: Boolean = true,
    val isRedeemActionLoading: Boolean = false,
    val isSuccess: Boolean = false,
    val isEnable: Boolean = false,
    val headImgList: List<String> = listOf(),
    val voucherInfoState: VoucherInfoState = VoucherInfoState(),
    val storeInfoState: ShopDetail = ShopDetail(),
    val showStoreSection: Boolean = true,
    val isShowHitLimit: Boolean = false,
    val voucherDescription: String = "",
    val voucherTerms: String = "",
    val voucherHowToUse: String = "",
    val voucherFAQUrl: String = "",
    val itemExpand: Boolean = true,
    val showExpandAnimal: Boolean = true,
    val buyButtonEnable: Boolean = false,
    val storeListSize: Int = 0,
    val storeList: List<ShopDetail> = listOf(),
    val paginationState: PaginationState = PaginationState.OnRefreshing(true),
    val voucherId: String = "",
    val brandId: String = "",
    val firstPageSearchAfter: String = "",
)

/*
 * Declares the gift-card remote operations, each bound through its OperationType string to a named
 * remote operation. P2pGiftingRepository obtains an implementation from RpcTaskProxy and calls
 * these methods inside withContext, since they return results directly instead of suspending. Each
 * method takes one request object and returns one result object.
 */
package my.com.dorrevia.funding.gifting.data

import com.alipay.mobile.framework.service.annotation.OperationType
import my.com.dorrevia.common.internal.rpccore.RpcResult
import my.com.dorrevia.common.internal.rpccore.RpcTask
import my.com.dorrevia.funding.transfers.model.ApCommonRecentContactRequest
import my.com.dorrevia.funding.transfers.model.ApCommonRecentContactResult

interface P2pGiftingRpcTask : RpcTask {
    @OperationType("ap.tngdwallet.promotion.gift.card.main.catalogue.list")
    fun getMainCategories(request: GiftMainCategoryRequest): GiftMainCategoryResult

    @OperationType("ap.tngdwallet.promotion.gift.card.sub.catalogue.list")
    fun getSubCategories(request: GiftSubCategoryRequest): GiftSubCategoryResult

    @OperationType("ap.tngdwallet.promotion.gift.card.theme.metadata")
    fun getGiftThemeCategories(request: GiftThemeRequest): GiftThemeResult

    @OperationType("ap.tngdwallet.promotion.gift.card.create")
    fun createOrder(request: GiftCreateOrderRequest): GiftCreateOrderResult

    /**
     * The repository sets a polling processor on this request before calling.
     */
    @OperationType("ap.tngdwallet.promotion.gift.card.detail")
    fun detailQuery(request: GiftDetailQueryRequest): GiftDetailQueryResult

    /**
     * Shares request and result types with the transfers model package.
     */
    @OperationType("ap.tngdwallet.promotion.gift.card.transfer.recent.list")
    fun recentContactList(
        request: ApCommonRecentContactRequest
    ): ApCommonRecentContactResult

    @OperationType("ap.tngdwallet.promotion.gift.card.mylist")
    fun getGiftHistoryList(request: GiftHistoryListRequest): GiftHistoryListResult

    /**
     * Its result is typed as the base RpcResult.
     */
    @OperationType("ap.tngdwallet.promotion.gift.card.read")
    fun updateGiftReadState(request: UpdateGiftReadStateRequest): RpcResult
}

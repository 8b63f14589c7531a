/*
 * Declares the auto-reload remote operations as one RpcTask interface. Each method is tied by
 * @OperationType to an operation name from the companion and marked @SignCheck. Each method takes
 * one request object and returns its typed result directly. The operations fetch, configure,
 * create, edit and switch auto-reload, list cashier cards, and remove cards in three separate
 * ways.
 */
package my.com.dorrevia.funding.reload.autoreload.rpc

import com.alipay.mobile.framework.service.annotation.OperationType
import com.alipay.mobile.framework.service.annotation.SignCheck
import my.com.dorrevia.common.internal.mpaascore.MpResult
import my.com.dorrevia.common.internal.rpccore.RpcResult
import my.com.dorrevia.common.internal.rpccore.RpcTask
import my.com.dorrevia.funding.rpc.model.CashierCardListRequest
import my.com.dorrevia.funding.rpc.model.CashierCardListResult

interface AutoReloadRPC : RpcTask {

    @SignCheck
    @OperationType(GET_AUTO_RELOAD)
    fun getAutoReloadData(request: GetAutoReloadRequest): GetAutoReloadResult

    @SignCheck
    @OperationType(WALLET_AUTORELOAD_DELETE)
    fun removeAutoReloadCard(request: DeleteAutoReloadCardRequest): MpResult

    /**
     * Unlike the other two card-removal operations, which return MpResult, this one returns the
     * general RpcResult.
     */
    @SignCheck
    @OperationType(CASHIER_DELETE_CARD_REQUEST)
    fun rpcDeleteCard(request: APlusDeleteCardRequest):
        RpcResult

    @SignCheck
    @OperationType(CASHIER_CARD_LIST_REQUEST)
    fun getAutoReloadCardList(request: CashierCardListRequest):
        CashierCardListResult

    /**
     * The session travels inside the request object, which copies it into its inherited sessionId.
     */
    @SignCheck
    @OperationType(CUSTOMER_CARD_REMOVE)
    fun removeBoundCard(request: AblDeleteCardRequest):
        MpResult

    @SignCheck
    @OperationType(GET_AUTO_RELOAD_CONFIG)
    fun getAutoReloadConfig(request: GetAutoReloadConfigRequest):
        GetAutoReloadConfigResult

    @SignCheck
    @OperationType(SWITCH_AUTO_RELOAD)
    fun switchAutoReload(request: GetSwitchAutoReloadRequest):
        GetSwithAutoReloadResult

    @SignCheck
    @OperationType(CREATE_AUTO_RELOAD)
    fun createAutoReload(request: CreateAutoReloadRequest):
        CreateAutoReloadResult

    @SignCheck
    @OperationType(EDIT_AUTO_RELOAD)
    fun editAutoReload(request: EditAutoReloadRequest):
        EditAutoReloadResult

    /**
     * Six of these names share an autoreload path under two different prefixes. The cashier
     * card-list and delete operations use a separate mobilewallet prefix.
     */
    companion object {
        private const val SWITCH_AUTO_RELOAD = "com.abl.wallet.autoreload.switch"
        private const val WALLET_AUTORELOAD_DELETE = "com.torlador.wallet.autoreload.delete"
        private const val GET_AUTO_RELOAD = "com.abl.wallet.autoreload.get"
        private const val GET_AUTO_RELOAD_CONFIG = "com.abl.wallet.autoreload.config"
        private const val CREATE_AUTO_RELOAD =
            "com.abl.wallet.autoreload.create"
        private const val EDIT_AUTO_RELOAD = "com.abl.wallet.autoreload.edit"
        private const val CASHIER_CARD_LIST_REQUEST = "ap.mobilewallet.cashier.card.list"
        private const val CUSTOMER_CARD_REMOVE = "com.abl.wallet.customer.card.remove"
        private const val CASHIER_DELETE_CARD_REQUEST = "ap.mobilewallet.cashier.delete.card"
    }
}

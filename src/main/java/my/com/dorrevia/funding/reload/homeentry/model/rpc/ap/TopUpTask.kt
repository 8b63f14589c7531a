/*
 * Declares the reload RPC calls: each method sends its request object under the operation name in
 * its @OperationType annotation and returns the typed result. Seven of the nine methods also carry
 * @SignCheck; card ownership setting and the two reload-pin calls do not. Both pay methods return
 * CashierRpcResult, the result type TopUpPayVerifyProcessor inspects for a risk challenge. The pay
 * query call's outcome is described by the state strings in TopUpTaskKt.
 */
package my.com.dorrevia.funding.reload.homeentry.model.rpc.ap

import com.alipay.mobile.framework.service.annotation.OperationType
import com.alipay.mobile.framework.service.annotation.SignCheck
import my.com.dorrevia.common.internal.rpccore.CashierRpcResult
import my.com.dorrevia.common.internal.rpccore.RpcResult
import my.com.dorrevia.common.internal.rpccore.RpcTask
import my.com.dorrevia.funding.reload.autoreload.rpc.APlusDeleteCardRequest
import my.com.dorrevia.funding.reload.softpin.rpc.ReloadPinConsultRequest
import my.com.dorrevia.funding.reload.softpin.rpc.ReloadPinConsultResult
import my.com.dorrevia.funding.reload.softpin.rpc.ReloadPinRequest
import my.com.dorrevia.funding.reload.softpin.rpc.ReloadPinResult

interface TopUpTask: RpcTask {

    @OperationType("sellania.mobilewallet.topup.main")
    @SignCheck
    fun topUpMain(request: TopUpMainRequest): TopUpMainResult;

    @OperationType("sellania.mobilewallet.topup.pay")
    @SignCheck
    fun topUpPay(request: TopUpPayRequest): CashierRpcResult;

    /**
     * Shares the operation name with topUpPay; only the request type differs, adding the new
     * card's fields.
     */
    @OperationType("sellania.mobilewallet.topup.pay")
    @SignCheck
    fun topUpPayWithNewCard(request: TopUpPayWithNewCardRequest): CashierRpcResult;

    @OperationType("sellania.mobilewallet.topup.pay.query")
    @SignCheck
    fun topUpPayQuery(request: TopUpPayQueryRequest): TopUpPayQueryResult;

    @OperationType("ap.tngdwallet.basics.recentCardList.query")
    @SignCheck
    fun recentCardListQuery(request: RecentCardListRequest): RecentCardListResult;

    @OperationType("sellania.mobilewallet.fee.consult")
    @SignCheck
    fun queryAdminFee(request: QueryAdminFeeRequest): QueryAdminFeeResult;

    /**
     * Returns the plain RpcResult, with no dedicated result type.
     */
    @OperationType("ap.mobilewallet.cardownership.set")
    fun setCardOwnerShip(request: CardOwnershipSetRequest): RpcResult;

    @OperationType("com.abl.wallet.topup.pin.consult")
    fun reloadPinConsult(request: ReloadPinConsultRequest): ReloadPinConsultResult;

    @OperationType("com.abl.wallet.topup.pin")
    fun reloadPinSubmit(request: ReloadPinRequest): ReloadPinResult;

    @OperationType("ap.mobilewallet.cashier.delete.card")
    @SignCheck
    fun deleteCard(request: APlusDeleteCardRequest): RpcResult;


}

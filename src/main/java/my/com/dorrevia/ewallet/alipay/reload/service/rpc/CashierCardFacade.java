/*
 * Declares the client-side RPC interface for a user's cashier cards: listing, querying, adding and
 * deleting them. Each method takes a request that extends CardBaseRequest and returns a result
 * that extends CardBaseResult. Each is bound to a remote operation by its OperationType string and
 * is marked with SignCheck. No order of calls is enforced by the interface itself.
 */
package my.com.dorrevia.ewallet.alipay.reload.service.rpc;

import com.alipay.mobile.framework.service.annotation.OperationType;
import com.alipay.mobile.framework.service.annotation.SignCheck;

import my.com.dorrevia.ewallet.alipay.reload.service.rpc.request.CashierAddCardRequest;
import my.com.dorrevia.ewallet.alipay.reload.service.rpc.request.CashierCardListRequest;
import my.com.dorrevia.ewallet.alipay.reload.service.rpc.request.CashierDeleteCardRequest;
import my.com.dorrevia.ewallet.alipay.reload.service.rpc.request.CashierQueryCardRequest;
import my.com.dorrevia.ewallet.alipay.reload.service.rpc.result.CashierAddCardResult;
import my.com.dorrevia.ewallet.alipay.reload.service.rpc.result.CashierCardListResult;
import my.com.dorrevia.ewallet.alipay.reload.service.rpc.result.CashierDeleteCardResult;
import my.com.dorrevia.ewallet.alipay.reload.service.rpc.result.CashierQueryCardResult;

public interface CashierCardFacade {
    @OperationType("ap.mobilewallet.cashier.card.list")
    @SignCheck
    CashierCardListResult cardList(CashierCardListRequest request);

    /**
     * The result of this call has queryAgain and queryAgainTime fields, which a caller can use to
     * decide whether and when to repeat it.
     */
    @OperationType("ap.mobilewallet.cashier.query.card")
    @SignCheck
    CashierQueryCardResult queryCard(CashierQueryCardRequest request);

    @OperationType("ap.mobilewallet.cashier.add.card")
    @SignCheck
    CashierAddCardResult addCard(CashierAddCardRequest request);

    @OperationType("ap.mobilewallet.cashier.delete.card")
    @SignCheck
    CashierDeleteCardResult deleteCard(CashierDeleteCardRequest request);
}

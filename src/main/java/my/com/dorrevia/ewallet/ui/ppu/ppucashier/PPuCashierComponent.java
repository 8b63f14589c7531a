/*
 * Wraps three cashier RPC calls on CashierRpcFacade: consult the cashier main, submit a payment,
 * and query a payment after an optional delay. Each public method passes TNGKitAyncTask.asyncTask
 * an anonymous TNGKitRunner. Its execute gets the facade proxy from RPCProxyHost and makes the
 * call. onRPCSuccess casts the returned object to CashierRpcResult and passes it to the caller's
 * callback, while onRPCFailure forwards the IAPError. The class keeps no state between calls, so
 * the three methods can be called in any order.
 */
package my.com.dorrevia.ewallet.ui.ppu.ppucashier;

import android.support.annotation.NonNull;

import com.alipay.iap.android.common.errorcode.IAPError;
import com.alipay.iap.android.common.rpcintegration.RPCProxyHost;
import com.alipay.plus.android.tngkit.sdk.task.TNGKitAyncTask;
import com.alipay.plus.android.tngkit.sdk.tpa.riskpay.rpcmode.component.domain.model.result.CashierRpcResult;
import com.alipay.plus.android.tngkit.sdk.tpa.riskpay.rpcmode.prototype.cashier.rpc.CashierRpcFacade;
import com.alipay.plus.android.tngkit.sdk.tpa.riskpay.rpcmode.prototype.cashier.rpc.request.CashierMainRequest;
import com.alipay.plus.android.tngkit.sdk.tpa.riskpay.rpcmode.prototype.cashier.rpc.request.CashierPayQueryRequest;
import com.alipay.plus.android.tngkit.sdk.tpa.riskpay.rpcmode.prototype.cashier.rpc.request.CashierPayRequest;

import my.com.dorrevia.ewallet.ui.ppu.ppucashier.ppucashiercallback.CashierConsultingCallBack;
import my.com.dorrevia.ewallet.ui.ppu.ppucashier.ppucashiercallback.CashierPayCallBack;
import my.com.dorrevia.ewallet.ui.ppu.ppucashier.ppucashiercallback.CashierPayQueryCallBack;

public class PPuCashierComponent {

    private static final String TAG = "PPuCashierComponent";

    /**
     * The callback is invoked on both the success and failure paths without a null check, so
     * callers must pass a non-null callback.
     */
    public void consultCashierMain(@NonNull final CashierMainRequest cashierMainRequest, final CashierConsultingCallBack cashierConsultingCallBack) {
        TNGKitAyncTask.asyncTask(new TNGKitAyncTask.TNGKitRunner() {
            @Override
            public Object execute() throws Exception {
                return consultCashierMain4RPC();
            }

            @Override
            public void onRPCSuccess(Object result) {
                // The cast holds because execute returns the CashierRpcResult that cashierMain
                // produced.
                handlerCashierMainRPCResult((CashierRpcResult) result);
            }

            public CashierRpcResult consultCashierMain4RPC() throws Exception {
                // A facade proxy is fetched from RPCProxyHost on every call rather than cached in
                // a field.
                return RPCProxyHost.getInterfaceProxy(CashierRpcFacade.class)
                        .cashierMain(cashierMainRequest);
            }

            public void handlerCashierMainRPCResult(CashierRpcResult cashierMainResult) {
                cashierConsultingCallBack.onSuccess(cashierMainResult);
            }

            @Override
            public void onRPCFailure(IAPError error) {
                cashierConsultingCallBack.onFailure(error);
            }
        });
    }

    /**
     * Follows the same runner pattern as consultCashierMain, but calls cashierPay and reports to a
     * CashierPayCallBack.
     */
    public void submitPayment(final CashierPayRequest cashierPayRequest, final CashierPayCallBack cashierPayCallBack) {
        TNGKitAyncTask.asyncTask(new TNGKitAyncTask.TNGKitRunner() {
            @Override
            public Object execute() throws Exception {
                return submitPayment4RPC();
            }

            @Override
            public void onRPCSuccess(Object result) {
                // The object here is what submitPayment4RPC returned, which is why it can be cast
                // to CashierRpcResult.
                handlerPayResult((CashierRpcResult) result);
            }

            public CashierRpcResult submitPayment4RPC() throws Exception {
                return RPCProxyHost.getInterfaceProxy(CashierRpcFacade.class).cashierPay(cashierPayRequest);
            }

            public void handlerPayResult(CashierRpcResult cashierRpcResult) {
                cashierPayCallBack.onSuccess(cashierRpcResult);
            }

            @Override
            public void onRPCFailure(IAPError error) {
                cashierPayCallBack.onFailure(error);
            }
        });
    }

    /**
     * Waits delaySeconds before calling cashierPayQuery. The wait happens inside execute, so it
     * blocks whatever thread runs the runner and not the caller.
     */
    public void queryPaymentAfterDelay(final int delaySeconds, final CashierPayQueryRequest cashierPayQueryRequest, final CashierPayQueryCallBack cashierPayQueryCallBack) {
        TNGKitAyncTask.asyncTask(new TNGKitAyncTask.TNGKitRunner() {
            @Override
            public Object execute() throws Exception {
                return queryPayment4RPC();
            }

            @Override
            public void onRPCSuccess(Object result) {
                handlerPayQueryResult((CashierRpcResult) result);
            }

            public CashierRpcResult queryPayment4RPC() throws Exception {
                // Delays of zero or less skip sleeping. For example, delaySeconds 3 sleeps 3 *
                // 1000L = 3000 ms before the query. The long literal keeps the multiplication in
                // long, so large delays cannot overflow int.
                if (delaySeconds >= 1) {
                    Thread.sleep(delaySeconds * 1000L);
                }
                // An InterruptedException from the sleep escapes execute in the same way an RPC
                // exception would.
                return RPCProxyHost.getInterfaceProxy(CashierRpcFacade.class).cashierPayQuery(cashierPayQueryRequest);
            }

            public void handlerPayQueryResult(CashierRpcResult cashierRpcResult) {
                cashierPayQueryCallBack.onSuccess(cashierRpcResult);
            }

            @Override
            public void onRPCFailure(IAPError error) {
                cashierPayQueryCallBack.onFailure(error);
            }
        });
    }

}

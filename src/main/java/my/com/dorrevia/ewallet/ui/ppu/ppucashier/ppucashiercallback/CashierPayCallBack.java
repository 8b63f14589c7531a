package my.com.dorrevia.ewallet.ui.ppu.ppucashier.ppucashiercallback;

import com.alipay.iap.android.common.errorcode.IAPError;
import com.alipay.plus.android.tngkit.sdk.tpa.riskpay.rpcmode.component.domain.model.result.CashierRpcResult;

/**
 * The answer to the cashier pay (cashierPay) that PPuCashierComponent hands back (in no file; written from
 * PPuCashierComponent, the members it calls).
 */
public interface CashierPayCallBack {

    void onSuccess(CashierRpcResult result);

    void onFailure(IAPError error);
}

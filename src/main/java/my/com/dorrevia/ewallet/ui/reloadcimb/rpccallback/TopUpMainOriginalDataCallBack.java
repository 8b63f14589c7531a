/*
 * Callback that hands a whole CashierRpcResult to its implementer without splitting it into
 * outcomes.
 */
package my.com.dorrevia.ewallet.ui.reloadcimb.rpccallback;

import my.com.dorrevia.ewallet.alipay.reload.component.domain.model.result.CashierRpcResult;

public interface TopUpMainOriginalDataCallBack {

    public void topUpMainOriginalData(CashierRpcResult result);
}

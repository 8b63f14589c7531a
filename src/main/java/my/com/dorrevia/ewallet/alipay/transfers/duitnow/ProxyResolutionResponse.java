/*
 * Result of proxyResolution: the resolved proxy account, the payee details, whether the transfer
 * is ON_US or OFF_US, and a limit flag.
 */
package my.com.dorrevia.ewallet.alipay.transfers.duitnow;

import my.com.dorrevia.ewallet.alipay.reload.component.domain.model.result.BaseRpcResult;

public class ProxyResolutionResponse extends BaseRpcResult {

    public ProxyUserinfo proxyUserinfo;

    public PayeeInfo payeeInfo;

    public String duitNowTxnType;

    // values of duitNowTxnType
    public static final String ON_US = "ON_US";
    public static final String OFF_US = "OFF_US";

    public boolean exceededLimit;
}

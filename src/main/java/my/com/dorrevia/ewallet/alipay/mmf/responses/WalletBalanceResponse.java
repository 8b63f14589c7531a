/*
 * Combined balance answer with one entry per account type.
 */
package my.com.dorrevia.ewallet.alipay.mmf.responses;

import my.com.dorrevia.ewallet.alipay.reload.component.domain.model.result.BaseRpcResult;

import java.util.List;

public class WalletBalanceResponse extends BaseRpcResult {
    public boolean success;
    public List<UserAccountBean> userAccounts;
}

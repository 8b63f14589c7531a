/*
 * Chooses the account for the balance call. accountType should be one of the two constants below.
 */
package my.com.dorrevia.ewallet.alipay.mmf.requests;

import my.com.dorrevia.ewallet.alipay.reload.component.domain.model.request.BaseRpcRequest;

public class WalletBalanceRequest extends BaseRpcRequest {
    public static final String AccountType_Balance = "BALANCE";
    public static final String AccountType_Mmf = "MMF";

    public String accountType;
}

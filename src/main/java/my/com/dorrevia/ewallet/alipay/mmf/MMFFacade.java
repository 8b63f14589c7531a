/*
 * Declares the three signed money-market-fund calls: account status, yield rate and combined
 * wallet balance. Each call has its own request and response type. The responses extend the reload
 * package's BaseRpcResult, and most also declare their own success field.
 */
package my.com.dorrevia.ewallet.alipay.mmf;

import com.alipay.mobile.framework.service.annotation.OperationType;
import com.alipay.mobile.framework.service.annotation.SignCheck;

import my.com.dorrevia.ewallet.alipay.mmf.requests.MMFAccountStatusRequest;
import my.com.dorrevia.ewallet.alipay.mmf.requests.MmfYieldRateRequest;
import my.com.dorrevia.ewallet.alipay.mmf.requests.WalletBalanceRequest;
import my.com.dorrevia.ewallet.alipay.mmf.responses.MMFAccountStatusResponse;
import my.com.dorrevia.ewallet.alipay.mmf.responses.MmfYieldRateResponse;
import my.com.dorrevia.ewallet.alipay.mmf.responses.WalletBalanceResponse;

public interface MMFFacade {

    /**
     * Returns eligibility and a status that can be compared with the MMFAccountStatusResponse
     * constants.
     */
    @OperationType(value = "ap.tngdwallet.finprod.account.status")
    @SignCheck
    MMFAccountStatusResponse getStatus(MMFAccountStatusRequest request);


    /**
     * Returns FinYieldDTO entries; MmfYieldRateRequest.limit is sent with the call.
     */
    @OperationType(value = "ap.tngdwallet.finprod.yield")
    @SignCheck
    MmfYieldRateResponse getYieldRate(MmfYieldRateRequest request);


    /**
     * WalletBalanceRequest.accountType picks the account, and the response lists UserAccountBean
     * entries.
     */
    @OperationType(value = "ap.tngdwallet.balance.combine")
    @SignCheck
    WalletBalanceResponse getWalletBalance(WalletBalanceRequest request);
}

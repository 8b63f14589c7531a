// Stand-in for the Alipay+ Connect (IAP AC) SDK's call result (com.iap.ac.android.biz.common.model,
// can't be had): the outcome the SDK reports for a decode or payment.
package com.iap.ac.android.biz.common.model;

public class Result {
    public String resultCode;
    public String resultMessage;
    /** Whether the web page that started the flow should be closed. */
    public boolean closeWebpage;
    /** The third party's error, as JSON, when the third party failed the call. */
    public String thirdPartyError;
}

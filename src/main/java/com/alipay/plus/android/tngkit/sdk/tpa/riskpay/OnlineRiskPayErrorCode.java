/*
 * Holds the error code riskPayWithToken reports when the consult state it needs is missing.
 */
package com.alipay.plus.android.tngkit.sdk.tpa.riskpay;

public class OnlineRiskPayErrorCode {

    public static final String ERROR_CODE_INVALID_PARAMETE = "alipay.error.code.ERROR_CODE_INVALID_PARAMETE";

}

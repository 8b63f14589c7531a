// Stand-in for the A+ wallet service SDK (com.alipay.iap.android.wallet, not available): the type the app's service providers implement or return.
package com.alipay.iap.android.wallet.foundation.code;

/** The value a scan read (null when nothing was read). */
public class ScannerResult {
    private final String code;

    public ScannerResult(String code) {
        this.code = code;
    }

    public String getCode() { return code; }
}

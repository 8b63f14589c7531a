// Stand-in for the A+ wallet service SDK (com.alipay.iap.android.wallet, not available): the type the app's service providers implement or return.
package com.alipay.iap.android.wallet.foundation.code;

/** How a caller wants the scanner opened; the app passes it through. */
public class ScannerOption {
}

// Stand-in for the A+ wallet service SDK (com.alipay.iap.android.wallet, not available): the type the app's service providers implement or return.
package com.alipay.iap.android.wallet.foundation.code;

/** What code image a caller asks for; the app passes it through. */
public class CodeImageOption {
}

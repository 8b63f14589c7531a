// Stand-in for the A+ wallet service SDK (com.alipay.iap.android.wallet.acl, not available): the type the app's service providers implement or return.
package com.alipay.iap.android.wallet.acl.base;

/** Where a service call comes from (the calling mini program or page); the app passes it through. */
public class APIContext {
}

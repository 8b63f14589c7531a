// Stand-in for the A+ common SDK's request/result interceptor (not in the tree): a non-null error
// from either hook stops the call.
package com.alipay.iap.android.common.extensions.interceptor;

import com.alipay.iap.android.common.errorcode.IAPError;

public interface IFilterInterceptor<Request, Result> {

    IAPError before(Request request);

    IAPError after(Result result);
}

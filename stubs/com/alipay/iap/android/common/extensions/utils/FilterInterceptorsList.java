// Stand-in for the A+ common SDK's interceptor chain (not in the tree): runs the interceptors in
// the order added and returns the first error one of them gives.
package com.alipay.iap.android.common.extensions.utils;

import com.alipay.iap.android.common.errorcode.IAPError;
import com.alipay.iap.android.common.extensions.interceptor.IFilterInterceptor;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class FilterInterceptorsList<Request, Result> {

    private final List<IFilterInterceptor<Request, Result>> interceptors = new CopyOnWriteArrayList<>();

    public void addInterceptor(IFilterInterceptor<Request, Result> interceptor) {
        if (interceptor != null && !interceptors.contains(interceptor)) {
            interceptors.add(interceptor);
        }
    }

    public IAPError executeBefore(Request request) {
        for (IFilterInterceptor<Request, Result> interceptor : interceptors) {
            IAPError error = interceptor.before(request);
            if (error != null) {
                return error;
            }
        }
        return null;
    }

    public IAPError executeAfter(Result result) {
        for (IFilterInterceptor<Request, Result> interceptor : interceptors) {
            IAPError error = interceptor.after(result);
            if (error != null) {
                return error;
            }
        }
        return null;
    }
}

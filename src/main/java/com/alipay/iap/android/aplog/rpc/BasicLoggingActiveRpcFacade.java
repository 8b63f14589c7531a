/*
 * Declares the logging activation RPC, bound to its operation type by annotation and marked for a
 * sign check.
 */
package com.alipay.iap.android.aplog.rpc;

import com.alipay.mobile.framework.service.annotation.OperationType;
import com.alipay.mobile.framework.service.annotation.SignCheck;

public interface BasicLoggingActiveRpcFacade {

    @OperationType(value = "ap.mobileprod.basic.logging.active")
    @SignCheck
    public BasicLoggingActiveResult active(BasicLoggingActiveRequest request);
}

/*
 * Declares two annotated diagnosis task calls. One reports a submission's status, and the other
 * fetches an upload link for a submission; both are marked for a sign check.
 */
package com.alipay.iap.android.aplog.rpc;

import com.alipay.mobile.framework.service.annotation.OperationType;
import com.alipay.mobile.framework.service.annotation.SignCheck;

public interface TaskInstanceRpcFacade {

    @OperationType(value = "ap.mobileprod.diagnosis.task.submit.report")
    @SignCheck
    BaseRpcResult report(TaskReportRpcRequest request);

    @OperationType(value = "ap.mobileprod.diagnosis.task.submit.fetchuploadlink")
    @SignCheck
    LinkRpcResult fetchuploadlink(TaskInstanceRpcRequest request);
}

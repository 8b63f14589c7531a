/*
 * Task request that reports a submission's status, with message and extra detail.
 */
package com.alipay.iap.android.aplog.rpc;

public class TaskReportRpcRequest extends TaskRpcRequest {
    public String submitId;
    public String submitStatus;
    public String submitStatusMsg;
    public String submitStatusExtra;
}

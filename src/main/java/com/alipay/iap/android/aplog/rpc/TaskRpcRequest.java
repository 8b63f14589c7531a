/*
 * Client request tied to one task id; both task requests build on it.
 */
package com.alipay.iap.android.aplog.rpc;

public class TaskRpcRequest extends BaseClientRpcRequest {
    public String taskId;
}

/*
 * Task request narrowed to a single submission by its id.
 */
package com.alipay.iap.android.aplog.rpc;

public class TaskInstanceRpcRequest extends TaskRpcRequest {
    public String submitId;
}

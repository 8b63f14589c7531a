// Stand-in for the A+ common SDK's task callback (not in the tree): the work an IAPAsyncTask
// instance runs in the background and the result or error it hands back on the main thread.
package com.alipay.iap.android.common.task.async;

public interface IAPAsyncCallback extends IAPAsyncTask.Runner<Object> {
}

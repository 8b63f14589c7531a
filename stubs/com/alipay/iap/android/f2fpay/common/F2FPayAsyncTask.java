// Stand-in for the face-to-face pay SDK's task helper (can't be had): the runner its callers hand to
// IAPAsyncTask, whose result callbacks do nothing unless the caller overrides them.
package com.alipay.iap.android.f2fpay.common;

import com.alipay.iap.android.common.errorcode.IAPError;
import com.alipay.iap.android.common.task.async.IAPAsyncTask;

public final class F2FPayAsyncTask {
    private F2FPayAsyncTask() {
    }

    public abstract static class F2FPayRunner<T> implements IAPAsyncTask.Runner<T> {
        @Override
        public void onSuccess(T result) {
        }

        @Override
        public void onFailure(IAPError error) {
        }
    }
}

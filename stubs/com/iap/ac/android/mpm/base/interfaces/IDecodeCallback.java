// Stand-in for the Alipay+ Connect (IAP AC) SDK's decode callback (com.iap.ac.android.mpm, can't be had).
package com.iap.ac.android.mpm.base.interfaces;

import com.iap.ac.android.biz.common.model.Result;

public interface IDecodeCallback {
    void onResult(Result result);

    void showLoading();

    void dismissLoading();
}

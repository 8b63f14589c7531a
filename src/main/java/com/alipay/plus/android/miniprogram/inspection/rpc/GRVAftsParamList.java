/*
 * Result of the upload-parameter fetch: the success flag and error fields inherited from
 * BaseGriverRpcResult, plus one GRVAftsParamInfo per file in data.
 */
package com.alipay.plus.android.miniprogram.inspection.rpc;

import androidx.annotation.Keep;

import com.alibaba.griver.base.common.rpc.BaseGriverRpcResult;

import java.util.List;

@Keep
public class GRVAftsParamList extends BaseGriverRpcResult {

    private List<GRVAftsParamInfo> data;

    public List<GRVAftsParamInfo> getData() {
        return data;
    }

    public void setData(List<GRVAftsParamInfo> data) {
        this.data = data;
    }
}

/*
 * Declares the three remote inspection operations: scanning an inspection code, fetching per-file
 * upload parameters and submitting the report. @OperationType binds each one to a name in
 * GRVInspectConstants, and each carries @SignCheck. GRVInspectProcessor names this interface in
 * getFacadeClass and calls it from network tasks.
 */
package com.alipay.plus.android.miniprogram.inspection.rpc;

import com.alibaba.griver.base.common.rpc.BaseGriverRpcResult;
import com.alipay.mobile.framework.service.annotation.OperationType;
import com.alipay.mobile.framework.service.annotation.SignCheck;
import com.alipay.plus.android.miniprogram.inspection.model.InspectAFTSParamRequest;
import com.alipay.plus.android.miniprogram.inspection.model.InspectReportRequest;
import com.alipay.plus.android.miniprogram.inspection.model.InspectScanQrRequest;

public interface GRVInspectFacade {

    @OperationType(GRVInspectConstants.INSPECT_SCAN_QR)
    @SignCheck
    public BaseGriverRpcResult scanInspectQRCode(InspectScanQrRequest request);

    /**
     * This is the only call with a typed result; the other two return the bare base result, whose
     * success and error fields are all the processor reads.
     */
    @OperationType(GRVInspectConstants.INSPECT_PARAM_LIST)
    @SignCheck
    public GRVAftsParamList getInspectAFTSParam(InspectAFTSParamRequest request);

    @OperationType(GRVInspectConstants.INSPECT_REPORT)
    @SignCheck
    public BaseGriverRpcResult uploadInspectReport(InspectReportRequest request);
}

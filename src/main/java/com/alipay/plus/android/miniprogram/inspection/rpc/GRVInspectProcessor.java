/*
 * Runs the inspection remote calls off the caller's thread and reports each outcome to an
 * InspectRpcResultListener. Each public method builds a request stamped with the current workspace
 * id and language tag and submits a task to the NETWORK executor. The task calls the facade
 * supplied by BaseGriverNetwork and routes the outcome through handleRpcFailed or
 * handleRpcSuccess. The listener therefore runs on a network thread, except for the null-report
 * case in uploadReport, which fails on the caller's thread. A null listener turns every outcome
 * into a no-op.
 */
package com.alipay.plus.android.miniprogram.inspection.rpc;

import android.text.TextUtils;

import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.griver.base.common.env.GriverEnv;
import com.alibaba.griver.base.common.executor.GriverExecutors;
import com.alibaba.griver.base.common.logger.GriverLogger;
import com.alibaba.griver.base.common.rpc.BaseGriverNetwork;
import com.alibaba.griver.base.common.rpc.BaseGriverRpcResult;
import com.alibaba.griver.base.utils.LanguageUtils;
import com.alipay.mobile.common.rpc.RpcException;
import com.alipay.plus.android.miniprogram.inspection.model.InspectAFTSParamRequest;
import com.alipay.plus.android.miniprogram.inspection.model.InspectReportRequest;
import com.alipay.plus.android.miniprogram.inspection.model.InspectScanQrRequest;

import java.util.List;

public class GRVInspectProcessor extends BaseGriverNetwork<GRVInspectFacade> {

    private static final String TAG = "MiniProgramProcessor";

    /**
     * This is the single failure exit. Server codes and messages pass through unchanged; the codes
     * made locally are "0" for a null report and "10104" for a null result or any exception.
     */
    private void handleRpcFailed(InspectRpcResultListener listener, String errorCode, String errorMessage) {
        if (null != listener) {
            listener.onResultFailed(errorCode, errorMessage);
        }
    }

    /**
     * Typed counterpart of handleRpcFailed: the type parameter ties the result to the listener, so
     * getAFTSParam hands over its GRVAftsParamList without a cast.
     */
    private <T extends BaseGriverRpcResult> void handleRpcSuccess(
            InspectRpcResultListener<T> listener, T t) {
        if (null != listener) {
            listener.onResultSuccess(t);
        }
    }

    /**
     * Asks the server for one upload parameter set per entry in fileNames under the given
     * inspection. Unlike the other two calls, this one builds the request inside the task, so the
     * workspace id and language tag are read on the network thread when the task runs.
     */
    public void getAFTSParam(final String inspectionId,
                             final List<String> fileNames,
                             final InspectRpcResultListener<GRVAftsParamList> listener) {
        GriverExecutors.getExecutor(ExecutorType.NETWORK).execute(new Runnable() {
            @Override
            public void run() {
                try {
                    InspectAFTSParamRequest aftsParamRequest = new InspectAFTSParamRequest();
                    aftsParamRequest.setBizType("RISK_INSPECTION");
                    aftsParamRequest.setInspectionId(inspectionId);
                    aftsParamRequest.setCurrentWorkspaceId(GriverEnv.getWorkSpaceId());
                    aftsParamRequest.setFileNames(fileNames);
                    aftsParamRequest.setLocale(LanguageUtils.getLanguageTag());
                    GRVAftsParamList rpcResult = getFacade().getInspectAFTSParam(aftsParamRequest);
                    // A null result and an unsuccessful result are handled apart, so a server
                    // error code and message reach the listener as sent. Only a null result falls
                    // back to the generic code 10104.
                    if (null == rpcResult || !rpcResult.success) {
                        if (null != rpcResult) {
                            handleRpcFailed(listener, rpcResult.errorCode, rpcResult.errorMessage);
                        } else {
                            handleRpcFailed(listener, String.valueOf(10104),
                                    "Network error. Please try again.");
                        }
                    } else {
                        //请求成功
                        handleRpcSuccess(listener, rpcResult);
                    }
                } catch (RpcException e) {
                    // The success callback runs inside this try, so an exception thrown by
                    // onResultSuccess lands here and the same listener then also gets
                    // onResultFailed.
                    GriverLogger.e(TAG, "rpc exception == ", e);
                    handleRpcFailed(listener, String.valueOf(10104),
                            "Network error. Please try again.");
                } catch (Throwable e) {
                    GriverLogger.e(TAG, "rpc exception == ", e);
                    handleRpcFailed(listener, String.valueOf(10104),
                            "Network error. Please try again.");
                }
            }
        });
    }

    /**
     * Tells BaseGriverNetwork which interface getFacade() must supply for the calls below.
     */
    @Override
    public Class<GRVInspectFacade> getFacadeClass() {
        return GRVInspectFacade.class;
    }

    /**
     * 扫描分板码
     *
     * @param inspectionId 检查单id
     */
    public void scanQrCode(String inspectionId, final InspectRpcResultListener<BaseGriverRpcResult> listener) {
        // The request is filled on the caller's thread before the task is queued, so the task only
        // reads the finished object.
        final InspectScanQrRequest request = new InspectScanQrRequest();
        request.setLocale(LanguageUtils.getLanguageTag());
        request.setInspectionId(inspectionId);
        request.setCurrentWorkspaceId(GriverEnv.getWorkSpaceId());
        GriverExecutors.getExecutor(ExecutorType.NETWORK).execute(new Runnable() {
            @Override
            public void run() {
                try {
                    BaseGriverRpcResult rpcResult = getFacade().scanInspectQRCode(request);
                    if (null == rpcResult || !rpcResult.success) {
                        if (rpcResult != null) {
                            handleRpcFailed(listener, rpcResult.errorCode, rpcResult.errorMessage);
                        } else {
                            handleRpcFailed(listener, String.valueOf(10104),
                                    "Network error. Please try again.");
                        }
                    } else {
                        //请求成功
                        handleRpcSuccess(listener, rpcResult);
                    }
                } catch (RpcException e) {
                    GriverLogger.e(TAG, "rpc exception == ", e);
                    handleRpcFailed(listener, String.valueOf(10104),
                            "Network error. Please try again.");
                } catch (Throwable e) {
                    GriverLogger.e(TAG, "rpc exception == ", e);
                    handleRpcFailed(listener, String.valueOf(10104),
                            "Network error. Please try again.");
                }
            }
        });
    }

    /**
     * 上报精简资料
     *
     * @param report 精简资料对应的参数
     */
    public void uploadReport(JSONObject report, final InspectRpcResultListener<BaseGriverRpcResult> listener) {
        // A null report fails at once on the calling thread with code "0" and returns before any
        // request is built or any task is queued.
        if (report == null) {
            handleRpcFailed(listener, "0", "report is null");
            return;
        }
        final InspectReportRequest request = new InspectReportRequest();
        // Reading the report happens outside the task's try, so any exception thrown while
        // extracting these fields goes straight to the caller rather than to the listener. A key
        // that is absent leaves the matching request field null.
        request.setInspectionId(report.getString("inspectionId"));
        request.setCurrentWorkspaceId(GriverEnv.getWorkSpaceId());
        request.setPageSnapshots(report.getJSONArray("pageSnapshots"));
        request.setPagePerformance(report.getJSONObject("pagePerformance"));
        request.setRiskRanking(report.getString("riskRanking"));
        request.setLocale(LanguageUtils.getLanguageTag());
        request.setTargetAppVersion(GriverEnv.getProductVersion());
        // Falls back to this hard-coded runtime SDK version whenever GriverEnv reports none;
        // TextUtils.isEmpty treats null and an empty string alike.
        String runtimeVersion = "2.82.0";
        if (!TextUtils.isEmpty(GriverEnv.getMiniSDKVersion())) {
            runtimeVersion = GriverEnv.getMiniSDKVersion();
        }
        request.setRuntimeSdkVersion(runtimeVersion);
        GriverExecutors.getExecutor(ExecutorType.NETWORK).execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Same outcome handling as in getAFTSParam: a server error is forwarded as
                    // sent, and a null result or any exception becomes 10104.
                    BaseGriverRpcResult rpcResult = getFacade().uploadInspectReport(request);
                    if (null == rpcResult || !rpcResult.success) {
                        if (rpcResult != null) {
                            handleRpcFailed(listener, rpcResult.errorCode, rpcResult.errorMessage);
                        } else {
                            handleRpcFailed(listener, String.valueOf(10104),
                                    "Network error. Please try again.");
                        }
                    } else {
                        //请求成功
                        handleRpcSuccess(listener, rpcResult);
                    }
                } catch (RpcException e) {
                    GriverLogger.e(TAG, "rpc exception == ", e);
                    handleRpcFailed(listener, String.valueOf(10104),
                            "Network error. Please try again.");
                } catch (Throwable e) {
                    GriverLogger.e(TAG, "rpc exception == ", e);
                    handleRpcFailed(listener, String.valueOf(10104),
                            "Network error. Please try again.");
                }
            }
        });
    }

}

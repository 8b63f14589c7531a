/*
 * Requests template records over RPC for a batch of render requests and converts the reply into
 * TemplateInfo objects. get builds a condition string for monitoring, builds the RPC request, runs
 * registered interceptors before the call, looks up the RPC facade, calls it, and runs the
 * interceptors again on the result. Each failure step logs the error, reports a failed monitor
 * event, and then throws. Only a non-null, successful result reports success and is converted. The
 * language of every request comes from RenderManager's current locale, not from the render data.
 */
package com.alipay.plus.android.render.component.defaults;

import androidx.annotation.NonNull;

import com.alipay.iap.android.common.errorcode.IAPError;
import com.alipay.iap.android.common.errorcode.IAPException;
import com.alipay.iap.android.common.extensions.interceptor.IFilterInterceptor;
import com.alipay.iap.android.common.extensions.utils.FilterInterceptorsList;
import com.alipay.iap.android.common.log.LoggerWrapper;
import com.alipay.iap.android.common.log.MonitorWrapper;
import com.alipay.iap.android.common.rpcintegration.RPCProxyHost;
import com.alipay.plus.android.render.RenderManager;
import com.alipay.plus.android.render.component.RemoteTemplateComponent;
import com.alipay.plus.android.render.model.RenderData;
import com.alipay.plus.android.render.model.TemplateInfo;
import com.sellania.mobile.component.common.rpc.material.TemplateQueryRpcFacade;
import com.sellania.mobile.component.common.rpc.material.model.TemplateConditionVO;
import com.sellania.mobile.component.common.rpc.material.model.TemplateInfoVO;
import com.sellania.mobile.component.common.rpc.material.request.TemplateQueryRpcRequest;
import com.sellania.mobile.component.common.rpc.material.result.TemplateQueryRpcResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DefaultRemoteTemplateComponent implements RemoteTemplateComponent {

    private final static String TAG = DefaultRemoteTemplateComponent.class.getSimpleName();

    /**
     * Interceptors added via addFilterInterceptor run around each query, before the call on the
     * request and after it on the result.
     */
    private FilterInterceptorsList<TemplateQueryRpcRequest, TemplateQueryRpcResult> mFilterInterceptorsList = new FilterInterceptorsList<>();

    @NonNull
    private TemplateQueryRpcRequest createRequest(List<RenderData> requestData) {
        TemplateQueryRpcRequest request = new TemplateQueryRpcRequest();
        List<TemplateConditionVO> templateDesignatedConditions = new ArrayList<>();
        for (RenderData renderData : requestData) {
            TemplateConditionVO condition = new TemplateConditionVO();
            condition.templateCode = renderData.templateCode;
            condition.templateVersion = renderData.templateVersion;
            condition.language = RenderManager.getInstance().getLocale();
            templateDesignatedConditions.add(condition);
        }
        request.templateDesignatedConditions = templateDesignatedConditions;
        return request;
    }

    @NonNull
    private List<TemplateInfo> createTemplateInfo(List<TemplateInfoVO> templateInfoVOList) {
        List<TemplateInfo> templateInfoList = new ArrayList<>();
        if (templateInfoVOList != null) {
            for (TemplateInfoVO templateInfoVO : templateInfoVOList) {
                TemplateInfo templateInfo = new TemplateInfo();
                templateInfo.templateCode = templateInfoVO.templateCode;
                templateInfo.templateVersion = templateInfoVO.templateVersion;
                templateInfo.languageCode = templateInfoVO.language;
                templateInfo.templateConfig = templateInfoVO.templateConfig;
                // The remote engine name and version map to the renderEngine fields of
                // TemplateInfo.
                templateInfo.renderEngineName = templateInfoVO.templateEngine;
                templateInfo.renderEngineVersion = templateInfoVO.templateEngineVersion;
                templateInfoList.add(templateInfo);
            }
        }
        return templateInfoList;
    }

    private void monitor(String templateConditions, boolean isSuccess, String errorMessage) {
        // Each call reports one behaviour event with the condition string, the success flag as
        // "true" or "false", and an error message that is empty on success.
        Map<String, String> monitorMap = new HashMap<>(3);
        monitorMap.put("conditions", templateConditions);
        monitorMap.put("success", isSuccess + "");
        monitorMap.put("errorMessage", errorMessage);
        MonitorWrapper.behaviour("render_requestTemplateInfo", "IAPRender", monitorMap);
    }

    /**
     * Interceptors accumulate and apply to every later get call on this instance.
     */
    public void addFilterInterceptor(@NonNull IFilterInterceptor<TemplateQueryRpcRequest, TemplateQueryRpcResult> filterInterceptor) {
        mFilterInterceptorsList.addInterceptor(filterInterceptor);
    }

    @Override
    public List<TemplateInfo> get(List<RenderData> requestData) throws Exception {
        // A null or empty batch returns null rather than an empty list, and it sends no monitor
        // event.
        if (requestData == null || requestData.size() == 0) {
            LoggerWrapper.d(TAG, "DefaultRemoteTemplateComponent.get() end because requestData is empty");
            return null;
        }

        StringBuilder templateConditions = new StringBuilder();
        // For code "A", version "2" and locale "en", each item adds "A+2+en|" to the string
        // reported with every monitor event.
        for (RenderData renderData : requestData) {
            templateConditions.append(renderData.templateCode + "+");
            templateConditions.append(renderData.templateVersion + "+");
            templateConditions.append(RenderManager.getInstance().getLocale() + "|");
        }
        LoggerWrapper.d(TAG, "DefaultRemoteTemplateComponent.get() start, " + requestData);

        TemplateQueryRpcRequest request = createRequest(requestData);

        // Interceptors pre handle
        IAPError error = mFilterInterceptorsList.executeBefore(request);
        // A non-null error from a pre-call interceptor stops the query before any RPC is made.
        if (error != null) {
            String errorMessage = "Interceptors pre handle failed: " + error;
            LoggerWrapper.e(TAG, errorMessage);
            monitor(templateConditions.toString(), false, errorMessage);
            throw new IAPException(error);
        }

        // Get RPC implement
        LoggerWrapper.d(TAG, "Try to get facade");
        // The facade comes from RPCProxyHost; with no implementation set, the query fails with
        // IllegalStateException.
        TemplateQueryRpcFacade rpcFacade = RPCProxyHost.getInterfaceProxy(TemplateQueryRpcFacade.class);
        if (rpcFacade == null) {
            String errorMessage = "No RPC implementation for " + TemplateQueryRpcFacade.class.getSimpleName() + ". Use RPCProxyHost.setRPCImplement() to set one";
            LoggerWrapper.e(TAG, errorMessage);
            monitor(templateConditions.toString(), false, errorMessage);
            throw new IllegalStateException(errorMessage);
        } else {
            LoggerWrapper.d(TAG, "Start rpc request");
        }

        // Rpc request
        TemplateQueryRpcResult templateQueryRpcResult = null;
        try {
            templateQueryRpcResult = rpcFacade.queryTemplate(request);
        } catch (Exception e) {
            LoggerWrapper.e(TAG, "TemplateQueryRpcFacade.queryTemplate failed");
            monitor(templateConditions.toString(), false, "TemplateQueryRpcFacade.queryTemplate failed");
            // The original exception is rethrown unchanged after it is logged and reported to
            // monitoring.
            throw e;
        }

        // Interceptors post handle
        error = mFilterInterceptorsList.executeAfter(templateQueryRpcResult);
        // Post-call interceptors run before the null check below, so they receive whatever the
        // facade returned, including null.
        if (error != null) {
            String errorMessage = "Interceptors post handle failed: " + error;
            LoggerWrapper.e(TAG, errorMessage);
            monitor(templateConditions.toString(), false, errorMessage);
            throw new IAPException(error);
        }

        if (templateQueryRpcResult == null) {
            String errorMessage = TemplateQueryRpcResult.class.getSimpleName() + " is null";
            LoggerWrapper.e(TAG, errorMessage);
            monitor(templateConditions.toString(), false, errorMessage);
            throw new IllegalStateException(errorMessage);
        }

        // A result with the failure flag set is turned into an IAPException that carries the
        // server's error code and message.
        if (!templateQueryRpcResult.success) {
            String errorMessage = TemplateQueryRpcResult.class.getSimpleName() + " is fail, errorCode: " + templateQueryRpcResult.errorCode + ", errorMessage: " + templateQueryRpcResult.errorMessage;
            LoggerWrapper.e(TAG, errorMessage);
            monitor(templateConditions.toString(), false, errorMessage);
            throw new IAPException(new IAPError(templateQueryRpcResult.errorCode, templateQueryRpcResult.errorMessage));
        }
        monitor(templateConditions.toString(), true, "");

        // The records keep the order of the remote reply, which may differ in length from the
        // request.
        return createTemplateInfo(templateQueryRpcResult.dynamicTemplateInfos);
    }

}

/*
 * Resolves template info for render requests and turns a template plus bind data into a View.
 * getTemplateInfo drops duplicate requests, tries the LocalTemplateComponent per item, then
 * fetches the misses remotely in batches and saves legal results locally. renderView checks the
 * template, picks the registered IRenderEngine by name and version, renders, and reports each
 * outcome through monitor. render chains both on an IAPAsyncTask. Components, engines, locale and
 * context all come from the RenderManager singleton.
 */
package com.alipay.plus.android.render;

import android.view.View;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONException;
import com.alipay.iap.android.common.errorcode.IAPError;
import com.alipay.iap.android.common.errorcode.IAPException;
import com.alipay.iap.android.common.log.LoggerWrapper;
import com.alipay.iap.android.common.log.MonitorWrapper;
import com.alipay.iap.android.common.task.async.IAPAsyncTask;
import com.alipay.plus.android.render.component.LocalTemplateComponent;
import com.alipay.plus.android.render.component.RemoteTemplateComponent;
import com.alipay.plus.android.render.model.RenderData;
import com.alipay.plus.android.render.model.TemplateInfo;
import com.alipay.plus.android.render.renderengine.IRenderEngine;
import com.alipay.plus.android.render.util.VersionUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * This class provides render and query templates function.
 */
public class RenderTemplateService {

    private static final String TAG = RenderTemplateService.class.getSimpleName();
    /**
     * Captured once, but components and engines are looked up on each call, so later setComponent
     * or addRenderEngine calls take effect here.
     */
    private              RenderManager mRenderManager            = RenderManager.getInstance();

    /**
     * Upper bound on render data per remote request; larger miss lists are split into batches of
     * this size.
     */
    private static final int    MAX_RPC_REQUEST_COUNT = 15;

    /**
     * Get template info.
     * @param renderDataList A list of specified render data.
     * @return List of template info.
     */
    public List<TemplateInfo> getTemplateInfo(List<RenderData> renderDataList) throws Exception {
        // Null or empty input returns an empty list without touching any component.
        if (null == renderDataList || renderDataList.size() == 0) {
            return new ArrayList<>();
        }
        // filter repeat render data
        List<RenderData> filteredRenderDataList = filterRenderData(renderDataList);

        List<TemplateInfo> result = new ArrayList<>(filteredRenderDataList.size());
        List<RenderData>   renderDataNeedRequestList = new ArrayList<>();

        // get template info from local
        LoggerWrapper.d(TAG, "Try to get local template info list, size: " + filteredRenderDataList.size());
        LocalTemplateComponent localTemplateComponent = mRenderManager.getComponent(LocalTemplateComponent.class);
        if (localTemplateComponent != null) {
            for (RenderData renderData : filteredRenderDataList) {
                TemplateInfo templateInfo = null;
                try {
                    // Locale comes from RenderManager.getLocale: the value set by setLocale, else
                    // the environment locale, else en_US.
                    templateInfo = localTemplateComponent.get(renderData.templateCode, renderData.templateVersion, mRenderManager.getLocale());
                    LoggerWrapper.d(TAG, "Get local template info success, " + templateInfo);
                } catch (Exception e) {
                    LoggerWrapper.e(TAG, "Get local template info fail, " + e);
                }
                if (templateInfo != null) {
                    result.add(templateInfo);
                } else {
                    renderDataNeedRequestList.add(renderData);
                }
            }
        } else {
            // Without a local component every deduplicated item is requested remotely and nothing
            // can be saved later.
            LoggerWrapper.e(TAG, LocalTemplateComponent.class.getSimpleName() + " does not exist.");
            renderDataNeedRequestList.addAll(filteredRenderDataList);
        }

        // get template info from network
        LoggerWrapper.d(TAG, "Try to get remote template info list, size: " + renderDataNeedRequestList.size());
        if (renderDataNeedRequestList.size() > 0) {
            RemoteTemplateComponent remoteTemplateComponent = mRenderManager.getComponent(RemoteTemplateComponent.class);
            if (remoteTemplateComponent != null) {
                // Ceiling division: 31 misses give 31 / 15 = 2 plus 1 for the remainder, so 3
                // requests; 30 misses give exactly 2.
                int  requestCount = renderDataNeedRequestList.size() / MAX_RPC_REQUEST_COUNT + (renderDataNeedRequestList.size() % MAX_RPC_REQUEST_COUNT == 0 ? 0 : 1);
                LoggerWrapper.d(TAG, "To get remote template info list, send rpc request times: " + requestCount);
                for (int i = 0; i < requestCount; i++) {
                    // Only a batch reaching past the end takes the remainder: for 31 misses, batch
                    // i = 2 has 45 > 31 and takes 31 % 15 = 1; with 30 misses the last batch ends
                    // exactly at 30 and takes a full 15.
                    int requestDataCount = (i + 1) * MAX_RPC_REQUEST_COUNT > renderDataNeedRequestList.size() ? renderDataNeedRequestList.size() % MAX_RPC_REQUEST_COUNT : MAX_RPC_REQUEST_COUNT;
                    List<RenderData> subRenderDataList = new ArrayList<>(requestDataCount);
                    for (int j = 0; j < requestDataCount; j++) {
                        subRenderDataList.add(renderDataNeedRequestList.get(i * MAX_RPC_REQUEST_COUNT + j));
                    }
                    try {
                        List<TemplateInfo> templateInfoList = remoteTemplateComponent.get(subRenderDataList);
                        LoggerWrapper.d(TAG, "Get remote template info success, " + templateInfoList);
                        // A null reply contributes nothing for the batch; the requested items are
                        // simply absent from the result.
                        if (templateInfoList != null) {
                            for (TemplateInfo templateInfo : templateInfoList) {
                                if (templateInfo.isLegal()) {
                                    // Stamps the current locale on the remote entry before it is
                                    // returned and handed to save.
                                    templateInfo.languageCode = mRenderManager.getLocale();
                                    result.add(templateInfo);
                                    // save template info into local
                                    if (localTemplateComponent != null) {
                                        try {
                                            // A save failure is only logged; the entry stays in
                                            // the result.
                                            localTemplateComponent.save(templateInfo);
                                            LoggerWrapper.d(TAG, "Save template info into local storage success, " + templateInfo);
                                        } catch (Exception e) {
                                            LoggerWrapper.e(TAG, "Save template info into local storage fail, " + templateInfo);
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        LoggerWrapper.e(TAG, "Get remote template info fail, " + e);
                        // Any remote failure ends the whole call with that exception, discarding
                        // local hits and earlier batches, though entries already saved stay saved.
                        throw e;
                    }
                }
            } else {
                // Without a remote component only the local hits are returned, so the result can
                // be shorter than the input.
                LoggerWrapper.e(TAG, RemoteTemplateComponent.class.getSimpleName() + " does not exist.");
            }
        }

        // Order is local hits in input order, then remote entries in batch and reply order; it
        // need not match the input order.
        return result;
    }

    /**
     * Keeps the first item for each templateCode plus templateVersion concatenation, preserving
     * order; two items with code home and version 2 share key home2, so only the first survives.
     */
    private List<RenderData> filterRenderData(List<RenderData> renderDataList) {
        if (null == renderDataList || renderDataList.size() == 0) {
            return new ArrayList<>();
        }
        Set<String> identifySet = new HashSet<>();
        List<RenderData> result = new ArrayList<>(renderDataList.size());
        for (RenderData renderData : renderDataList) {
            String identify = renderData.templateCode + renderData.templateVersion;
            if (!identifySet.contains(identify)) {
                result.add(renderData);
                identifySet.add(identify);
            }
        }
        return result;
    }

    /**
     * Render a view.
     * @param renderData Render data.
     * @param actionHandler action callback which can modify some data, such as set a spmId, etc.
     */
    public void render(final RenderData renderData, final ActionHandler actionHandler, final RenderCallback callback) {
        // Hands the lookup and render to IAPAsyncTask; what execute returns or throws reaches the
        // callback through the onSuccess and onFailure overrides below.
        IAPAsyncTask.asyncTask(new IAPAsyncTask.Runner<View>() {

            @Nullable
            @Override
            public View execute() throws Exception {
                List<RenderData> renderDataList = new ArrayList<>(1);
                renderDataList.add(renderData);
                List<TemplateInfo> templateInfoList = getTemplateInfo(renderDataList);
                // When neither store yields a template, null is passed on and renderView throws a
                // render-error IAPException.
                TemplateInfo templateInfo = templateInfoList.size() > 0 ? templateInfoList.get(0) : null;
                return renderView(templateInfo, renderData.bindData, actionHandler);
            }

            @Override
            public void onFailure(IAPError error) {
                callback.onFailure(error);
            }

            @Override
            public void onSuccess(@Nullable View view) {
                callback.onSuccess(view);
            }
        });
    }

    /**
     * Render a view.
     * @param templateInfo Template info.
     * @param bindData The data which should be bound to the template.
     * @param actionHandler action callback which can modify some data, such as set a spmId, etc.
     * @return A view.
     */
    public View renderView(TemplateInfo templateInfo, String bindData, ActionHandler actionHandler) throws IAPException {
        // Null or illegal template info fails before any engine lookup with
        // ERROR_CODE_RENDER_ERROR.
        if (templateInfo == null || !templateInfo.isLegal()) {
            LoggerWrapper.e(TAG, "Template info is illegal!");
            monitor("", false, "Template info is illegal!");
            throw new IAPException(new IAPError(Constants.ERROR_CODE_RENDER_ERROR, "Template info is illegal!"));
        }
        // Monitor key joining code, version and locale, e.g. home+2+en_US.
        String log       = templateInfo.templateCode + "+" + templateInfo.templateVersion + "+" + RenderManager.getInstance().getLocale();
        // check upgrade
        IRenderEngine renderEngine = mRenderManager.getRenderEngine(templateInfo.renderEngineName);
        // Render engine is not installed or version not match
        if ( renderEngine == null || VersionUtil.shouldUpgrade(renderEngine.getVersion(), templateInfo.renderEngineVersion)) {
            // Reached when no engine is registered under templateInfo.renderEngineName, or
            // VersionUtil.shouldUpgrade judges the installed engine version against the template's
            // required version as needing an upgrade; both map to ERROR_CODE_UPGRADE.
            LoggerWrapper.e(TAG, "Render engine is not available, please upgrade.");
            monitor(log, false, "Render engine is not available, please upgrade.");
            throw new IAPException(new IAPError(Constants.ERROR_CODE_UPGRADE, "Render engine is not available, please upgrade."));
        }

        try {
            View templateView = renderEngine.render(mRenderManager.getApplicationContext(), templateInfo, bindData, actionHandler);
            LoggerWrapper.d(TAG, "Render view success");
            monitor(log, true, "");
            return templateView;
        } catch (JSONException e) {
            if (LoggerWrapper.isDebuggable()) {
                e.printStackTrace();
            }
            // A fastjson JSONException during rendering is reported as an upgrade error rather
            // than a render error; its catch must stay ahead of the generic Exception catch, which
            // Java requires for a subclass.
            LoggerWrapper.e(TAG, "JSON is unsupported, please upgrade.");
            monitor(log, false, "JSON is unsupported, please upgrade.");
            throw new IAPException(new IAPError(Constants.ERROR_CODE_UPGRADE, "JSON is unsupported, please upgrade."));
        } catch (Exception e) {
            if (LoggerWrapper.isDebuggable()) {
                e.printStackTrace();
            }
            // Any other failure is wrapped in ERROR_CODE_RENDER_ERROR; the original exception
            // appears only in the log message and, when debuggable, the printed stack trace.
            LoggerWrapper.e(TAG, "Render view fail." + e);
            monitor(log, false, "Render view fail.");
            throw new IAPException(new IAPError(Constants.ERROR_CODE_RENDER_ERROR, "Render view fail."));
        }
    }

    /**
     * Records one render_renderView behaviour event under IAPRender with conditions, success as
     * the string true or false, and errorMessage, which is empty on success.
     */
    private void monitor(String code, boolean result, String errorMsg) {
        Map<String, String> map = new HashMap<>(3);

        map.put("conditions", code);
        map.put("success", result + "");
        map.put("errorMessage", errorMsg);
        MonitorWrapper.behaviour("render_renderView", "IAPRender", map);
    }
}

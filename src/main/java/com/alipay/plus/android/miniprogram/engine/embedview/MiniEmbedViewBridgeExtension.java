/*
 * Routes the NBComponent.render, remove and sendMessage bridge calls for native embedded views
 * according to the webview behind the page's MiniRender. Two paths are custom: a MYWEB webview
 * that implements IMYEmbedViewRenderer, for elements whose id contains "appx_coverView", and a
 * SYSTEM_BUILD_IN webview that implements ILegacyEmbedViewRenderer. Every other case goes to the
 * inherited EmbedViewBridgeExtension handling. On both custom render paths the webview first
 * locates the element and calls back. The code then creates or reuses the native view through the
 * page's embed view manager, attaches it to the webview, and ends in the inherited render with
 * version "1.0".
 */
package com.alipay.plus.android.miniprogram.engine.embedview;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.engine.api.Render;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingNode;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingParam;
import com.alibaba.ariver.engine.api.embedview.IEmbedView;
import com.alibaba.ariver.engine.api.embedview.IEmbedViewManager;
import com.alibaba.ariver.jsapi.EmbedViewBridgeExtension;
import com.alibaba.ariver.kernel.api.annotation.ActionFilter;
import com.alibaba.ariver.kernel.api.annotation.AutoCallback;
import com.alibaba.ariver.kernel.api.annotation.ThreadType;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.ariver.kernel.common.utils.DimensionUtil;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSONObject;
import com.alipay.plus.android.miniprogram.engine.api.APWebView;
import com.alipay.plus.android.miniprogram.engine.api.IMYEmbedViewRenderer;
import com.alipay.plus.android.miniprogram.engine.api.WebViewType;
import com.alipay.plus.android.miniprogram.engine.render.MiniRender;
import com.alipay.plus.android.miniprogram.engine.webview.ILegacyEmbedViewRenderer;

import java.util.HashMap;
import java.util.Map;

public class MiniEmbedViewBridgeExtension extends EmbedViewBridgeExtension {
    private static final String TAG = "Pelnevan:MiniEmbedViewBridgeExtension";

    /**
     * Nothing is answered synchronously here; the bridge callback gets either error code 5 with
     * the webview's message, UNKNOWN_ERROR when the page or view is unavailable, or whatever the
     * inherited render sends.
     */
    private void renderEmbedView(String element, JSONObject props, JSONObject data,
                                 BridgeCallback bridgeCallback, Page page,
                                 APWebView apWebView) {
        RVLogger.d(TAG, "NBComponent.render with android webview!");
        // The cast holds because render() reaches this method only after an instanceof
        // ILegacyEmbedViewRenderer check on the same webview.
        ILegacyEmbedViewRenderer miniEmbedViewRenderer = (ILegacyEmbedViewRenderer)apWebView;
        miniEmbedViewRenderer.tryRenderEmbedView(element, new ILegacyEmbedViewRenderer.EmbedViewRenderCallback() {
            @Override
            public void onError(String errorMsg) {
                bridgeCallback.sendBridgeResponse(BridgeResponse.newError(5, errorMsg));
            }

            @Override
            public void onRender(String elementId, String controlType, int x, int y, int width, int height, JSONObject extData) {
                RVLogger.d(TAG, "onRender " + elementId + " " + controlType + " x: " + x + ", y: " + y + ", w: " + width + ", h: " + height);
                // The webview callback can arrive after the page has exited or been destroyed, so
                // this check runs before the page context is used below for the activity and the
                // embed view manager.
                if (page.isExited() || page.isDestroyed() || page.getPageContext() == null) {
                    RVLogger.d(TAG, "onRender but exited!");
                    bridgeCallback.sendBridgeResponse(BridgeResponse.UNKNOWN_ERROR);
                    return;
                }
                // Without extra data from the webview, the data object from the original bridge
                // call is what the inherited render receives.
                if (extData == null) {
                    extData = data;
                }

                Activity activity = page.getPageContext().getActivity();
                // All four values go through dip2px with the page's activity before use, so
                // getView and addEmbedView both get the converted size and position.
                x = DimensionUtil.dip2px(activity, x);
                y = DimensionUtil.dip2px(activity, y);
                width = DimensionUtil.dip2px(activity, width);
                height = DimensionUtil.dip2px(activity, height);

                final IEmbedViewManager embedViewManager = page.getPageContext().getEmbedViewManager();
                View androidView = null;
                // Views are keyed by element id, so only the first render for an id creates a
                // view; later renders skip creation and call addEmbedView again, with androidView
                // still null on that branch.
                if (embedViewManager.findViewById(elementId) == null) {
                    RVLogger.d(TAG, "render in fist time, createView!");
                    IEmbedView embedView = embedViewManager.createView(elementId, controlType);
                    if (embedView == null) {
                        RVLogger.d(TAG, "onRender createEmbedView null!");
                        bridgeCallback.sendBridgeResponse(BridgeResponse.UNKNOWN_ERROR);
                        return;
                    }

                    // The only entry handed to getView is the element id, under the key "id".
                    Map<String, String> dataMap = new HashMap();
                    dataMap.put("id", elementId);

                    androidView = embedView.getView(width, height, elementId, controlType, dataMap);
                    if (androidView == null) {
                        RVLogger.d(TAG, "onRender view null!");
                        bridgeCallback.sendBridgeResponse(BridgeResponse.UNKNOWN_ERROR);
                        return;
                    }

                    // The manager is notified once the view exists and before it is attached to
                    // the webview.
                    embedViewManager.dispatchMsgAfterGetView(elementId);
                    // Arguments are passed as width, height, then y before x.
                    miniEmbedViewRenderer.addEmbedView(elementId, androidView, width, height, y, x);
                } else {
                    miniEmbedViewRenderer.addEmbedView(elementId, androidView, width, height, y, x);
                }
                // This runs for both new and existing views, always with version "1.0" rather than
                // the version from the bridge call, and with the possibly substituted extData.
                MiniEmbedViewBridgeExtension.super.render(elementId, props, extData, "1.0", bridgeCallback, page);
            }
        });
    }

    /**
     * Same flow as renderEmbedView, but for the MYWEB renderer interface, plus transparent colours
     * for newly created container and text views.
     */
    private void renderMYEmbedView(final String element, final JSONObject props, final JSONObject data, final BridgeCallback bridgeCallback, final Page page, final APWebView apWebView) {
        RVLogger.d(TAG, "NBComponent.render with my_webview!");
        // The cast holds because render() calls this only after an instanceof IMYEmbedViewRenderer
        // check.
        final IMYEmbedViewRenderer miniEmbedViewRenderer = (IMYEmbedViewRenderer)apWebView;
        miniEmbedViewRenderer.tryRenderEmbedView(element, new IMYEmbedViewRenderer.EmbedViewRenderCallback() {
            @Override
            public void onError(String errorMsg) {
                bridgeCallback.sendBridgeResponse(BridgeResponse.newError(5, errorMsg));
            }

            @Override
            public void onRender(String elementId, String controlType, int x, int y, int width, int height, JSONObject extData) {
                RVLogger.d(TAG, "onRender " + elementId + " " + controlType + " x: " + x + ", y: " + y + ", w: " + width + ", h: " + height);
                if (page.isExited() || page.isDestroyed() || page.getPageContext() == null) {
                    RVLogger.d(TAG, "onRender but exited!");
                    bridgeCallback.sendBridgeResponse(BridgeResponse.UNKNOWN_ERROR);
                    return;
                }
                if (extData == null) {
                    extData = data;
                }

                final Activity activity = page.getPageContext().getActivity();
                x = DimensionUtil.dip2px(activity, x);
                y = DimensionUtil.dip2px(activity, y);
                width = DimensionUtil.dip2px(activity, width);
                height = DimensionUtil.dip2px(activity, height);

                final IEmbedViewManager embedViewManager = page.getPageContext().getEmbedViewManager();
                View androidView = null;
                if (embedViewManager.findViewById(elementId) == null) {
                    RVLogger.d(TAG, "render in fist time, createView!");
                    IEmbedView embedView = embedViewManager.createView(elementId, controlType);
                    if (embedView == null) {
                        RVLogger.d(TAG, "onRender createEmbedView null!");
                        bridgeCallback.sendBridgeResponse(BridgeResponse.UNKNOWN_ERROR);
                        return;
                    }

                    Map<String, String> dataMap = new HashMap();
                    dataMap.put("id", elementId);

                    androidView = embedView.getView(width, height, elementId, controlType, dataMap);
                    if (androidView == null) {
                        RVLogger.d(TAG, "onRender view null!");
                        bridgeCallback.sendBridgeResponse(BridgeResponse.UNKNOWN_ERROR);
                        return;
                    }

                    embedViewManager.dispatchMsgAfterGetView(elementId);

                    // For a new container view, the background and border colours in extData are
                    // set to fully transparent (alpha 00 in the #AARRGGBB form) before the
                    // inherited render reads them. When extData was replaced by data above, this
                    // writes into the caller's data object.
                    if ("container".equals(controlType)) {
                        extData.put("backgroundColor", "#00000000");
                        extData.put("borderColor", "#00000000");

                    }

                    // Text views also get a transparent text colour, on top of the transparent
                    // background and border.
                    if ("text".equals(controlType)) {
                        extData.put("backgroundColor", "#00000000");
                        extData.put("borderColor", "#00000000");
                        extData.put("color", "#00000000");
                    }



                    miniEmbedViewRenderer.addEmbedView(elementId, androidView, width, height, y, x);
                } else {
                    // An existing element is only passed to addEmbedView again; no colours are
                    // rewritten on later renders.
                    miniEmbedViewRenderer.addEmbedView(elementId, androidView, width, height, y, x);
                }
                MiniEmbedViewBridgeExtension.super.render(elementId, props, extData, "1.0", bridgeCallback, page);
            }
        });
    }

    /**
     * Runs on the UI thread, and its result goes only through bridgeCallback.
     */
    @Override
    @ActionFilter(value = "NBComponent.render")
    @ThreadType(ExecutorType.UI)
    public void render(@BindingParam("element") String element, @BindingParam("props") JSONObject props, @BindingParam("data") JSONObject data, @BindingParam("version") String version, @BindingCallback BridgeCallback bridgeCallback, @BindingNode(Page.class) Page page) {
        Render render = page.getRender();
        // Pages not rendered by MiniRender skip all custom handling.
        if(render instanceof MiniRender) {
            final APWebView apWebView = ((MiniRender)render).getAPWebView();

            // A MYWEB element whose id lacks "appx_coverView" matches neither branch and falls
            // through to the inherited render with the caller's version.
            if (apWebView.getType() == WebViewType.MYWEB && apWebView instanceof IMYEmbedViewRenderer) {
                if (!TextUtils.isEmpty(element) && element.contains("appx_coverView")) {
                    renderMYEmbedView(element, props, data, bridgeCallback, page, apWebView);
                    return;
                }
            } else if (apWebView.getType() == WebViewType.SYSTEM_BUILD_IN && apWebView instanceof ILegacyEmbedViewRenderer) {
                renderEmbedView(element, props, data, bridgeCallback, page, apWebView);
                return;
            }
        }

        super.render(element, props, data, version, bridgeCallback, page);
    }

    @Override
    @ActionFilter(value = "NBComponent.remove")
    @AutoCallback
    @ThreadType(ExecutorType.UI)
    public BridgeResponse remove(@BindingParam("element") String element, @BindingParam("version") String version, @BindingCallback BridgeCallback bridgeCallback, @BindingNode(Page.class) Page page) {
        Render render = page.getRender();
        if(render instanceof MiniRender) {
            final APWebView apWebView = ((MiniRender)render).getAPWebView();
            // A MYWEB cover-view element is detached from the renderer, then removed by the
            // inherited handling as it was rendered.
            if (apWebView.getType() == WebViewType.MYWEB && apWebView instanceof IMYEmbedViewRenderer
                    && !TextUtils.isEmpty(element) && element.contains("appx_coverView")) {
                ((IMYEmbedViewRenderer)apWebView).removeEmbedView(element);
            }
            // On the legacy path the view is destroyed in the manager when one exists, then
            // detached from the webview. SUCCESS is returned without calling the inherited remove.
            if(apWebView.getType() == WebViewType.SYSTEM_BUILD_IN && apWebView instanceof ILegacyEmbedViewRenderer) {
                RVLogger.d(TAG, "NBComponent.remove with android webview!");
                // getPageContext() is used here without the null check that the render callbacks
                // apply.
                IEmbedViewManager iEmbedViewManager = page.getPageContext().getEmbedViewManager();
                if (iEmbedViewManager != null) {
                    iEmbedViewManager.destroyView(element);
                }
                ((ILegacyEmbedViewRenderer)apWebView).removeEmbedView(element);
                return BridgeResponse.SUCCESS;
            }
        }

        // Both non-MiniRender pages and the MYWEB cover-view case after detaching end here.
        return super.remove(element, version, bridgeCallback, page);
    }

    @Override
    @ActionFilter(value = "NBComponent.sendMessage")
    @ThreadType(ExecutorType.UI)
    public void sendMessage(@BindingParam("element") String element, @BindingParam("actionType") String actionType, @BindingParam("data") JSONObject data, @BindingParam("version") String version, @BindingCallback BridgeCallback bridgeCallback, @BindingNode(Page.class) Page page) {
        Render render = page.getRender();
        if(render instanceof MiniRender) {
            final APWebView apWebView = ((MiniRender)render).getAPWebView();
            // On the legacy path the message is forwarded with the same fixed version "1.0" that
            // render passes to the inherited handling.
            if(apWebView.getType() == WebViewType.SYSTEM_BUILD_IN && apWebView instanceof ILegacyEmbedViewRenderer) {
                super.sendMessage(element, actionType, data, "1.0", bridgeCallback, page);
                return;
            }
        }

        // All other pages pass the caller's version through unchanged.
        super.sendMessage(element, actionType, data, version, bridgeCallback, page);
    }

    /**
     * No setup or teardown is done on either lifecycle hook.
     */
    @Override
    public void onInitialized() {
    }

    @Override
    public void onFinalized() {
    }
}

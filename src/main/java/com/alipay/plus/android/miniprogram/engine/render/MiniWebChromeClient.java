/*
 * Connects a mini-program page's web view to the native engine. It shows fullscreen custom (video)
 * views, turns console messages that carry a per-page bridge-token prefix into native API calls,
 * and shows JavaScript alert, confirm and prompt as host dialogs. It also forwards geolocation,
 * permission, file-chooser, progress and title events. Console text flows onConsoleMessage →
 * handleMsgFromJs → handleJsApiObject. That last step builds a NativeCallContext and routes it to
 * internal-API gating, a waiting T2 render callback, or the engine bridge. Each dialog kind keeps
 * its dialog and pending result in fields; a previous one is released before a new one is shown,
 * and all are released by onRelease, which also drops mPage. Fullscreen state is shared between
 * onShowCustomView and onHideCustomView, so hide relies on a prior show.
 */
package com.alipay.plus.android.miniprogram.engine.render;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;
import android.widget.VideoView;

import androidx.annotation.Nullable;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.EmbedType;
import com.alibaba.ariver.app.api.JsErrorAssist;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.app.api.PermissionUtil;
import com.alibaba.ariver.app.api.permission.IPermissionRequestCallback;
import com.alibaba.ariver.app.api.point.dialog.CreateDialogParam;
import com.alibaba.ariver.app.api.point.dialog.CreatePromptParam;
import com.alibaba.ariver.app.api.point.dialog.DialogPoint;
import com.alibaba.ariver.app.api.point.dialog.PromptPoint;
import com.alibaba.ariver.engine.api.EngineUtils;
import com.alibaba.ariver.engine.api.Render;
import com.alibaba.ariver.engine.api.Worker;
import com.alibaba.ariver.engine.api.bridge.model.NativeCallContext;
import com.alibaba.ariver.engine.api.bridge.model.SendToNativeCallback;
import com.alibaba.ariver.engine.api.bridge.model.SendToRenderCallback;
import com.alibaba.ariver.jsapi.internalapi.InternalApiBridgeExtension;
import com.alibaba.ariver.kernel.api.extension.ExtensionPoint;
import com.alibaba.ariver.kernel.api.node.Node;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVConfigService;
import com.alibaba.ariver.kernel.common.utils.BundleUtils;
import com.alibaba.ariver.kernel.common.utils.JSONUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.griver.api.h5.file.GriverChooseFileExtension;
import com.alibaba.griver.base.api.PageProcessPoint;
import com.alibaba.griver.base.api.ReceivedTitlePoint;
import com.alibaba.griver.base.common.utils.AppTypeUtils;
import com.alibaba.griver.base.t2.T2PageInfo;
import com.alibaba.griver.core.ui.activity.GriverBaseActivity;
import com.alipay.plus.android.miniprogram.engine.api.APFileChooserParams;
import com.alipay.plus.android.miniprogram.engine.api.APJsPromptResult;
import com.alipay.plus.android.miniprogram.engine.api.APJsResult;
import com.alipay.plus.android.miniprogram.engine.api.APWebChromeClient;
import com.alipay.plus.android.miniprogram.engine.api.APWebPermissionRequest;
import com.alipay.plus.android.miniprogram.engine.api.APWebView;
import com.alipay.plus.android.miniprogram.engine.api.WebViewType;
import com.alipay.plus.android.miniprogram.engine.render.script.H5ScriptLoader;

import java.util.HashSet;
import java.util.Set;

public class MiniWebChromeClient implements APWebChromeClient {

    /**
     * Value of "func" that sends a message through handleInternalAPI before normal dispatch.
     */
    private static final String INTERNAL_API = "internalAPI";
    private static final String NX_PRIORITY = "nxPriority";

    /**
     * JSAPI names that handleJsApiObject sends to the bridge at once on the calling thread,
     * instead of possibly posting them to mConsoleMessageHandler.
     */
    private static final Set<String> KEY_JSAPI_SET = new HashSet<>();

    /**
     * Follows the bridge token in a bridge message, so a page with node id 7 expects console text
     * starting with "bridge_token_7h5container.message: " followed by the JSON call.
     */
    private static final String BRIDGE_MSG_HEADER = "h5container.message: ";

    /**
     * Exact console text that onConsoleMessage treats as the signal that the page's JS bridge is
     * ready.
     */
    public static final String JSBRIDGE_READY = "load AlipayJSBridge dispatchEvent AlipayJSBridgeReady";

    public static final String FILE_CHOOSER_RESULT = "FILE_CHOOSER_RESULT";

    private Node mNode;
    private App mApp;
    private Render mRender;
    private APWebView mWebView;
    private Page mPage;
    private String mVHost;

    /**
     * Pending result of the alert on screen; set after the dialog is shown and cleared by its
     * listeners or by releaseAlert.
     */
    private APJsResult jsAlertResult;
    private Dialog jsAlertDialog;

    private APJsResult jsConfirmResult;
    private Dialog jsConfirmDialog;

    private APJsPromptResult jsPromptResult;
    private Dialog jsPromptDialog;

    private H5ScriptLoader mH5ScriptLoader;
    private String mTag;
    /**
     * Set on every onShowCustomView call, including rejected ones, and cleared at the start of
     * onHideCustomView.
     */
    public CustomViewCallback mCustomViewCallback;
    /**
     * System UI flags of the decor view captured before going fullscreen;
     * setCustomFullscreen(false) restores them.
     */
    private int mOriginalVisibility;
    private VideoView mVideoView;
    private View mCustomView;
    /**
     * Non-null exactly while a custom view is shown, which is what isVideoFullscreen reports.
     */
    private FrameLayout mFullscreenHolder; // fullscreen holder for video player.

    /**
     * When true, ERROR-level console messages are rewritten by handleUncaughtJsError and posted as
     * JS errors before bridge parsing.
     */
    private boolean mEnableHandleUncaughtJsError = true;
    /**
     * Token used to build the bridge prefix only when mPage is null, for example after onRelease.
     */
    private String mBridgeToken = "";
    
    /**
     * When non-null, names in this list skip the handler post just like KEY_JSAPI_SET.
     */
    private static JSONArray sSyncJsApiList = null;
    
    /**
     * Created lazily in handleJsApiObject; new Handler() binds to the looper of the thread that
     * first reaches that branch, and later posts run on that thread.
     */
    private Handler mConsoleMessageHandler;

    static {
        KEY_JSAPI_SET.add("registerWorker");
        KEY_JSAPI_SET.add("postMessage");
        KEY_JSAPI_SET.add("NBComponent.render");
        KEY_JSAPI_SET.add("NBComponent.sendMessage");
    }

    /**
     * Resolves the owning App by walking up from the page and takes the web view from the render.
     * It reads the vhost only when both AppModel and its app info exist; otherwise mVHost stays
     * null. The hash code appended to the tag tells instances apart in logs.
     */
    public MiniWebChromeClient(Page page, MiniRender render, H5ScriptLoader h5ScriptLoader) {
        mTag = "engine:MiniWebChromeClient";
        mNode = page;
        mApp = page.bubbleFindNode(App.class);
        mRender = render;
        mWebView = render.getAPWebView();
        mH5ScriptLoader = h5ScriptLoader;
        mTag += this.hashCode();
        this.mPage = page;
        if (mApp != null) {
            AppModel appModel = mApp.getData(AppModel.class);
            if (appModel != null && appModel.getAppInfoModel() != null) {
                mVHost = appModel.getAppInfoModel().getVhost();
            }
        }
    }
    
    /**
     * Per-page token placed before BRIDGE_MSG_HEADER; a page with node id 42 gives
     * "bridge_token_42". Messages built for one page therefore do not match another page's prefix.
     */
    public static String getBridgeToken(Page page) {
    	return "bridge_token_" + page.getNodeId();
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        RVLogger.d(mTag, "onShowCustomView [SDK Version] " + Build.VERSION.SDK_INT);
        // Stored before any checks, so even a null view or a rejected second view replaces the
        // kept callback.
        mCustomViewCallback = callback;
        mWebView.getType();

        // The do/while(false) lets each failed check break to the end without showing anything.
        do {
            if (view == null) {
                break;
            }

            Render render = mRender;
            if (render == null || render.getView() == null) {
                break;
            }

            Activity activity = mRender.getActivity();
            // Only one custom view is shown at a time: a second one is refused by telling the web
            // view it was hidden at once.
            if (mCustomView != null && callback != null) {
                callback.onCustomViewHidden();
                return;
            }
            
            mCustomView = view;
            mFullscreenHolder = new FrameLayout(activity);
            mFullscreenHolder.addView(mCustomView, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            // The holder is added straight to the window's decor view so it covers the whole
            // activity, above the page content.
            FrameLayout decorView = (FrameLayout) activity.getWindow().getDecorView();
            // Captured before setCustomFullscreen changes the flags, so onHideCustomView can
            // restore the exact previous state.
            mOriginalVisibility = decorView.getSystemUiVisibility();
            decorView.addView(mFullscreenHolder, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            // Keeps the screen awake during playback; onHideCustomView turns this off again.
            mCustomView.setKeepScreenOn(true);
            setCustomFullscreen(activity, true);

            // When the focused child of the custom view is a VideoView, playback end is watched so
            // that finishing the video leaves fullscreen by itself.
            if (view instanceof FrameLayout) {
                ViewGroup viewGroup = (FrameLayout) view;
                // if its a videoview
                if (viewGroup.getFocusedChild() instanceof VideoView) {
                    mVideoView = (VideoView) viewGroup.getFocusedChild();
                    mVideoView.setOnErrorListener(new VideoCompletionListener());
                    mVideoView.setOnCompletionListener(new VideoCompletionListener());
                }
            }

        } while (false);

    }

    @Override
    public Bitmap getDefaultVideoPoster() {
        return null;
    }

    @Override
    public View getVideoLoadingProgressView() {
        RVLogger.debug(mTag, "getVideoLoadingProgressView");
        return null;
    }

    @Override
    public void getVisitedHistory(ValueCallback<String[]> valueCallback) {

    }

    public boolean isVideoFullscreen() {
        return mFullscreenHolder != null;
    }

    private String handleUncaughtJsError(String msgFullText, int lineno) {
        try {
            if (!TextUtils.isEmpty(msgFullText)) {
                if (msgFullText.startsWith("jserror:")) {
                    JSONObject attr = new JSONObject();
                    attr.put("name", "jsErrors");
                    attr.put("value", msgFullText);
                    attr.put("lineno", lineno);

                    JSONArray array = new JSONArray();
                    array.add(attr);
                    JSONObject data = new JSONObject();
                    data.put("data", array);

                    JSONObject call = new JSONObject();
                    call.put("func", "monitorH5Performance");
                    call.put("param", data);
                    // not care clientId
                    call.put("msgType", "call");
                    // handleJsApiObject rejects an empty clientId, so a fixed one is required for
                    // this synthesized call to be dispatched.
                    call.put("clientId", "default_clientId");

                    msgFullText = getBridgeToken(mPage) + BRIDGE_MSG_HEADER + call.toString();

                }
            }

        } catch (Throwable e) {
            RVLogger.e(mTag, "handleUncaughtJsError error : ", e);
        }

        return msgFullText;
    }

    /**
     * Returns true only when the text starts with the current bridge prefix and handleJsApiObject
     * accepts the parsed object. Empty text, other prefixes, and a JSON object that is null or
     * empty return false. Parse exceptions are not caught here and reach the caller.
     */
    public boolean handleMsgFromJs(String url, String msgText) {
        if (TextUtils.isEmpty(msgText)) {
            return false;
        }
        
        String prefix;
        if (mPage != null) {
        	prefix = getBridgeToken(mPage) + BRIDGE_MSG_HEADER;
        } else {
        	prefix = mBridgeToken + BRIDGE_MSG_HEADER;
        }

        if (msgText.startsWith(prefix)) {
            // Everything after the prefix must be one JSON object with clientId, func and optional
            // param.
            String jsonStr = msgText.substring(prefix.length());
            JSONObject jsonObject = JSON.parseObject(jsonStr);

            if (jsonObject == null || jsonObject.isEmpty()) {
                RVLogger.d(mTag, "msgText json object is empty");
                return false;
            }

            return handleJsApiObject(url, jsonObject, msgText, jsonStr);

        }
        return false;
    }

    /**
     * Unwraps an internalAPI call whose params hold {"method": ..., "param": ...} and sends it to
     * the bridge under the inner method name, but only for methods in
     * InternalApiBridgeExtension.API_INIT_LIST. Returns true when it either answered with error 4
     * or dispatched the call. It returns false for a null context or a method not in the list, so
     * the caller continues with normal dispatch.
     */
    private boolean handleInternalAPI(NativeCallContext nnbSendBridgeRequest,
                                             SendToNativeCallback sendToNativeCallback) {
        if (nnbSendBridgeRequest == null) {
            return false;
        }
        String callName = JSONUtils.getString(nnbSendBridgeRequest.getParams(),"method","");
        JSONObject params = JSONUtils.getJSONObject(nnbSendBridgeRequest.getParams(),"param",null);
        if (InternalApiBridgeExtension.API_INIT_LIST.contains(callName)) {
            Page page = mNode.bubbleFindNode(Page.class);

            // True when a Page is found by walking up from mNode; the embed checks below need it.
            boolean onMainWindow = page != null;

            // A hoisted page is a FULL-embed page whose "hoistEmbededWebViewOnCurrentPage" value
            // is TRUE; it is gated by its own config switch, which defaults to "no".
            boolean enableHoist = onMainWindow && page.getEmbedType() == EmbedType.FULL
                    && Boolean.TRUE.equals(page.getBooleanValue("hoistEmbededWebViewOnCurrentPage"));

            if (enableHoist) {
                if ("yes".equalsIgnoreCase(RVProxy.get(RVConfigService.class)
                    .getConfigWithProcessCache("ta_interceptHoistPageInternalApi","no"))) {
                    RVLogger.d(mTag, "forbidden InternalAPI = " + callName + " , call from web-view");
                    JSONObject errData = new JSONObject();
                    errData.put("error", 4);
                    errData.put("message", "Call Without Permission");
                    errData.put("errorMessage", "Call Without Permission");
                    sendToNativeCallback.onCallback(errData, false);
                    return true;
                }
            }

            // Other embedded pages are gated by a switch that defaults to "yes". For example, an
            // embed type of FULL without the hoist flag is refused with error 4 unless the config
            // sets the switch to something else.
            if (!enableHoist && onMainWindow && page.getEmbedType() != EmbedType.NO) {
                if ("yes".equalsIgnoreCase(RVProxy.get(RVConfigService.class)
                    .getConfigWithProcessCache("ta_interceptWeb-viewInternalAPI","yes"))) {
                    RVLogger.d(mTag, "forbidden InternalAPI = " + callName + " , call from web-view");
                    JSONObject errData = new JSONObject();
                    errData.put("error", 4);
                    errData.put("message", "Call Without Permission");
                    errData.put("errorMessage", "Call Without Permission");
                    sendToNativeCallback.onCallback(errData, false);
                    return true;
                }
            }

            RVLogger.d(mTag, "handleInternalAPI internalAPI，method: " + callName + " params: " + params);
            // Name and params are replaced so the bridge sees the inner call instead of the
            // internalAPI wrapper.
            nnbSendBridgeRequest.setName(callName);
            nnbSendBridgeRequest.setParams(params);
            mRender.getEngine().getBridge().sendToNative(nnbSendBridgeRequest, sendToNativeCallback, false);
            return true;
        }
        return false;
    }
    
    /**
     * Builds the call context and picks one route: the internalAPI gate, a waiting T2 render
     * callback, or the engine bridge, either at once or via the handler. Returns false only for an
     * empty clientId or a null context. Otherwise it returns true, even when the page has exited
     * and the call is dropped with a log line.
     */
    private boolean handleJsApiObject(String url, JSONObject jsonObject, String msgText, String actualJson) {
        boolean hasHandled = true;

        // do call
        String clientId = JSONUtils.getString(jsonObject, "clientId");
        String func = JSONUtils.getString(jsonObject, "func");
        JSONObject param = JSONUtils.getJSONObject(jsonObject, "param", null);

        if (TextUtils.isEmpty(clientId)) {
            RVLogger.d(mTag, "clientId IS empty");
            return false;
        }
       
        NativeCallContext.Builder builder= new NativeCallContext.Builder();
        NativeCallContext bridgeContext;

        // The console path always passes a null url, so the web view's last committed URL is used;
        // it is then merged with the app vhost.
        if (url == null) {
            if (mWebView != null) {
                url = mWebView.getLastCommittedUrl();
            }
        }
        url = VHostUrlInterceptor.mergeVHost(url, mVHost);
        bridgeContext = builder.name(func).params(param).node(mNode).originalData(actualJson).originalJsonData(jsonObject).id(clientId).render(mRender).
        	callUrl(url).build();

        if (bridgeContext == null) {
            RVLogger.e(mTag, "handleMsgFromJS bridgeContext == null!" + msgText);
            return false;
        } else {
        	// The final copy lets the posted Runnable capture the context.
        	final NativeCallContext finalSendContext = bridgeContext;
        	SendToNativeCallback sendToNativeCallback = new WebBridgeResponse(mRender, finalSendContext);
            try {
                // Errors in the internalAPI gate are only logged, and the message then falls
                // through to normal dispatch.
                if(INTERNAL_API.equals(finalSendContext.getName())){
                    if(handleInternalAPI(finalSendContext,sendToNativeCallback)){
                        return true;
                    }
                }
            }catch (Throwable e){
                RVLogger.e(mTag, "handleMsgFromJS handleInternalAPI error: " + e);
            }
        	
            try {
                // T2 page: hand the params straight to the pending render callback
                if (mPage != null && param != null && param.containsKey("eventExtraData")) {
                    JSONObject eventExtraData = param.getJSONObject("eventExtraData");
                    if (eventExtraData != null && eventExtraData.containsKey("enableJsT2")) {
                        T2PageInfo data = mPage.getData(T2PageInfo.class, false);
                        if (data != null && data.isPageT2Switch()) {
                            SendToRenderCallback sendToRenderCallback = data.takeRenderCallback(finalSendContext.getId());
                            if (sendToRenderCallback != null) {
                                sendToRenderCallback.onCallBack(finalSendContext.getParams());
                                return true;
                            }
                        }
                    }
                }
            } catch (Throwable e) {
                RVLogger.e(mTag, "T2Data send error: " + e);
            }

            // Ordinary APIs are sent directly only from a MYWEB web view off the main thread; in
            // every other case they are posted to the handler and run later on its looper.
            if (!KEY_JSAPI_SET.contains(finalSendContext.getName()) &&
                    (sSyncJsApiList == null || !sSyncJsApiList.contains(finalSendContext.getName()))) {

                boolean isInMainThread = Looper.getMainLooper() == Looper.myLooper();

                if (mWebView.getType() == WebViewType.MYWEB && !isInMainThread) {
                    RVLogger.d(mTag, "MYWeb handle jsapi message for " + clientId);
                    if (mPage != null && !mPage.isExited()) {
                    	mRender.getEngine().getBridge().sendToNative(finalSendContext, sendToNativeCallback);
                    } else {
                        RVLogger.d(mTag, "MYWeb handleMsgFromJs inner error, page status illegal.");
                    }
                } else {
                    if (mConsoleMessageHandler == null) {
                        mConsoleMessageHandler = new Handler();
                    }
                    mConsoleMessageHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Checked again when the Runnable runs, because the page may have
                            // exited or been released between post and run.
                            if (mPage != null && !mPage.isExited()) {
                            	mRender.getEngine().getBridge().sendToNative(finalSendContext, sendToNativeCallback);
                            } else {
                                RVLogger.d(mTag, "handleMsgFromJs inner error, page status illegal.");
                            }
                        }
                    });

                }
            } else {
                
                // Key APIs and sync-listed APIs are dispatched at once on the calling thread.
                if (mPage != null && !mPage.isExited()) {
                	mRender.getEngine().getBridge().sendToNative(finalSendContext, sendToNativeCallback);
                } else {
                    RVLogger.d(mTag, "KEY_JSAPI handleMsgFromJs inner error, page status illegal.");
                }
            }
        }
        return hasHandled;
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        if (consoleMessage == null || mNode == null) {
            RVLogger.d(mTag, "onConsoleMessage input illegal: " + consoleMessage + ", " + mNode);
            return false;
        }

        String msgText = consoleMessage.message();
        int lineno = consoleMessage.lineNumber();

        RVLogger.d(mTag, "onConsoleMessage : " + msgText + ", " + lineno);

        if (JSBRIDGE_READY.equals(msgText)) {
            mPage.setJsBridgeReady();
        }

        // The rewritten text is both posted as a JS error and then parsed as a bridge call, so a
        // "jserror:" message also reaches monitorH5Performance.
        if (mEnableHandleUncaughtJsError && consoleMessage.messageLevel() == ConsoleMessage.MessageLevel.ERROR) {
            msgText = handleUncaughtJsError(msgText, lineno);
            JsErrorAssist.postJsErrorMessage(msgText, mPage);
        }

        return handleMsgFromJs(null, msgText);

    }

    @Override
    public boolean onCreateWindow(APWebView webView, boolean isDialog, boolean isUserGesture,
                                  Message resultMsg) {
        return false;
    }

    @Override
    public void onGeolocationPermissionsHidePrompt() {
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(final String origin,
                                                   final GeolocationPermissions.Callback callback) {
        RVLogger.d(mTag, "onGeolocationPermissionsShowPrompt " + origin);
        if (mPage == null) {
            callback.invoke(origin, false, false);
            return;
        }

        Activity currentActivity = mRender.getActivity();
        if (currentActivity == null || currentActivity.isFinishing()) {
            RVLogger.d(mTag, "isFinishing");
            callback.invoke(origin, false, false);
            return;
        }

        PermissionUtil.requestPermissions(currentActivity, new String[] { Manifest.permission.ACCESS_FINE_LOCATION },
                new IPermissionRequestCallback() {
                    @Override
                    public void onRequestPermissionResult(int requestCode,
                                                          String[] permissions,
                                                          int[] grantResults) {
                        // Granted unless some entry is PERMISSION_DENIED; an empty grantResults
                        // array therefore counts as granted.
                        boolean mGranted = true;
                        for (int grantResult : grantResults) {
                            if (grantResult == PackageManager.PERMISSION_DENIED) {
                                mGranted = false;
                                break;
                            }
                        }
                        if (mGranted) {
                            callback.invoke(origin, true, true);
                        } else {
                            callback.invoke(origin, false, false);
                        }
                    }
                });
    }

    @Override
    public void onHideCustomView() {
        RVLogger.d(mTag, "onHideCustomView [SDK Version] " + Build.VERSION.SDK_INT);
        mCustomViewCallback = null;
        do {
            try {
                Render render = mRender;
                if (render == null || render.getView() == null) {
                    break;
                }

                // Remove the custom view
                if (mRender.getView() != null) {
                    Activity c = mRender.getActivity();
                    FrameLayout decorView = (FrameLayout) c.getWindow().getDecorView();
                    decorView.removeView(mFullscreenHolder);
                    mCustomView.setKeepScreenOn(false);
                    setCustomFullscreen(c, false);
                    mFullscreenHolder = null;
                    mCustomView = null;
                    // reset the video view
                    if (mVideoView != null) {
                        mVideoView.setOnErrorListener(null);
                        mVideoView.setOnCompletionListener(null);
                        mVideoView = null;
                    }
                }
                // Leaves the loop after the first successful pass; the catch path also ends
                // because the condition is false.
                break;
            } catch (Exception e) {
                RVLogger.d(mTag, "onHideCustomView occurs error .... " + e.getMessage());
            }
        } while (false);

    }

    /**
     * Fullscreen uses immersive-sticky flags that hide the status and navigation bars while the
     * layout stays stable. Leaving it writes back mOriginalVisibility, so the show step must have
     * run first to hold the right value. A null activity or window does nothing.
     */
    private void setCustomFullscreen(Activity activity, boolean fullscreen) {
        if (activity != null && activity.getWindow() != null) {
            View decorView = activity.getWindow().getDecorView();
            if (fullscreen) {
                decorView.setSystemUiVisibility( View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION // hide nav bar
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN // hide status bar
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                        | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY); // sticky
            } else {
                decorView.setSystemUiVisibility(mOriginalVisibility);
            }
        }
    }

    @Override
    public boolean onJsAlert(APWebView webView, String url, String message, final APJsResult result) {
        RVLogger.d(mTag, "onJsAlert " + url + " " + message);

        if (mPage == null) {
            RVLogger.d(mTag, "h5Page == null");
            result.cancel();
            return true;
        }

        Activity currentActivity = mRender.getActivity();
        if (currentActivity == null || currentActivity.isFinishing()) {
            RVLogger.d(mTag, " isFinishing");
            result.cancel();
            return false;
        }

        Worker mWorker = EngineUtils.getWorker(mApp.getEngineProxy());
        if (mWorker == null || !mWorker.isWorkerReady()) {
            result.cancel();
            return true;
        }
        if (mNode instanceof Page && ((Page) mNode).isUseForEmbed()) {
            result.cancel();
            return true;
        }

        String okH5Str = currentActivity.getResources().getString(android.R.string.ok);

        // No negative button text is given, so the alert offers only OK; the back key reaches the
        // cancel listener.
        CreateDialogParam createDialogParam = new CreateDialogParam("", message, okH5Str, null, "");
        createDialogParam.positiveListener = new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                result.confirm();
                jsAlertResult = null;
            }
        };

        createDialogParam.cancelListener = new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                result.cancel();
                jsAlertResult = null;
            }
        };
        // Releases any earlier alert and cancels its result, so at most one alert result is
        // pending and the page's earlier blocked call returns.
        releaseAlert();
        jsAlertDialog = ((DialogPoint) ExtensionPoint.as(DialogPoint.class).create()).createDialog(currentActivity, createDialogParam);
        if (jsAlertDialog == null || currentActivity.isFinishing()) {
            result.cancel();
            return false;
        }
        jsAlertDialog.show();
        // Stored only after show, so a failed creation never leaves a stale pending result.
        jsAlertResult = result;
        return true;
    }

    /**
     * Dismisses the current alert dialog and cancels its pending result; each field is nulled so
     * repeated calls do nothing.
     */
    private void releaseAlert() {
        if (jsAlertDialog != null) {
            jsAlertDialog.dismiss();
            jsAlertDialog = null;
        }

        if (jsAlertResult != null) {
            jsAlertResult.cancel();
            jsAlertResult = null;
        }

    }

    @Override
    public boolean onJsBeforeUnload(APWebView webView, String url, String message, APJsResult result) {
        return false;
    }

    @Override
    public boolean onJsConfirm(APWebView webView, String url, String message,
                               final APJsResult result) {
        RVLogger.d(mTag, "onJsConfirm " + url + " " + message);
        if (mPage == null) {
            RVLogger.d(mTag, "h5Page == null");
            result.cancel();
            return true;
        }

        Activity currentActivity = mPage.getPageContext().getActivity();
        if (currentActivity == null || currentActivity.isFinishing()) {
            RVLogger.d(mTag, "  isFinishing");
            result.cancel();
            return false;
        }

        if (!(currentActivity instanceof GriverBaseActivity)) {
            RVLogger.d(mTag, "not  H5activity");
            result.cancel();
            return false;

        }
        Worker mWorker = EngineUtils.getWorker(mApp.getEngineProxy());
        if (mWorker == null || !mWorker.isWorkerReady()) {
            result.cancel();
            return true;
        }
        if (mNode instanceof Page && ((Page) mNode).isUseForEmbed()) {
            result.cancel();
            return true;
        }
        // Releasing here, before the dialog is built, cancels any earlier confirm so only one
        // result waits.
        releaseConfirm();

        String okH5Str = currentActivity.getResources().getString(android.R.string.ok);
        String cancelH5Str = currentActivity.getResources().getString(android.R.string.cancel);

        CreateDialogParam createDialogParam = new CreateDialogParam("", message, okH5Str, cancelH5Str, "");
        createDialogParam.positiveListener = new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                if (dialog != null) {
                    dialog.dismiss();
                }
                result.confirm();
                jsConfirmResult = null;
            }
        };

        createDialogParam.negativeListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                result.cancel();
                jsConfirmResult = null;
            }
        };

        createDialogParam.cancelListener = new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                result.cancel();
                jsConfirmResult = null;
            }
        };

        jsConfirmDialog = ((DialogPoint) ExtensionPoint.as(DialogPoint.class).create()).createDialog(currentActivity, createDialogParam);
        if (jsConfirmDialog == null || currentActivity.isFinishing()) {
            result.cancel();
            return false;
        }
        jsConfirmDialog.show();
        jsConfirmResult = result;

        return true;
    }

    @Override
    public boolean onJsPrompt(APWebView webView, String url, String message, final String inputValue,
                              final APJsPromptResult apJsPromptResult) {
        RVLogger.d(mTag, "onJsPrompt: url: " + url + " message: " + message + " inputValue: " + inputValue);
        if (mPage == null) {
            apJsPromptResult.cancel();
            return true;
        }

        Activity currentActivity = mRender.getActivity();
        if (currentActivity == null || currentActivity.isFinishing()) {
            apJsPromptResult.cancel();
            return false;
        }

        Worker mWorker = EngineUtils.getWorker(mApp.getEngineProxy());
        if (mWorker == null || !mWorker.isWorkerReady()) {
            apJsPromptResult.cancel();
            return true;
        }
        if (mNode instanceof Page && ((Page) mNode).isUseForEmbed()) {
            apJsPromptResult.cancel();
            return true;
        }
        releasePrompt();

        String okH5Str = currentActivity.getResources().getString(android.R.string.ok);
        String cancelH5Str = currentActivity.getResources().getString(android.R.string.cancel);
        CreatePromptParam createPromptParam = new CreatePromptParam("", message, okH5Str, inputValue, cancelH5Str, "", "");
        createPromptParam.positiveListener = new CreatePromptParam.PositiveListener() {

            @Override
            public void onClick(DialogInterface dialog, String inputText) {
                if (apJsPromptResult != null) {
                    apJsPromptResult.confirm(inputText);
                }
                jsPromptResult = null;
            }
        };

        createPromptParam.negativeListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (apJsPromptResult != null) {
                    apJsPromptResult.cancel();
                }
                jsPromptResult = null;
            }
        };

        createPromptParam.cancelListener = new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (apJsPromptResult != null) {
                    apJsPromptResult.cancel();
                }
                jsPromptResult = null;
            }
        };

        jsPromptDialog = ((PromptPoint) ExtensionPoint.as(PromptPoint.class).create()).createDialog(currentActivity, createPromptParam);
        if (jsPromptDialog == null || currentActivity.isFinishing()) {
            apJsPromptResult.cancel();
            return false;
        }
        jsPromptDialog.show();
        jsPromptResult = apJsPromptResult;
        return true;
    }

    /**
     * Dismisses the current confirm dialog and cancels its pending result, nulling both fields.
     */
    private void releaseConfirm() {
        if (jsConfirmDialog != null) {
            jsConfirmDialog.dismiss();
            jsConfirmDialog = null;
        }

        if (jsConfirmResult != null) {
            jsConfirmResult.cancel();
            jsConfirmResult = null;
        }

    }

    /**
     * Dismisses the current prompt dialog and cancels its pending result, nulling both fields.
     */
    private void releasePrompt() {
        if (jsPromptDialog != null) {
            jsPromptDialog.dismiss();
            jsPromptDialog = null;
        }

        if (jsPromptResult != null) {
            jsPromptResult.cancel();
            jsPromptResult = null;
        }

    }

    @Override
    public void onPermissionRequest(APWebPermissionRequest request) {
        RVLogger.d(mTag, "onPermissionRequest");
        if (mPage == null) {
            return;
        }

        Activity currentActivity = mRender.getActivity();
        if (currentActivity == null || currentActivity.isFinishing()) {
            RVLogger.d(mTag, "isFinishing");
            return;
        }
        WebRequestHandler.onPermissionRequest(currentActivity, request);
    }

    @Override
    public void onPermissionRequestCanceled(APWebPermissionRequest request) {

    }

    @Override
    public void onProgressChanged(APWebView webView, int progress) {
        if (mNode == null) {
            return;
        }

        if (mApp.isTinyApp()) {
            RVLogger.debug(mTag, "tiny app not send  progress event, " + progress);
            return;
        }

        RVLogger.d(mTag, "invoke point PageProcessPoint");
        ((PageProcessPoint) ExtensionPoint.as(PageProcessPoint.class).node(mNode).create()).onProgressChanged(webView.getUrl(), progress);

    }

    @Override
    public void onReceivedIcon(APWebView webView, Bitmap icon) {

    }

    @Override
    public void onReceivedTitle(APWebView webView, String title) {
        ((ReceivedTitlePoint) ExtensionPoint.as(ReceivedTitlePoint.class).node(mPage).create()).onReceivedTitle(webView.getUrl(), title);
    }

    @Override
    public void onReceivedTouchIconUrl(APWebView view, String url, boolean precomposed) {

    }

    @Override
    public void onRequestFocus(APWebView webView) {
    }

    @Override
    public void openFileChooser(ValueCallback uploadMsg, boolean capture) {
    	if (!isH5() && !AppTypeUtils.isEmbedPage(mPage)) {
            return;
        }

        RVProxy.get(GriverChooseFileExtension.class).openFileChooser(mPage, uploadMsg, "", "");
    }

    @Override
    public void openFileChooser(final ValueCallback uploadMsg, boolean capture, final APFileChooserParams fileChooserParams) {
    	if (!isH5() && !AppTypeUtils.isEmbedPage(mPage)) {
            return;
        }
        WebChromeClient.FileChooserParams params = new WebChromeClient.FileChooserParams() {

            @Override
            public Intent createIntent() {
                return fileChooserParams.createIntent();
            }

            @Override
            public String[] getAcceptTypes() {
                return fileChooserParams.getAcceptTypes();
            }

            @Nullable
            @Override
            public String getFilenameHint() {
                return fileChooserParams.getFilenameHint();
            }

            @Override
            public int getMode() {
                return fileChooserParams.getMode();
            }

            @Nullable
            @Override
            public CharSequence getTitle() {
                return fileChooserParams.getTitle();
            }

            @Override
            public boolean isCaptureEnabled() {
                return fileChooserParams.isCaptureEnabled();
            }
        };
        RVProxy.get(GriverChooseFileExtension.class).onShowFileChooser(mPage, uploadMsg, params);
    }

    /**
     * True only when a page exists and its start params hold "isH5app" set to true.
     */
    private boolean isH5() {
        return mPage != null && BundleUtils.getBoolean(mPage.getStartParams(), "isH5app", false);
    }

    /**
     * Drops the page first, then dismisses and cancels all three dialog kinds. After this, dialog
     * and permission callbacks take their no-page branches, and bridge prefixes fall back to
     * mBridgeToken.
     */
    public void onRelease() {
        mPage = null;
        releaseAlert();
        releaseConfirm();
        releasePrompt();
    }

    /**
     * Attached only to a VideoView found in the custom view. Completion calls onHideCustomView to
     * leave fullscreen; onError returns false, which leaves the error to VideoView's own handling.
     */
    private class VideoCompletionListener implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            return false;
        }

        @Override
        public void onCompletion(MediaPlayer mp) {
            onHideCustomView();
        }

    }

    @Override
    public void onCloseWindow(APWebView webview) {
    }

}

/*
 * Coordinates a share-token flow: generating a token for a business scene and channel, showing a
 * share panel and posting the token's promo text and link to the chosen channel, and confirming a
 * token typed in or found on the clipboard. It is a lazily created singleton; init hands the
 * Context to DeviceInfoManager and registers this object as a user observer, so login, change and
 * logout callbacks keep userId current for the token cache key. Generation and confirmation run
 * through IAPAsyncTask, with an optional LoadingListener started before each task and stopped in
 * both its success and failure callbacks. Data sources, the cache-key generator and the token
 * policy can be supplied through setters and otherwise get default implementations on first use;
 * each outcome reaches the caller's listener and a MonitorUtil event.
 */
package com.alipay.iap.android.spread;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.alipay.iap.android.common.errorcode.IAPAECodeEncoding;
import com.alipay.iap.android.common.errorcode.IAPError;
import com.alipay.iap.android.common.extensions.interceptor.IFilterInterceptor;
import com.alipay.iap.android.common.extensions.utils.FilterInterceptorsList;
import com.alipay.iap.android.common.log.LoggerWrapper;
import com.alipay.iap.android.common.product.delegate.IAPLoginUserInfo;
import com.alipay.iap.android.common.product.delegate.IAPUserChangeObserver;
import com.alipay.iap.android.common.product.delegate.UserInfoManager;
import com.alipay.iap.android.common.task.async.IAPAsyncTask;
import com.alipay.iap.android.share.ShareManager;
import com.alipay.iap.android.share.listener.ChannelChooseListener;
import com.alipay.iap.android.share.model.ShareContent;
import com.alipay.iap.android.spread.data.CacheKeyGenerator;
import com.alipay.iap.android.spread.data.CheckTokenPolicy;
import com.alipay.iap.android.spread.data.DefaultCacheKeyGenerator;
import com.alipay.iap.android.spread.data.DefaultCheckTokenPolicy;
import com.alipay.iap.android.spread.data.DefaultSpreadConfirmDataSource;
import com.alipay.iap.android.spread.data.DefaultSpreadDataSource;
import com.alipay.iap.android.spread.data.SpreadConfirmDataSource;
import com.alipay.iap.android.spread.data.SpreadDataSource;
import com.alipay.iap.android.spread.listener.ConfirmListener;
import com.alipay.iap.android.spread.listener.LoadingListener;
import com.alipay.iap.android.spread.listener.SpreadListener;
import com.alipay.iap.android.spread.model.SpreadResult;
import com.alipay.iap.android.spread.util.MonitorUtil;
import com.sellania.mobile.component.common.rpc.spread.request.SpreadConfirmRpcRequest;
import com.sellania.mobile.component.domain.model.result.BaseRpcResult;

import java.util.HashMap;
import java.util.Map;

public class SpreadManager implements IAPUserChangeObserver {

    private static final String LOG_TAG = "SpreadManager";

    /**
     * Sent to the token data source and to monitor events; it stays null until setAppKey is
     * called.
     */
    private String appKey;

    /**
     * Defaults to "RANDOM_TOKEN" and is only copied into a DefaultSpreadConfirmDataSource before
     * each confirm; custom confirm sources never see it.
     */
    private String userIdentityType = "RANDOM_TOKEN";

    /**
     * Holds only successful results with a non-empty shareToken, stored under a non-empty key;
     * nothing in this class removes entries, so a hit is served for as long as the process lives.
     */
    private Map<String, SpreadResult> resultCache;    // SpreadResult内部缓存

    private ShareManager shareManager;                  // 分享功能

    private SpreadDataSource spreadDataSource;          // 码数据获取对象

    private SpreadConfirmDataSource spreadConfirmDataSource;    // 码确认数据获取对象

    private LoadingListener loadingListener;            // loading状态控制器

    private CacheKeyGenerator cacheKeyGenerator;        // 缓存key生成器

    private CheckTokenPolicy checkTokenPolicy;          // 码校验规则

    /**
     * Set by the login and change callbacks. Logout clears it, so the last user's id no longer
     * keys the cache.
     */
    private String userId;

    /**
     * Passed to DefaultSpreadConfirmDataSource on every confirm; a custom SpreadConfirmDataSource
     * does not receive these interceptors.
     */
    private FilterInterceptorsList<SpreadConfirmRpcRequest, BaseRpcResult> confirmInterceptors;

    /**
     * Holder idiom: the instance is built once, by class initialization, on the first getInstance
     * call.
     */
    private static class SpreadManagerHolder {
        private static SpreadManager INSTANCE = new SpreadManager();
    }

    public static SpreadManager getInstance() {
        return SpreadManagerHolder.INSTANCE;
    }

    /**
     * Only the share manager, cache and interceptor list exist from the start; every other
     * collaborator stays null until a setter runs or a default is created on first use.
     */
    private SpreadManager() {
        this.shareManager = new ShareManager();
        this.resultCache = new HashMap<String, SpreadResult>();
        this.confirmInterceptors = new FilterInterceptorsList<SpreadConfirmRpcRequest, BaseRpcResult>();
    }

    /**
     * Must run before clipboard methods, whose DeviceInfoManager calls need the stored context,
     * and before user events can update userId.
     */
    public void init(@NonNull Context context) {
        DeviceInfoManager.getInstance().init(context);
        UserInfoManager.instance().addUserChangeObserver(this);
    }


    @Override
    public void onUserChanged(IAPLoginUserInfo user) {
        LoggerWrapper.d(LOG_TAG, "user change: " + user.userID);
        userId = user.userID;
    }

    @Override
    public void onUserLogin(IAPLoginUserInfo user) {
        LoggerWrapper.d(LOG_TAG, "user login: " + user.userID);
        userId = user.userID;
    }

    @Override
    public void onUserLogout() {
        // Later cache keys are built with a null user id until another login or change event
        // arrives.
        userId = null;
    }

    /**
     * 主动分享
     * <p/>
     * 1.弹出分享选择框
     * 2.点击具体分享图标，请求平台能力
     * 3.埋点
     * 4.回调
     */
    public void spread(@NonNull final Activity activity, final String bizScene, int shareContext, final SpreadListener callback) {
        LoggerWrapper.d(LOG_TAG, "spread, bizScene = " + bizScene);

        // The panel reports either a chosen channel, which continues to spreadByChannel, or a
        // cancel, which records a monitor event and forwards onCancel.
        shareManager.showPanel(activity, shareContext, new ChannelChooseListener() {

            @Override
            public void onChoose(String channel) {
                LoggerWrapper.d(LOG_TAG, "spread, channel = " + channel);
                spreadByChannel(activity, bizScene, channel, callback);
            }

            @Override
            public void onCancel() {
                LoggerWrapper.d(LOG_TAG, "spread, cancel");
                new MonitorUtil.Builder("spread")
                        .addExtParam("cancel", "true")
                        .addExtParam("appKey", appKey)
                        .addExtParam("bizScene", bizScene)
                        .build()
                        .behaviour();

                if (null != callback) {
                    callback.onCancel();
                }
            }

        });

    }

    /**
     * 主动分享
     * <p/>
     * 1.请求平台能力
     * 2.埋点
     * 3.回调
     */
    public void spreadByChannel(@NonNull final Activity activity, final String bizScene, final String channel, final SpreadListener callback) {
        LoggerWrapper.d(LOG_TAG, "spreadByChannel, bizScene = " + bizScene + ", channel = " + channel);

        // On success the caller's callback runs first, then the token is shared into the channel;
        // a null result or null error reaches neither path, so the caller hears nothing.
        getToken(activity, bizScene, channel, new SpreadListener() {
            @Override
            public void onSuccess(SpreadResult spreadResult) {
                if (null != spreadResult) {
                    if (null != callback) {
                        callback.onSuccess(spreadResult);
                    }

                    shareTokenInChannel(activity, channel, spreadResult);
                }
            }

            @Override
            public void onFailure(IAPError error) {
                if (null != error) {
                    if (null != callback) {
                        callback.onFailure(error);
                    }
                }
            }

            // getToken in this class never calls onCancel, so this empty handler is not reached
            // from here.
            @Override
            public void onCancel() {

            }
        });

    }

    /**
     * 生成口令
     *
     * @param bizScene 业务场景
     * @param callback 回调接口
     */
    public void getToken(String bizScene, SpreadListener callback) {
        // A null channel means the request goes out as "TOKEN4MANUALLY", while the cache key and
        // monitor events keep the null.
        getToken(bizScene, null, callback);
    }

    /**
     * 发射口令
     *
     * @param token     口令
     * @param hasDevice 设备信息是否和服务器对齐
     * @param callback  回调接口
     */
    public void uploadToken(String token, boolean hasDevice, ConfirmListener callback) {
        // With no Activity the loading listener is started and stopped with null.
        uploadToken(null, token, hasDevice, callback);
    }

    public void uploadToken(final Activity activity, String token, boolean hasDevice, ConfirmListener callback) {
        // fromClip false sends an empty user identity and source type "USER_ASSIGN", and the
        // clipboard is left untouched.
        uploadTokenInternal(activity, token, hasDevice, false, callback);
    }

    /**
     * 发射剪贴板中的口令，并清除口令
     *
     * @param hasDevice 设备信息是否和服务器对齐
     * @param callback  回调接口
     */
    public void uploadClipboardToken(boolean hasDevice, ConfirmListener callback) {
        uploadClipboardToken(null, hasDevice, callback);
    }

    /**
     * 发射剪贴板中的口令，并清除口令
     *
     * @param hasDevice 设备信息是否和服务器对齐
     * @param callback  回调接口
     */
    public void uploadClipboardToken(Activity activity, boolean hasDevice, ConfirmListener callback) {
        // The clipboard token is passed on without any emptiness or policy check, unlike
        // checkClipboardToken.
        String token = DeviceInfoManager.getInstance().getTokenFromClipboard();
        uploadTokenInternal(activity, token, hasDevice, true, callback);
    }

    /**
     * 检查剪贴板口令是否合法
     *
     * @param callback 回调接口
     */
    public void checkClipboardToken(ConfirmListener callback) {
        // The default policy is created once and kept; callback must be non-null, since both
        // branches call it directly.
        if (null == checkTokenPolicy) {
            checkTokenPolicy = new DefaultCheckTokenPolicy();
        }

        String token = DeviceInfoManager.getInstance().getTokenFromClipboard();

        // An empty token fails before the policy is consulted, and every failure uses the code
        // "AE15015999000003" with the message "Illegal token".
        if (!TextUtils.isEmpty(token) && checkTokenPolicy.check(token)) {
            callback.onSuccess(token);
        } else {
            callback.onFailure(new IAPError("AE15015999000003", "Illegal token"));
        }
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setUserIdentityType(String identityType) {
        this.userIdentityType = identityType;
    }

    public void setSpreadDataSource(SpreadDataSource spreadDataSource) {
        this.spreadDataSource = spreadDataSource;
    }

    public void setSpreadConfirmDataSource(SpreadConfirmDataSource spreadConfirmDataSource) {
        this.spreadConfirmDataSource = spreadConfirmDataSource;
    }

    public void setCacheKeyGenerator(CacheKeyGenerator cacheKeyGenerator) {
        this.cacheKeyGenerator = cacheKeyGenerator;
    }

    public void setCheckTokenPolicy(CheckTokenPolicy checkTokenPolicy) {
        this.checkTokenPolicy = checkTokenPolicy;
    }

    public void setLoadingListener(LoadingListener loadingListener) {
        this.loadingListener = loadingListener;
    }

    public void addConfirmFilterInterceptor(
            IFilterInterceptor<SpreadConfirmRpcRequest, BaseRpcResult> interceptor) {
        // Null interceptors are ignored rather than added.
        if (null != interceptor) {
            confirmInterceptors.addInterceptor(interceptor);
        }
    }

    public ShareManager getShareManager() {
        return shareManager;
    }

    public void getToken(String bizScene, String channel, SpreadListener callback) {
        getToken(null, bizScene, channel, callback);
    }

    /**
     * 生成口令
     *
     * @param activity
     * @param bizScene 业务场景
     * @param channel  渠道id
     * @param callback 回调接口
     */
    public void getToken(Activity activity, final String bizScene, final String channel,
                         final SpreadListener callback) {
        // A cache hit answers synchronously on the caller's thread with no loading indicator and
        // no monitor event; a miss starts the loading listener and fetches in the background.
        if (null == cacheKeyGenerator) {
            cacheKeyGenerator = new DefaultCacheKeyGenerator();
        }

        // The key combines bizScene, the raw channel (possibly null) and the current userId, so a
        // different user or a logout leads to a different lookup.
        final String key = cacheKeyGenerator.generateSpreadResultCacheKey(bizScene, channel, userId);
        SpreadResult spreadResult = resultCache.get(key);

        if (null == spreadResult) {
            // Captured once so the stop call in either callback receives the same Activity that
            // start received.
            final Activity fActivity = activity;
            if (null != loadingListener) {
                loadingListener.start(fActivity);
            }

            IAPAsyncTask.asyncTask(new IAPAsyncTask.Runner() {
                @Override
                public Object execute() throws Exception {
                    return requestToken();
                }

                @Override
                public void onSuccess(Object result) {
                    SpreadResult spreadResult = (SpreadResult) result;
                    handleResult(spreadResult);
                }

                @Override
                public void onFailure(IAPError error) {
                    LoggerWrapper.e(LOG_TAG, "rpc get token failed: " + error);

                    if (null != loadingListener) {
                        loadingListener.stop(fActivity);
                    }

                    if (null != error) {
                        if (null != callback) {
                            callback.onFailure(error);
                        }
                    }

                    new MonitorUtil.Builder("GenerateToken")
                            .addExtParam("success", "false")
                            .addExtParam("appKey", appKey)
                            .addExtParam("bizScene", bizScene)
                            .addExtParam("channel", channel)
                            .build()
                            .behaviour();
                }

                private SpreadResult requestToken() throws Exception {
                    if (null == spreadDataSource) {
                        spreadDataSource = new DefaultSpreadDataSource();
                    }

                    // Only the outgoing request swaps an empty or null channel for
                    // "TOKEN4MANUALLY"; the cache key was already computed from the original
                    // value.
                    return spreadDataSource.getToken(appKey, bizScene,
                            TextUtils.isEmpty(channel) ? "TOKEN4MANUALLY" : channel);
                }

                private void handleResult(SpreadResult spreadResult) {
                    LoggerWrapper.d(LOG_TAG, "rpc get token success. " + spreadResult);
                    if (null != loadingListener) {
                        loadingListener.stop(fActivity);
                    }

                    // Success needs a non-null result, its success flag and a non-empty
                    // shareToken; the result is cached only when the key is non-empty, yet the
                    // callback still fires when it is not.
                    if (null != spreadResult && spreadResult.success && !TextUtils.isEmpty(spreadResult.shareToken)) {
                        if (!TextUtils.isEmpty(key)) {
                            resultCache.put(key, spreadResult);
                        }

                        if (null != callback) {
                            callback.onSuccess(spreadResult);
                        }

                        new MonitorUtil.Builder("GenerateToken")
                                .addExtParam("success", "true")
                                .addExtParam("appKey", appKey)
                                .addExtParam("bizScene", bizScene)
                                .addExtParam("channel", channel)
                                .addExtParam("token", spreadResult.shareToken)
                                .build()
                                .behaviour();

                    } else {
                        if (null != callback) {
                            IAPError error;
                            // Error choice: a non-empty errorCode wins; otherwise an empty token
                            // gives "token is null"; otherwise, as for a null result or
                            // success=false with a token but no code, the common business error
                            // applies.
                            if (null != spreadResult && !TextUtils.isEmpty(spreadResult.errorCode)) {
                                error = new IAPError(spreadResult.errorCode, spreadResult.errorMessage);
                            } else if (null != spreadResult && TextUtils.isEmpty(spreadResult.shareToken)) {
                                error = new IAPError("AE15015999000003", "token is null");
                            } else {
                                error = new IAPError(IAPAECodeEncoding.IAP_COMMON_BIZ_ERROR, "error");
                            }

                            callback.onFailure(error);
                        }

                        new MonitorUtil.Builder("GenerateToken")
                                .addExtParam("success", "false")
                                .addExtParam("appKey", appKey)
                                .addExtParam("bizScene", bizScene)
                                .addExtParam("channel", channel)
                                .build()
                                .behaviour();
                    }

                }
            });
        } else {
            // Cached results skip the loading listener and monitoring and are returned at once.
            if (null != callback) {
                callback.onSuccess(spreadResult);
            }
        }
    }

    /**
     * Shared confirm path for typed and clipboard tokens; fromClip selects the source type,
     * whether the identity is read, and whether the clipboard is cleared on success.
     */
    private void uploadTokenInternal(Activity activity, final String token, final boolean hasDevice, final boolean fromClip, final ConfirmListener callback) {
        LoggerWrapper.d(LOG_TAG, String.format("upload token, token: %s, hasDevice: %b, tokenFromClipboard: %b", token, hasDevice, fromClip));
        final Activity fActivity = activity;

        if (null != loadingListener) {
            loadingListener.start(fActivity);
        }

        // The identity is read from the clipboard on the calling thread before the task starts,
        // and only for clipboard tokens.
        final String userIdentity = fromClip ? DeviceInfoManager.getInstance().getUserIdentityFromClipboard() : "";
        IAPAsyncTask.asyncTask(new IAPAsyncTask.Runner() {
            @Override
            public Object execute() throws Exception {
                return requestConfirm();
            }

            @Override
            public void onSuccess(Object result) {
                BaseRpcResult baseRpcResult = (BaseRpcResult) result;
                handleResult(baseRpcResult);
            }

            @Override
            public void onFailure(IAPError error) {
                LoggerWrapper.d(LOG_TAG, "spread confirm fail: " + error);

                if (null != loadingListener) {
                    loadingListener.stop(fActivity);
                }

                if (null != callback && null != error) {
                    callback.onFailure(error);
                }

                new MonitorUtil.Builder("ConfirmSpread")
                        .addExtParam("success", "false")
                        .addExtParam("token", token)
                        .build()
                        .behaviour();
            }

            private BaseRpcResult requestConfirm() throws Exception {
                if (null == spreadConfirmDataSource) {
                    spreadConfirmDataSource = new DefaultSpreadConfirmDataSource();
                }

                // The data source object is shared across calls, so the identity type, identity,
                // source type and interceptors are written into it again before each confirm; any
                // other implementation only gets the token and hasDevice.
                if (spreadConfirmDataSource instanceof DefaultSpreadConfirmDataSource) {
                    ((DefaultSpreadConfirmDataSource) spreadConfirmDataSource).userIdentityType = userIdentityType;
                    ((DefaultSpreadConfirmDataSource) spreadConfirmDataSource).userIdentity = userIdentity;
                    ((DefaultSpreadConfirmDataSource) spreadConfirmDataSource).sourceType = fromClip
                            ? "AUTO_DETECT"
                            : "USER_ASSIGN";
                    ((DefaultSpreadConfirmDataSource) spreadConfirmDataSource).setInterceptorList(confirmInterceptors);
                }

                return spreadConfirmDataSource.confirm(token, hasDevice);
            }

            private void handleResult(BaseRpcResult result) {
                LoggerWrapper.d(LOG_TAG, "spread confirm success: " + result);

                if (null != loadingListener) {
                    loadingListener.stop(fActivity);
                }

                // The clipboard is cleared only after a successful confirmation of a clipboard
                // token; a failed confirm leaves the clip in place.
                if (null != result && result.success) {
                    if (null != callback) {
                        callback.onSuccess(token);
                    }

                    if (fromClip) {
                        DeviceInfoManager.getInstance().clearClipboard();
                    }

                    new MonitorUtil.Builder("ConfirmSpread")
                            .addExtParam("success", "true")
                            .addExtParam("token", token)
                            .build()
                            .behaviour();

                } else {

                    if (null != callback) {
                        IAPError error;
                        // A non-null but unsuccessful result forwards its own errorCode and
                        // errorMessage, which may be empty; only a null result falls back to the
                        // common business error.
                        if (null != result) {
                            error = new IAPError(result.errorCode, result.errorMessage);
                        } else {
                            error = new IAPError(IAPAECodeEncoding.IAP_COMMON_BIZ_ERROR, "error");
                        }

                        callback.onFailure(error);
                    }

                    new MonitorUtil.Builder("ConfirmSpread")
                            .addExtParam("success", "false")
                            .addExtParam("token", token)
                            .build()
                            .behaviour();
                }

            }
        });

    }

    /**
     * Called after the caller's onSuccess; the channel receives the promo text as content and the
     * share URL as link.
     */
    private void shareTokenInChannel(Activity activity, String channel, SpreadResult spreadResult) {
        LoggerWrapper.d(LOG_TAG, "shareToken,  channel: " + channel + ", SpreadResult: " + spreadResult);

        ShareContent shareContent = new ShareContent();
        shareContent.content = spreadResult.promoText;
        shareContent.url = spreadResult.shareUrl;

        shareManager.shareInChannel(activity, channel, shareContent);
    }

}

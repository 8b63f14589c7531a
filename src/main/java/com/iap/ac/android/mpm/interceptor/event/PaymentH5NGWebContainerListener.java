/*
 * Intercepts navigations in an H5NG web container. When a URL matches a remote hook-URL rule, it
 * hands the work to the business processor bound to the container instead of loading the page.
 * shouldNavigate delegates to handleUrl, which may first upgrade http to https, then walks the
 * hook configs from ACManager in order and acts on the first one that matches, starting processor
 * resumes on a background task. The processor is found through the container's "AcBizProcessorKey"
 * custom parameter. onContainerClose uses the same key to remove the processor and to report a
 * user cancel if its process had not finished.
 */
package com.iap.ac.android.mpm.interceptor.event;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alipay.iapminiprogram.griverh5ng.api.jsapi.PelnevanH5NGJSAPIError;
import com.alipay.iapminiprogram.griverh5ng.api.log.PelnevanH5NGWebContainerEventListener;
import com.alipay.iapminiprogram.griverh5ng.api.navigation.PelnevanH5NGNavigationDecision;
import com.alipay.iapminiprogram.griverh5ng.api.navigation.PelnevanH5NGPageContext;
import com.alipay.iapminiprogram.griverh5ng.api.navigation.PelnevanH5NGWebContainerContext;
import com.iap.ac.android.biz.common.ACManager;
import com.iap.ac.android.biz.common.configcenter.ConfigCenter;
import com.iap.ac.android.biz.common.model.Result;
import com.iap.ac.android.biz.common.model.remoteconfig.mpm.HookUrlConfig;
import com.iap.ac.android.biz.common.utils.Utils;
import com.iap.ac.android.biz.common.utils.log.ACLogEvent;
import com.iap.ac.android.common.json.JsonUtils;
import com.iap.ac.android.common.log.ACLog;
import com.iap.ac.android.common.task.async.IAPAsyncTask;
import com.iap.ac.android.mpm.base.adaptor.H5NGContainerPresenter;
import com.iap.ac.android.mpm.base.model.interceptor.HookUrlMappingParams;
import com.iap.ac.android.mpm.biz.BizProcessResumeParams;
import com.iap.ac.android.mpm.biz.BizProcessorManager;
import com.iap.ac.android.mpm.biz.base.BaseBizProcessor;
import com.iap.ac.android.mpm.biz.base.EntranceType;
import com.iap.ac.android.mpm.interceptor.provider.UAProvider;
import com.iap.ac.android.mpm.node.decode.DecodeOrderNodeRequest;
import com.iap.ac.android.mpm.node.oauth.PrepareAuthNodeRequest;
import com.iap.ac.android.mpm.node.pay.PayNodeRequest;
import com.iap.ac.android.mpm.node.url.OpenUrlNodeResponse;

import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Holds no instance state; the processors and hook rules it works with live in BizProcessorManager
 * and ACManager and are looked up on each call.
 */
public class PaymentH5NGWebContainerListener implements PelnevanH5NGWebContainerEventListener {
    private static final String TAG = "PaymentH5NGWebContainerListener";

    /**
     * Values of HookUrlConfig.matchType: CONTAIN tests for a substring of the URL, REGEX tests the
     * whole URL against the rule.
     */
    private static final String REGEX = "REGEX";
    private static final String CONTAIN = "CONTAIN";
    /**
     * Values of HookUrlConfig.hookType that each select a branch in handleUrl; any other hook type
     * on a matching config ends handling with the success state.
     */
    private static final String PRE_CREATE_ORDER_DECODE_URL = "PRE_CREATE_ORDER_DECODE_URL";
    private static final String DECODE_URL = "DECODE_URL";
    private static final String AUTH_URL = "AUTH_URL";
    private static final String DOWNGRADE_URL = "DOWNGRADE_URL";
    private static final String OPEN_CASHIER_URL = "OPEN_CASHIER_URL";

    @Override
    public void onNavigationStart(PelnevanH5NGPageContext pelnevanH5NGPageContext) {
        // Only logs the current URL, at error level; getCurrentUrl must not return null here or
        // this throws.
        ACLog.e(TAG, "current:" + pelnevanH5NGPageContext.getCurrentUrl().toString());
    }

    @Override
    public PelnevanH5NGNavigationDecision.PelnevanH5NGNavigationDecisionState shouldNavigate(@NonNull String s,
                                                                                         PelnevanH5NGWebContainerContext pelnevanH5NGWebContainerContext,
                                                                                         PelnevanH5NGPageContext pelnevanH5NGPageContext) {
       // A thin wrapper, so the same decision logic can also be called directly through the public
       // handleUrl.
       return handleUrl(s, pelnevanH5NGWebContainerContext, pelnevanH5NGPageContext);
    }

    @Override
    public void onNavigationEnd(PelnevanH5NGPageContext pelnevanH5NGPageContext, String s) {
    }

    @Override
    public void onContainerOpen(PelnevanH5NGWebContainerContext pelnevanH5NGWebContainerContext) {
    }

    @Override
    public void onContainerClose(PelnevanH5NGWebContainerContext pelnevanH5NGWebContainerContext) {
        // Closing the container ends the business flow tied to it. The processor is unregistered
        // first so later lookups by the key no longer find it. If it has not finished, it is then
        // finished with a USER_CANCEL result wrapped as a container-destroyed response.
        String bizProcessKey = null;
        Map customParams = pelnevanH5NGWebContainerContext.getCustomParameters();
        try {
            // A non-string value under the key makes the cast throw; the key then stays null and,
            // like an empty key, causes no removal below.
            bizProcessKey = customParams == null ? "" : (String) customParams.get("AcBizProcessorKey");
        } catch (Throwable e) {
            ACLog.e(TAG, "get biz key error :" + e);
        }

        BaseBizProcessor bizProcessor = BizProcessorManager.getProcessor(bizProcessKey);
        if (bizProcessor != null && !TextUtils.isEmpty(bizProcessKey)) {
            BizProcessorManager.removeProcessor(bizProcessKey);
            if (!bizProcessor.hasProcessFinished) {
                UAProvider.enableUserAgent(false);
                Result result = new Result();
                result.resultCode = "USER_CANCEL";
                result.resultMessage = "The user has cancelled this business.";
                bizProcessor.onProcessFinish(OpenUrlNodeResponse.buildContainerDestroyedResp(result));
            }
        }
    }

    @Override
    public void onJSAPIInvokeEnd(String s, long l, PelnevanH5NGJSAPIError pelnevanH5NGJSAPIError) {
        // Logs only the JSAPI name; the duration and error arguments are ignored.
        ACLog.e(TAG, "jsapi:" + s);
    }

    /**
     * Returns the success state to let the URL load normally. Returns the cancel state when this
     * listener has taken over, either by loading another URL itself or by starting a processor
     * resume.
     */
    public PelnevanH5NGNavigationDecision.PelnevanH5NGNavigationDecisionState handleUrl(
            @NonNull String url,
            PelnevanH5NGWebContainerContext pelnevanH5NGWebContainerContext,
            PelnevanH5NGPageContext pelnevanH5NGPageContext) {
        if (pelnevanH5NGWebContainerContext == null || pelnevanH5NGPageContext == null || TextUtils.isEmpty(url)) {
            // Missing contexts or an empty URL are not intercepted at all.
            return new PelnevanH5NGNavigationDecision.PelnevanH5NGNavigationDecisionStateSuccess();
        }
        String bizProcessKey = null;
        Map customParams = pelnevanH5NGWebContainerContext.getCustomParameters();
        try {
            // Same key lookup as in onContainerClose; a failed cast leaves the key null, which
            // later counts as empty.
            bizProcessKey = customParams == null ? "" : (String) customParams.get("AcBizProcessorKey");
        } catch (Throwable e) {
            ACLog.e(TAG, "get biz key error :" + e);
        }
        // Upgrade plain http navigations to https when the processor's decode config demands it
        if (url.startsWith("http://")){
            ACLog.e(TAG, "before replacement:" + url);
            if(!TextUtils.isEmpty(bizProcessKey)){
                BaseBizProcessor bizProcessor = BizProcessorManager.getProcessor(bizProcessKey);
                if(bizProcessor != null && bizProcessor.acDecodeConfig != null && bizProcessor.acDecodeConfig.forceHttps){
                    // replaceFirst rewrites only the scheme, because the URL is known to start
                    // with it. The https URL is loaded through the page context and the original
                    // http navigation is cancelled. Without forceHttps the http URL goes on to
                    // hook matching unchanged.
                    pelnevanH5NGPageContext.load(url.replaceFirst("http://", "https://"), false);
                    return new PelnevanH5NGNavigationDecision.PelnevanH5NGNavigationDecisionStateCancel();
                }
            }
        }

        List<HookUrlConfig> hookUrlConfigs = ACManager.getInstance().getHookUrlConfig();
        ACLog.d(TAG, "handleUrl url:" + url);
        // With no hook rules configured, every URL loads untouched.
        if (hookUrlConfigs == null || hookUrlConfigs.isEmpty()) {
            return new PelnevanH5NGNavigationDecision.PelnevanH5NGNavigationDecisionStateSuccess();
        }

        // Configs are tried in list order, and handling stops at the first matching config whose
        // branch returns. Only DECODE_URL and OPEN_CASHIER_URL can fall through to later configs,
        // via continue.
        for (HookUrlConfig config : hookUrlConfigs) {
            // REGEX uses matches(), so the whole URL must fit the rule: rule "pay" matches only a
            // URL that is exactly "pay". CONTAIN with the same rule matches any URL containing it,
            // such as one ending in "/pay/confirm".
            Pattern pattern = REGEX.equals(config.matchType) ? Pattern.compile(config.matchRule) : null;
            Matcher matcher = pattern == null ? null : pattern.matcher(url);
            ACLog.d(TAG, String.format("handleUrl config.matchType = %s, config.matchRule = %s", config.matchType, config.matchRule));
            if ((CONTAIN.equals(config.matchType) && url.contains(config.matchRule)) || 
                    (REGEX.equals(config.matchType) && matcher != null && matcher.matches())) {

                // The interception event is logged for every matching config, including ones that
                // later continue to the next config.
                ACLogEvent.newLogger("iapconnect_center", "ac_interceptor_url")
                        .addParams("url", url)
                        .addParams("hookType", config.hookType)
                        .addParams("matchType", config.matchType)
                        .addParams("matchRule", config.matchRule)
                        .addParams("container", "H5NG")
                        .event();

                // A match without a processor key leaves the page to load normally.
                if(TextUtils.isEmpty(bizProcessKey)){
                    return new PelnevanH5NGNavigationDecision.PelnevanH5NGNavigationDecisionStateSuccess();
                }

                BaseBizProcessor bizProcessor = BizProcessorManager.getProcessor(bizProcessKey);
                if(bizProcessor == null){
                    // An unknown key is reported as a crucial event but still lets the URL load.
                    String errorMsg = bizProcessKey + "  biz processor is not exist";
                    ACLog.e(TAG, bizProcessKey + errorMsg);
                    ACLogEvent.crucialEvent("iapconnect_center", "ac_mpm_biz_not_found_error", errorMsg);
                    return new PelnevanH5NGNavigationDecision.PelnevanH5NGNavigationDecisionStateSuccess();
                }

                try {
                    // mappingParams is parsed for every hook type, though the AUTH_URL and
                    // OPEN_CASHIER_URL branches never read it. A parse failure, or a null result
                    // read below, ends in the catch block.
                    HookUrlMappingParams params = JsonUtils.fromJson(config.mappingParams, HookUrlMappingParams.class);
                    if (AUTH_URL.equals(config.hookType)) {
                        // Shows a fixed loading page in the container, then resumes the processor
                        // off the calling thread with the whole URL as the auth request. The
                        // presenter wrapping both contexts reaches the processor through the
                        // resume params.
                        H5NGContainerPresenter customNGPresenter = new H5NGContainerPresenter(pelnevanH5NGWebContainerContext, pelnevanH5NGPageContext);
                        customNGPresenter.loadUrl("https://render.alipay.com/p/w/ac-loading-page/");
                        final PrepareAuthNodeRequest request = new PrepareAuthNodeRequest(url);
                        final BaseBizProcessor processor = bizProcessor;
                        final BizProcessResumeParams resumeParams = new BizProcessResumeParams(EntranceType.PageEventPlugin, customNGPresenter);
                        IAPAsyncTask.asyncTask(new Runnable() {
                            @Override
                            public void run() {
                                processor.onProcessResume(request, resumeParams);
                            }
                        });
                        return new PelnevanH5NGNavigationDecision.PelnevanH5NGNavigationDecisionStateCancel();
                    } else if (DECODE_URL.equals(config.hookType)) {
                        Uri uri = Uri.parse(url);
                        // The order number is the query value named by codeParamKey; the
                        // sign-required flag is fixed to false for this hook.
                        final String merchantTransOrderNo = uri.getQueryParameter(params.codeParamKey);
                        final boolean isCreateOrderSignRequired = false;

                        H5NGContainerPresenter customNGPresenter = new H5NGContainerPresenter(pelnevanH5NGWebContainerContext, pelnevanH5NGPageContext);
                        // params.loadingUrl names a query parameter, not a URL. Its value is
                        // loaded only if the current URL starts with the adaptor page prefix and
                        // the loading URL stays under the same render host, so a loading URL on
                        // another host is never loaded.
                        if (!TextUtils.isEmpty(params.loadingUrl)) {
                            String loadingUrl = uri.getQueryParameter(params.loadingUrl);
                            if (url.startsWith("https://render.alipay.com/p/w/ac-fe-adaptor") && !TextUtils.isEmpty(loadingUrl)
                                    && loadingUrl.startsWith("https://render.alipay.com/")) {
                                customNGPresenter.loadUrl(loadingUrl);
                            }
                        }

                        if (!TextUtils.isEmpty(merchantTransOrderNo)) {
                            final DecodeOrderNodeRequest request = new DecodeOrderNodeRequest(merchantTransOrderNo, isCreateOrderSignRequired);
                            final BaseBizProcessor processor = bizProcessor;
                            final BizProcessResumeParams resumeParams = new BizProcessResumeParams(EntranceType.PageEventPlugin, customNGPresenter);
                            IAPAsyncTask.asyncTask(new Runnable() {
                                @Override
                                public void run() {
                                    processor.onProcessResume(request, resumeParams);
                                }
                            });
                            return new PelnevanH5NGNavigationDecision.PelnevanH5NGNavigationDecisionStateCancel();
                        }
                        // Without an order number this config is skipped and matching goes on with
                        // the next config, even if a loading page was already shown.
                        continue;
                    }
                    else if(DOWNGRADE_URL.equals(config.hookType)){
                        // With the client hook switch off, a downgrade match lets the original URL
                        // load; otherwise the fixed redirectUrl from the mapping params replaces
                        // it.
                        if(!ConfigCenter.INSTANCE.isMPMClientHookEnable()){
                            return new PelnevanH5NGNavigationDecision.PelnevanH5NGNavigationDecisionStateSuccess();
                        }
                        String redirectUrl = params.redirectUrl;
                        pelnevanH5NGPageContext.load(redirectUrl,false);
                        return new PelnevanH5NGNavigationDecision.PelnevanH5NGNavigationDecisionStateCancel();
                    }
                    else if(PRE_CREATE_ORDER_DECODE_URL.equals(config.hookType)){
                        if(!ConfigCenter.INSTANCE.isMPMClientHookEnable()){
                            return new PelnevanH5NGNavigationDecision.PelnevanH5NGNavigationDecisionStateSuccess();
                        }
                        // The intercepted URL carries a nested target URL under queryParamKey, and
                        // the token is read from that target's query under codeParamKey. A token
                        // that fully matches codeParamRule is decoded as an order. Otherwise the
                        // page goes to redirectUrl, including when any key, target, token or rule
                        // is empty.
                        Uri uri = Uri.parse(url);
                        String targetUrl = null;
                        if(!TextUtils.isEmpty(params.queryParamKey)){
                            targetUrl = uri.getQueryParameter(params.queryParamKey);
                        }

                        boolean shouldRedirect = true;
                        if(!TextUtils.isEmpty(targetUrl)){
                            Uri targetUri = Uri.parse(targetUrl);
                            String token = null;
                            if(!TextUtils.isEmpty(params.codeParamKey)){
                                token = targetUri.getQueryParameter(params.codeParamKey);
                            }
                            String regex = params.codeParamRule;
                            if(!TextUtils.isEmpty(token) && !TextUtils.isEmpty(regex)){
                                Pattern p = Pattern.compile(regex);
                                Matcher m = p.matcher(token);
                                if(m.matches()) {
                                    shouldRedirect = false;
                                    final DecodeOrderNodeRequest request = new DecodeOrderNodeRequest(token, false);
                                    H5NGContainerPresenter customNGPresenter = new H5NGContainerPresenter(pelnevanH5NGWebContainerContext, pelnevanH5NGPageContext);
                                    final BaseBizProcessor processor = bizProcessor;
                                    final BizProcessResumeParams resumeParams = new BizProcessResumeParams(EntranceType.PageEventPlugin, customNGPresenter);
                                    IAPAsyncTask.asyncTask(new Runnable() {
                                        @Override
                                        public void run() {
                                            processor.onProcessResume(request, resumeParams);
                                        }
                                    });
                                    return new PelnevanH5NGNavigationDecision.PelnevanH5NGNavigationDecisionStateCancel();
                                }
                            }
                        }

                        // Reached only when no token was decoded, so the redirect always happens
                        // at this point.
                        if(shouldRedirect){
                            pelnevanH5NGPageContext.load(params.redirectUrl, false);
                            return new PelnevanH5NGNavigationDecision.PelnevanH5NGNavigationDecisionStateCancel();
                        }
                    }
                    else if (OPEN_CASHIER_URL.equals(config.hookType)) {
                        // paymentUrl carries the encrypted pay info. Both paymentId and paymentUrl
                        // are required, while paymentRedirectUrl may be null and is passed through
                        // as is.
                        Uri uri = Uri.parse(url);
                        String paymentId = uri.getQueryParameter("paymentId");
                        String encryptedPayInfo = uri.getQueryParameter("paymentUrl");
                        String paymentRedirectUrl = uri.getQueryParameter("paymentRedirectUrl");
                        if((encryptedPayInfo != null) & (paymentId != null)) {
                            final PayNodeRequest request = new PayNodeRequest();
                            request.paymentId = paymentId;
                            request.paymentUrl = encryptedPayInfo;
                            request.paymentRedirectUrl = paymentRedirectUrl;
                            H5NGContainerPresenter customNGPresenter = new H5NGContainerPresenter(pelnevanH5NGWebContainerContext, pelnevanH5NGPageContext);
                            final BaseBizProcessor processor = bizProcessor;
                            final BizProcessResumeParams resumeParams = new BizProcessResumeParams(EntranceType.PageEventPlugin, customNGPresenter);
                            IAPAsyncTask.asyncTask(new Runnable() {
                                @Override
                                public void run() {
                                    processor.onProcessResume(request, resumeParams);
                                }
                            });
                            return new PelnevanH5NGNavigationDecision.PelnevanH5NGNavigationDecisionStateCancel();
                        }
                        // Missing payment parameters skip this config, and matching continues with
                        // the next one.
                        continue;
                    }
                    // Any other hookType on a matching config lets the URL load and stops
                    // matching.
                    return new PelnevanH5NGNavigationDecision.PelnevanH5NGNavigationDecisionStateSuccess();
                } catch (Exception e) {
                    // Errors while handling a matched config are logged and reported. The break
                    // below then stops checking later configs, so the URL loads normally.
                    ACLog.e(TAG, "handleUrl error:" + e);
                    ACLogEvent.crucialEvent("iapconnect_center", "ac_interceptor_url_error", Utils.e(e));
                }
                break;
            }
        }

        // Reached when no config matched, when every matching config continued, or when a handler
        // threw.
        return new PelnevanH5NGNavigationDecision.PelnevanH5NGNavigationDecisionStateSuccess();
    }

}

/*
 * Wraps JS bridge API calls with a set of registered interceptors, exposed itself as one
 * BridgeInterceptor through a singleton. The constructor loads two named interceptor maps from an
 * RVInterceptorManifest, wraps each entry in a proxy, and reads a blacklist, a fast-API list and
 * an ordering flag from RVConfigService. For each call, beforeExecute and afterExecuted first
 * apply the chain-level intercepted gate. They then choose the fast or normal list by API name and
 * pass the request or response through each interceptor that accepts it, in list order. The proxy
 * catches interceptor exceptions, keeps the previous value when an interceptor returns null, and
 * reports calls slower than a configured limit.
 */
package com.alibaba.ariver.engine.common.bridge.interceptor;

import android.os.SystemClock;
import android.text.TextUtils;

import com.alibaba.ariver.engine.common.bridge.interceptor.api.BridgeInterceptor;
import com.alibaba.ariver.engine.common.bridge.interceptor.api.BridgeInterrupter;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVConfigService;
import com.alibaba.exthub.common.ExtHubLogger;
import com.alibaba.exthub.common.ExtHubProxy;
import com.alibaba.exthub.proxy.LogEventProxy;
import com.alibaba.fastjson.JSONArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InterceptorChain implements BridgeInterceptor {

    private static final String TAG = "InterceptorChain";

    /**
     * Built eagerly, so the manifest and config are read when this class is initialized.
     */
    private static final InterceptorChain INSTANCE = new InterceptorChain();

    /**
     * Used for APIs not named in mFastList; order follows the manifest map's iteration order.
     */
    private final List<BridgeInterceptor> mInterceptors = new ArrayList<>();
    private final List<BridgeInterceptor> mFastInterceptors = new ArrayList<>();
    private JSONArray mBlackList;
    private JSONArray mFastList;

    /**
     * When true, afterExecuted defers the interceptor whose target class is named
     * ExtApiGatewayManager until all others have run.
     */
    private boolean enableExtApiGatewayManagerLasetExcute = false;

    public static InterceptorChain getInstance(){
        return INSTANCE;
    }

    public InterceptorChain(){
        RVInterceptorManifest manifest = RVProxy.get(RVInterceptorManifest.class,true);
        if (manifest!=null&&manifest.getInterceptorMeta()!=null&&!manifest.getInterceptorMeta().isEmpty()){
            for (Map.Entry<String,BridgeInterceptor> entry:manifest.getInterceptorMeta().entrySet()){
                mInterceptors.add(new BridgeInterceptorProxy(entry.getKey(),entry.getValue()));
            }
        }
        if (manifest!=null&&manifest.getFastInterceptorMeta()!=null&&!manifest.getFastInterceptorMeta().isEmpty()){
            for (Map.Entry<String,BridgeInterceptor> entry:manifest.getFastInterceptorMeta().entrySet()){
                mFastInterceptors.add(new BridgeInterceptorProxy(entry.getKey(),entry.getValue()));
            }
        }
        // Config is read only when some interceptor is registered; otherwise mBlackList and
        // mFastList stay null, and with null lists no API takes the fast path.
        if (!mInterceptors.isEmpty() || !mFastInterceptors.isEmpty()){
            mBlackList = RVProxy.get(RVConfigService.class).getConfigJSONArray("ta_extHub_intercept_api_black_list");
            mFastList = RVProxy.get(RVConfigService.class).getConfigJSONArray("ta_exthub_fastapi_list");
            enableExtApiGatewayManagerLasetExcute = RVProxy.get(RVConfigService.class).getConfigBoolean("ta_enable_record_api_last_excute",false);
            if (mFastList==null){
                mFastList = new JSONArray();
            }
            // A missing or empty config falls back to a one-entry list, e.g. no
            // ta_exthub_fastapi_list gives ["getSystemInfo"], so that API uses mFastInterceptors.
            if (mFastList.isEmpty()){
                mFastList.add("getSystemInfo");
            }

        }
    }

    @Override
    public InterceptRequest beforeExecute(InterceptRequest request) {
        // Returns null rather than the request when the chain does not apply, so callers must
        // handle null.
        if (!intercepted(request)){
            return null;
        }
        return beforeExecute(request, getBridgeInterceptors(request));

    }



    private List<BridgeInterceptor> getBridgeInterceptors(InterceptRequest request) {
        // Membership is by exact API name; e.g. with the default list, "getSystemInfo" selects
        // mFastInterceptors and every other name selects mInterceptors.
        if (mFastList!=null&&!mFastList.isEmpty()&&mFastList.contains(request.getName())){
            return mFastInterceptors;
        }else{
            return mInterceptors;
        }
    }

    @Override
    public boolean intercepted(InterceptRequest request) {
        // Only the normal list is checked, so with no normal interceptors the whole chain is
        // skipped even if fast interceptors exist.
        if (mInterceptors.isEmpty()) {
            return false;
        }
        if (mBlackList == null) {
            return true;
        }
        // A blacklisted API name bypasses both lists entirely.
        return !mBlackList.contains(request.getName());
    }

    /**
     * Each accepting interceptor receives the previous one's output; the loop stops at the first
     * result marked as interrupted.
     */
    public InterceptRequest beforeExecute(InterceptRequest request,List<BridgeInterceptor> interceptors) {
        for (BridgeInterceptor interceptor:interceptors) {
            if (!interceptor.intercepted(request)) {
                continue;
            }
            request = interceptor.beforeExecute(request);
            if (request!=null&&request.isInterrupt()){
                // Tags the request with the alias of the interrupting interceptor so the caller
                // can tell which one stopped dispatch.
                if (interceptor instanceof BridgeInterceptorProxy){
                    request.setIntercept(((BridgeInterceptorProxy) interceptor).alias);
                }
                return request;
            }
        }
        return request;
    }

    @Override
    public InterceptResponse afterExecuted(InterceptRequest interceptRequest, InterceptResponse interceptResponse) {
        if (!intercepted(interceptRequest)) {
            return null;
        }
        return afterExecuted(interceptRequest, interceptResponse, getBridgeInterceptors(interceptRequest));
    }

    private InterceptResponse afterExecuted(InterceptRequest interceptRequest, InterceptResponse interceptResponse,List<BridgeInterceptor> interceptors) {
        BridgeInterceptor lasetExcuteInterceptor = null;
        for (BridgeInterceptor interceptor:interceptors) {
            if (!interceptor.intercepted(interceptRequest)) {
                continue;
            }
            // The match is on the wrapped target's simple class name; if several targets match,
            // only the last one is kept and run, and earlier matches are skipped.
            if (enableExtApiGatewayManagerLasetExcute && interceptor instanceof BridgeInterceptorProxy && TextUtils.equals("ExtApiGatewayManager",  ((BridgeInterceptorProxy) interceptor).target.getClass().getSimpleName())){
                lasetExcuteInterceptor = interceptor;
                continue;
            }

            interceptResponse = interceptor.afterExecuted(interceptRequest, interceptResponse);
        }

        // Running it last lets it see the response after every other interceptor has changed it.
        if (enableExtApiGatewayManagerLasetExcute && lasetExcuteInterceptor != null){
            interceptResponse = lasetExcuteInterceptor.afterExecuted(interceptRequest, interceptResponse);
        }

        return interceptResponse;
    }

    /**
     * Wraps one interceptor under its manifest alias, turning exceptions into pass-through results
     * and timing each call.
     */
    private static class BridgeInterceptorProxy implements BridgeInterceptor{

        /**
         * Stays 0 when the config is empty or unparsable, which turns cost reporting off; it is
         * read once per process in the static block.
         */
        private static double sMaxCost;
        static {
           String config = RVProxy.get(RVConfigService.class).getConfig("ta_extHub_interceptor_cost_max","");
            if (!TextUtils.isEmpty(config)){
                try {
                    sMaxCost = Double.parseDouble(config);
                } catch (Throwable throwable) {
                    ExtHubLogger.e(TAG,"ta_extHub_interceptor_cost_max",throwable);
                }
            }
        }

        private final String alias;
        private final BridgeInterceptor target;

        public BridgeInterceptorProxy(String alias, BridgeInterceptor target) {
            this.alias = alias;
            this.target = target;
        }

        @Override
        public boolean intercepted(InterceptRequest request) {
            try {
                long beginIntercepted = SystemClock.elapsedRealtime();
                boolean result =  target.intercepted(request);
                eventInterceptorCost(beginIntercepted,"intercept",request);
                return result;

            } catch (Throwable e) {
                ExtHubLogger.e(TAG,"interceptor:"+ alias +" intercepted error",e);
                // A throwing interceptor counts as not applying, so the chain skips it for this
                // call.
                return false;
            }
        }

        @Override
        public InterceptRequest beforeExecute(InterceptRequest request) {
            try {
                long beginInterrupter = SystemClock.elapsedRealtime();
                // An interceptor that also implements BridgeInterrupter is asked first; if it
                // returns true, the request is marked interrupted and the target's beforeExecute
                // is not called.
                BridgeInterrupter interrupter = (target instanceof BridgeInterrupter)
                        ? (BridgeInterrupter)target
                        : null;
                if (interrupter != null) {
                    boolean result =  interrupter.interruptJsApiDispatch(request);
                    eventInterceptorCost(beginInterrupter,"interrupt",request);
                    if (result){
                        request.updateInterrupt(result);
                        return request;
                    }
                }
                long beforeExute = SystemClock.elapsedRealtime();
                InterceptRequest newRequest =  target.beforeExecute(request);
                // A null result means no change, so the original request continues down the chain.
                if (newRequest == null){
                    eventInterceptorCost(beforeExute,"before",request);
                    return request;
                }
                // The replacement inherits the original request's timestamp.
                newRequest.updateTimeStamp(request.timeStamp());
                eventInterceptorCost(beforeExute,"before",request);
                return newRequest;
            } catch (Throwable e) {
                ExtHubLogger.e(TAG,"interceptor:"+ alias +" beforeExecute error",e);
                // On failure the unchanged request goes to the next interceptor.
                return request;
            }
        }

        @Override
        public InterceptResponse afterExecuted(InterceptRequest interceptRequest, InterceptResponse response) {
            try {
                long after = SystemClock.elapsedRealtime();
                InterceptResponse resp =  target.afterExecuted(interceptRequest, response);
                // As in beforeExecute, a null result keeps the incoming response.
                if (resp == null){
                    eventInterceptorCost(after,"after",interceptRequest);
                    return response;
                }
                resp.updateTimeStamp();
                eventInterceptorCost(after,"after",interceptRequest);
                return resp;
            } catch (Throwable e) {
                ExtHubLogger.e(TAG,"interceptor:"+ alias +" afterExecuted error",e);
                response.updateTimeStamp();
                return response;
            }
        }

        // Only reports when a max cost is configured and the call took longer than it
        private void eventInterceptorCost(long begin,String eventType,InterceptRequest req){
            // Cost is in milliseconds; e.g. with sMaxCost 50 and a call taking 80 ms, an event is
            // logged with cost_time "80", the alias, the phase type, and the app id and API name
            // when present.
            long cost = SystemClock.elapsedRealtime() - begin;
            if (sMaxCost > 0 && sMaxCost < cost){
                LogEventProxy logEventProxy = ExtHubProxy.get(LogEventProxy.class);
                if (logEventProxy != null){
                    Map<String,String> params = new HashMap<>();
                    params.put("cost_time",String.valueOf(cost));
                    params.put("biz_name",alias);
                    params.put("type",eventType);
                    if (req != null){
                        if (req.getCaller() != null){
                            String appId = req.getCaller().getAppId();
                            // The appId key is set only when a caller exists, and a null id is
                            // sent as an empty string.
                            params.put("appId",appId == null ? "":appId);
                        }
                        params.put("apiName",req.getName() == null ? "":req.getName());
                    }
                    logEventProxy.logEvent("1010909",params);
                }
            }
        }
    }
}

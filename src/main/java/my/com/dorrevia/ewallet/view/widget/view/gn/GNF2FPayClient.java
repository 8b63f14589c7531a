/*
 * Runs a face-to-face payment-code flow with the IAPConnect SDK and backend RPCs. startRefresh
 * starts a private HandlerThread that runs two self-rescheduling loops. One asks IAPConnect for a
 * payment code every refresh interval and receives it through the IPaymentCodeListener. The other
 * polls the pay-result RPC every 3 seconds with the business numbers held in bizNos. The first
 * non-empty result goes to the pay-result callback and clears the refreshing flag, which ends both
 * loops; stopRefresh also ends them and quits the thread. fetchRate and fetchRegions are one-shot
 * RPCs that report through their own callbacks, so the matching setter must be called first.
 */
package my.com.dorrevia.ewallet.view.widget.view.gn;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.iap.android.common.errorcode.IAPError;
import com.alipay.iap.android.common.rpcintegration.RPCProxyHost;
import com.alipay.iap.android.f2fpay.client.pay.F2fPayOrderInfo;
import com.alipay.plus.android.tngkit.sdk.task.TNGKitAyncTask;
import com.iap.ac.android.biz.IAPConnect;
import com.iap.ac.android.biz.common.callback.IPaymentCodeListener;
import com.iap.ac.android.biz.common.model.InitConfig;
import com.ta.utdid2.device.UTDevice;

import java.util.ArrayList;
import java.util.List;

import my.com.dorrevia.ewallet.App;
import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.alipay.reload.prototype.gn.rpc.GNRpcFacade;
import my.com.dorrevia.ewallet.alipay.reload.prototype.gn.rpc.request.GNUniResultPageQueryRequest;
import my.com.dorrevia.ewallet.alipay.reload.prototype.gn.rpc.request.RateRequest;
import my.com.dorrevia.ewallet.alipay.reload.prototype.gn.rpc.request.RegionRequest;
import my.com.dorrevia.ewallet.alipay.reload.prototype.gn.rpc.result.GNUniResultPageQueryResult;
import my.com.dorrevia.ewallet.alipay.reload.prototype.gn.rpc.result.RateResult;
import my.com.dorrevia.ewallet.alipay.reload.prototype.gn.rpc.result.RegionResult;
import my.com.dorrevia.ewallet.lib.data.local.TngSecurityStorage;
import my.com.dorrevia.ewallet.ui.tpa.monitors.GNTPAUserIdTracker;
import my.com.dorrevia.ewallet.utils.ConfigCenterUtils;
import my.com.dorrevia.ewallet.utils.LogUtils;

public class GNF2FPayClient {

    /**
     * IAP回调方法
     */
    private IPaymentCodeListener paymentCodeListener;
    private GnF2FPayResultCallback payResultCallback;
    private GnRateCallBack rateCallback;
    private GnRegionResultCallBack regionCallback;

    /**
     * Milliseconds between code requests; 60,000 applies only until startRefresh stores the
     * caller's interval.
     */
    private long refreshInterval = 60_000;
    private String paymentCode;
    /**
     * Volatile because it is set on the caller's thread and read by the runnables on the handler
     * thread; stopRefresh sets it to null.
     */
    private volatile Handler handler;
    private HandlerThread handlerThread;
    /**
     * Shared stop signal for both loops: each runnable checks it before working and rescheduling,
     * and a delivered pay result also clears it.
     */
    private volatile boolean refreshing = false;
    /**
     * Holds pairs of entries, a full pending code followed by its last six characters, and is sent
     * as bizNos in every result query; startRefresh replaces it with a new list.
     */
    private ArrayList<String> bizNos;
    /**
     * The code whose pay result should be queried; the next poll picks it up, not the setter.
     */
    private String pendingCode;


    public void setPaymentCodeListener(IPaymentCodeListener paymentCodeListener) {
        this.paymentCodeListener = paymentCodeListener;
    }

    public void setRateCallback(GnRateCallBack rateCallback) {
        this.rateCallback = rateCallback;
    }

    public void setPayResultCallback(GnF2FPayResultCallback payResultCallback) {
        this.payResultCallback = payResultCallback;
    }

    public void setRegionCallback(GnRegionResultCallBack regionCallback) {
        this.regionCallback = regionCallback;
    }

    public void setPendingCode(String pendingCode) {
        this.pendingCode = pendingCode;
    }

    public void initIap(Context context) {
        InitConfig initConfig = new InitConfig();
        // Builds the SDK config for the production environment, with OAuth and pay handlers built
        // on the given context and the device id as tid; the tracker event is reported before init
        // is called.
        initConfig.envType = "PROD";
        initConfig.oAuth = new OAuthCodeImpl(context);
        initConfig.pay = new PayImpl(context);
        initConfig.tid = UTDevice.getUtdid(context);
        GNTPAUserIdTracker.Events.reportAcInitRequest();
        IAPConnect.initWithContext(context, initConfig);
    }

    /**
     * 开启刷新 paymentCode，同时查询支付结果
     *
     * @param interval ms
     */
    public void startRefresh(String paymentCode, long interval) {
        LogUtils.debug("PaymentCodeRefreshExecutor begin to refresh code");

        this.paymentCode = paymentCode;
        // A fresh list on each start, so numbers tracked in an earlier session are not queried
        // again.
        bizNos = new ArrayList(6);

        // The thread is created only once and is reused by later starts until stopRefresh quits
        // it.
        if (handlerThread == null) {
            handlerThread = new HandlerThread("PaymentCodeRefreshExecutor_Thread");
            handlerThread.start();
            handler = new Handler(handlerThread.getLooper());
        }
        this.refreshInterval = interval;
        this.refreshing = true;
        // Removing queued runs before posting keeps each loop to a single chain; without this, a
        // second start would double the request and poll rate.
        handler.removeCallbacks(refreshRunnable);
        handler.removeCallbacks(queryRunnable);
        // Both loops first run at once, then reschedule themselves.
        postRefresh(0);
        postQuery(0);
    }

    public void updatePaymentCode(String paymentCode) {
        // Ignored once refreshing is false, whether stopRefresh or a delivered pay result cleared
        // it; only startRefresh resumes the loops.
        if (!refreshing) return;
        this.paymentCode = paymentCode;
        // Restarts both chains at once, so the new code is requested immediately instead of after
        // the pending delays.
        handler.removeCallbacks(refreshRunnable);
        handler.removeCallbacks(queryRunnable);
        postRefresh(0);
        postQuery(0);
    }

    public void stopRefresh() {
        // The flag is cleared first, so a runnable that checks it afterwards does not reschedule.
        this.refreshing = false;
        LogUtils.debug("PaymentCodeRefreshExecutor stop to refresh code");
        if (handler != null) {
            handler.removeCallbacks(refreshRunnable);
            handler.removeCallbacks(queryRunnable);
            handler = null;
        }

        if (handlerThread != null) {
            // quit discards messages still queued, so any posted runs are dropped with the looper.
            handlerThread.quit();
            handlerThread = null;
        }
    }

    private Runnable refreshRunnable = new Runnable() {
        public void run() {
            // Requests first, then reschedules; with an interval of 60,000, a new code is
            // requested once a minute until refreshing clears.
            if (refreshing) {
                requestPaymentCode();
                postRefresh(refreshInterval);
            }
        }
    };

    private void postRefresh(long delay) {
        // Reads the volatile field once into a local, so stopRefresh setting it to null between
        // the check and the post cannot cause a null dereference; after a stop the post is simply
        // skipped.
        Handler h = handler;
        if (h != null) {
            h.postDelayed(refreshRunnable, delay);
        }
    }

    private void requestPaymentCode() {
        LogUtils.debug("doRefreshPaymentCode begin" + paymentCode);
        GNTPAUserIdTracker.Events.reportAcGetPaymentCodeRequest();
        // The code arrives asynchronously through paymentCodeListener, which must be set before
        // startRefresh.
        IAPConnect.getPaymentCode(paymentCode, paymentCodeListener);
    }

    private Runnable queryRunnable = new Runnable() {
        public void run() {
            if (refreshing) {
                queryPayResult();
                // A fixed 3,000 ms between polls, independent of the refresh interval.
                postQuery(3_000);
            }
        }
    };

    private void queryPayResult() {
        LogUtils.debug("doQueryPayResult  begin--->`");
        TNGKitAyncTask.asyncTask(new TNGKitAyncTask.TNGKitRunner() {
            @Override
            @Nullable
            public Object execute() throws Exception {
                // Runs the RPC and hands its return value to onRPCSuccess.
                return queryInBackground();
            }

            @Nullable
            public GNUniResultPageQueryResult queryInBackground() throws Exception {

                GNRpcFacade gnRpcFacade = RPCProxyHost.getInterfaceProxy(GNRpcFacade.class);
                LogUtils.debug("GNUniResultPageQueryRequest-->" + pendingCode);
                GNUniResultPageQueryRequest queryUniPayResultRequest = new GNUniResultPageQueryRequest();
                // Codes of six characters or fewer are not tracked, so the suffix is always a
                // strict tail; for example, "1234567890" adds itself and "567890".
                if (pendingCode != null && pendingCode.length() > 6) {
                    // A code already tracked is not added again, so repeated polls with the same
                    // pending code send the same list.
                    if (!bizNos.contains(pendingCode)) {
                        // 最多保留三组（完整码 + 后六位）
                        if (bizNos.size() >= 6) {
                            bizNos.remove(0);
                            bizNos.remove(0);
                        }
                        bizNos.add(pendingCode);
                        bizNos.add(pendingCode.substring(pendingCode.length() - 6));
                        LogUtils.debug("abc--> queryUniPayResultRequest ");
                        GNTPAUserIdTracker.Events.reportQueryUniPayResultRequest();
                    }

                }

                // Every poll sends the whole list, including earlier codes not yet resolved; the
                // list is empty when no code has qualified.
                queryUniPayResultRequest.bizNos = bizNos.toArray(new String[0]);
                // The account id is read from secure storage on each poll.
                queryUniPayResultRequest.linkTargetId = TngSecurityStorage.getString(App.getInstance().getApplicationContext(), "accountId");
                LogUtils.debug(queryUniPayResultRequest.toString());
                return gnRpcFacade.queryGnPayresult(queryUniPayResultRequest);
            }

            @Override
            public void onRPCSuccess(Object rpcResult) {
                handleResult((GNUniResultPageQueryResult) rpcResult);
            }

            public void handleResult(GNUniResultPageQueryResult gnUniResultPageQueryResult) {
                // An unsuccessful response or an empty model array leaves the loop running; only a
                // non-empty array is acted on.
                if (gnUniResultPageQueryResult.success) {
                    LogUtils.debug(gnUniResultPageQueryResult.toString());

                    String bizModelsJsonStr = gnUniResultPageQueryResult.bizModelsJsonStr;
                    JSONArray jsonArray = JSONArray.parseArray(bizModelsJsonStr);
                    if (jsonArray != null && jsonArray.size() > 0) {
                        // Only the first order in the array is used.
                        Object jsonObject = jsonArray.get(0);
                        F2fPayOrderInfo f2fPayOrderInfo1 = JSONObject.parseObject(jsonObject.toString()).toJavaObject(F2fPayOrderInfo.class);
                        // Removing the paid code and its six-character suffix stops later polls
                        // from querying it.
                        if (bizNos.contains(f2fPayOrderInfo1.paymentCode)) {
                            bizNos.remove(f2fPayOrderInfo1.paymentCode);
                            bizNos.remove(f2fPayOrderInfo1.paymentCode.substring(f2fPayOrderInfo1.paymentCode.length() - 6));
                        }

                        // The callback fires only while refreshing, so a result that arrives after
                        // stopRefresh is dropped, yet the flag is still cleared below.
                        if (refreshing) {
                            LogUtils.debug(f2fPayOrderInfo1.state);
                            payResultCallback.onPayResult(f2fPayOrderInfo1);
                            LogUtils.debug("onRPCSuccess pass" + refreshing);
                        }

                        // Clearing the flag here ends both loops at their next run without
                        // quitting the handler thread.
                        refreshing = false;
                    }
                }
            }

            @Override
            public void onRPCFailure(IAPError iapError) {
                // Failures are only reported to the tracker; the next scheduled poll tries again.
                GNTPAUserIdTracker.Events.reportQueryUniPayResultResponse(false, null, iapError.errorCode, iapError.errorMessage);
            }

        });
    }

    private void postQuery(long delay) {
        Handler h = handler;
        if (h != null) {
            h.postDelayed(queryRunnable, delay);
        }
    }

    public void fetchRate(final String region) {
        LogUtils.debug(region);
        // Called on the caller's thread before the RPC is started.
        rateCallback.onRateQueryStart();
        TNGKitAyncTask.asyncTask(new TNGKitAyncTask.TNGKitRunner() {
            @Override
            @Nullable
            public Object execute() throws Exception {
                return queryRate();
            }

            @Nullable
            public RateResult queryRate() throws Exception {
                GNRpcFacade gnRpcFacade = RPCProxyHost.getInterfaceProxy(GNRpcFacade.class);

                RateRequest request = new RateRequest();
                request.region = region;
                RateResult rateResult = gnRpcFacade.queryGnRate(request);
                return rateResult;
            }

            @Override
            public void onRPCSuccess(Object rpcResult) {
                handleRate((RateResult) rpcResult);
            }

            public void handleRate(RateResult rateResult) {
                // A successful result passes on the formatted exchange rate; an unsuccessful
                // result and an RPC failure both end in onRateQueryFailed.
                LogUtils.debug(rateResult.success ? rateResult.exchangeRateFormat : "null");
                GNTPAUserIdTracker.Events.reportQueryFxRateResponse(rateResult.success, null, null);
                if (rateResult.success) {
                    rateCallback.onRateQuerySuccess(rateResult.exchangeRateFormat);
                } else {
                    rateCallback.onRateQueryFailed();
                }

            }

            @Override
            public void onRPCFailure(IAPError iapError) {
                LogUtils.error("abc" + iapError.errorMessage);
                GNTPAUserIdTracker.Events.reportQueryFxRateResponse(false, iapError.errorCode, iapError.errorMessage);
                rateCallback.onRateQueryFailed();
            }

        });
    }

    public void fetchRegions(final String userKey) {
        GNTPAUserIdTracker.Events.reportQueryRegionListRequest();
        // A new list on each call, so results from earlier calls never build up.
        final List<RegionResult.GnRegionListBean> regions = new ArrayList<>();
        regions.clear();
        TNGKitAyncTask.asyncTask(new TNGKitAyncTask.TNGKitRunner() {
            @Override
            @Nullable
            public Object execute() throws Exception {
                return queryRegions();
            }

            @Nullable
            public RegionResult queryRegions() throws Exception {
                GNRpcFacade gnRpcFacade = RPCProxyHost.getInterfaceProxy(GNRpcFacade.class);
                RegionRequest request = new RegionRequest();
                RegionResult regionResult = gnRpcFacade.queryGnRegionList(request);
                return regionResult;
            }

            @Override
            public void onRPCSuccess(Object rpcResult) {
                RegionResult regionResult = (RegionResult) rpcResult;
                handleRegions(regionResult);
            }

            public void handleRegions(RegionResult regionResult) {
                GNTPAUserIdTracker.Events.reportQueryRegionListResponse(regionResult.success, JSONObject.toJSONString(regionResult.getGnRegionList()), regionResult.errorCode, regionResult.errorMessage);
                // When success is false, only the tracker event is sent and no region callback
                // fires.
                if (regionResult.success) {
                    List<RegionResult.GnRegionListBean> gnRegionList = regionResult.getGnRegionList();
                    if (gnRegionList != null && gnRegionList.size() > 0) {
                        for (int i = 0; i < gnRegionList.size(); i++) {
                            RegionResult.GnRegionListBean gnRegionListBean = gnRegionList.get(i);
                            // JP and CN get local flag icons; other regions keep whatever icon
                            // they came with.
                            switch (gnRegionListBean.region) {
                                case "JP":
                                    gnRegionListBean.icon = R.drawable.japan_flag;
                                    break;
                                case "CN":
                                    gnRegionListBean.icon = R.drawable.china_flag;
                                    break;
                                default:
                                    break;
                            }
                            String status = gnRegionListBean.getStatus();
                            // Status is matched case-insensitively: ONLINE is always kept,
                            // GREYSCALE and PILOT only when the user falls in the matching
                            // config-center grayscale, and any other status is dropped.
                            if ("ONLINE".equalsIgnoreCase(status)) {
                                regions.add(gnRegionListBean);
                            } else if ("GREYSCALE".equalsIgnoreCase(status)) {
                                if (ConfigCenterUtils.isUserInConfigGrayscale(userKey, "GN_REGION_GREYSCALE_KEY")) {
                                    regions.add(gnRegionListBean);
                                }

                            } else if ("PILOT".equalsIgnoreCase(status)) {
                                final boolean region_pilot_key = ConfigCenterUtils.isUserInConfigGrayscale(userKey, "GN_REGION_PILOT_KEY");
                                LogUtils.error("PILOT is open" + region_pilot_key);
                                if (region_pilot_key) {
                                    regions.add(gnRegionListBean);
                                }

                            }
                        }

                        // Delivered even when filtering removed every region, as an empty list.
                        regionCallback.onRegionListResult(regions);

                    } else {
                        // A null or empty region list from a successful response counts as
                        // failure.
                        regionCallback.onRegionListFailed();
                    }
                }
            }

            @Override
            public void onRPCFailure(IAPError iapError) {
                regionCallback.onRegionListFailed();
                GNTPAUserIdTracker.Events.reportQueryRegionListResponse(false, null, iapError.errorCode, iapError.errorMessage);
            }

        });
    }

}

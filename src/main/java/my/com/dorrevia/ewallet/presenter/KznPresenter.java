/*
 * Handles KZN claims in two ways. loadClaim sends one request and reports success or failure to
 * the KznMvp view along with the caller's cnt value. observeClaim runs a claim request and an eKYC
 * consult-order RPC together with RxJava's zip and reports the claim with an eKYC status attached.
 * Each request is wrapped in Observable.create, and its emitter is handed to the callback-based
 * request so that the callbacks push the single value and completion. The consult-order side never
 * signals an error: failures and null results emit an empty EkycConsultOrderResult, and
 * applyEkycStatus then falls back to the status that requestConsultOrder saved in storage on an
 * earlier success.
 */
package my.com.dorrevia.ewallet.presenter;

import android.app.Activity;
import android.content.Context;
import androidx.annotation.Nullable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alipay.iap.android.common.errorcode.IAPError;
import com.alipay.iap.android.common.rpcintegration.RPCProxyHost;
import com.alipay.plus.android.tngkit.sdk.task.TNGKitAyncTask;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import my.com.dorrevia.ewallet.alipay.ekyc.ap.mobileprod.biz.ekyc.request.EkycConsultOrderRequest;
import my.com.dorrevia.ewallet.alipay.ekyc.ap.mobileprod.biz.ekyc.result.EkycConsultOrderResult;
import my.com.dorrevia.ewallet.alipay.ekyc.ap.mobileprod.biz.ekyc.rpc.EkycFacade;
import my.com.dorrevia.ewallet.api.ApiManager;
import my.com.dorrevia.ewallet.api.BaseDealWalletListerner;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.impl.BasePresenter;
import my.com.dorrevia.ewallet.lib.data.local.TngSecurityStorage;
import my.com.dorrevia.ewallet.model.BaseBean;
import my.com.dorrevia.ewallet.model.KznClaim;
import my.com.dorrevia.ewallet.mvp.KznMvp;

import org.json.JSONException;

public class KznPresenter extends BasePresenter<KznMvp> {
    public static final String claimNotFoundCode = "CLAIM_NOT_FOUND";
    /**
     * Assigned only in the constructor, so a null check made before posting to the UI thread still
     * holds when the posted Runnable runs.
     */
    private KznMvp view;

    public KznPresenter(KznMvp view) {
        this.view = view;
    }


    /**
     * urlParams and aliParams go to the request as they are; cnt is never sent and is echoed back
     * unchanged to the view in both the success and the error callback.
     */
    public void loadClaim(final Activity activity, String urlParams, String aliParams, final String cnt) {
        ApiManager.getInstance().sendRequestPreferMpass(activity, urlParams, aliParams,
                new BaseDealWalletListerner<BaseBean>(activity) {
                    @Override
                    public void showLoading() {
                        if (view == null) {
                            return;
                        }
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                view.showProgress();
                            }
                        });
                    }

                    @Override
                    public void hideLoading() {
                        if (view == null) {
                            return;
                        }
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                view.hideProgress();
                            }
                        });
                    }

                    @Override
                    protected void handleData(String data) throws JSONException {
                        if (view == null) {
                            return;
                        }
                        // The data string is parsed with fastjson into KznClaim. hideProgress is
                        // then called directly, not through runOnUiThread, before the success
                        // callback.
                        KznClaim claim = JSON.parseObject(data, KznClaim.class);
                        view.hideProgress();
                        view.onKznClaimCreateRequestSuccess(claim, cnt);
                    }

                    @Override
                    protected void handleError(String message, String data) throws JSONException {
                        if (view == null) {
                            return;
                        }
                        view.hideProgress();
                        // The message and data from the server are dropped; the view learns only
                        // that the request failed, plus cnt.
                        view.onKznClaimCreateRequestError(cnt);
                    }

                });
    }

    public void observeClaim(final Activity activity, String type, String action) {
        // Combine the claim with the current eKYC status before showing it
        Observable.zip(claimObservable(activity, type, action), consultOrderObservable(activity), (claim, consultOrderResult) -> applyEkycStatus(activity, claim, consultOrderResult)).subscribe(new Observer() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Object o) {
                showClaim((KznClaim) o);
            }

            @Override
            public void onError(Throwable e) {
                if (view == null) {
                    return;
                }
                // Reached when the claim request fails (its code wrapped in an Exception) or when
                // applyEkycStatus throws; the view gets no detail about the cause.
                view.onKznClaimQueryStatusError();
            }

            @Override
            public void onComplete() {

            }

            public void showClaim(KznClaim claim) {
                if (view == null) {
                    return;
                }
                view.onKznClaimQueryStatusSuccess(claim);
            }
        });
    }

    private static KznClaim applyEkycStatus(Activity activity, KznClaim claim, EkycConsultOrderResult consultOrderResult) throws Exception {
        // TextUtils.isEmpty treats null and "" alike, so the empty result emitted on a
        // consult-order failure always takes the stored fallback. For example, with accountId "A1"
        // the key read is "ekyc_statusA1", the same key that handleResult writes.
        final String ekycStatus = TextUtils.isEmpty(consultOrderResult.status) ? TngSecurityStorage.getString(activity, "ekyc_status" + TngSecurityStorage.getString(activity, "accountId")) : consultOrderResult.status;
        claim.setEkycStatus(ekycStatus);
        return claim;
    }

    private void requestClaim(final Activity activity, String type, String action, ObservableEmitter<KznClaim> emitter) {
        // Left empty, so the observeClaim path shows no progress indicator of its own.
        ApiManager.getInstance().sendRequestPreferMpass(activity, type, action, new BaseDealWalletListerner<BaseBean>(activity) {
            @Override
            public void showLoading() {

            }

            @Override
            public void hideLoading() {

            }

            @Override
            protected void handleData(String data) {
                KznClaim claim = JSON.parseObject(data, KznClaim.class);
                // Emits exactly one claim and then completes, which is what zip needs to produce
                // its single pair.
                emitter.onNext(claim);
                emitter.onComplete();
            }

            @Override
            protected void handleError(String code, String data) {
                // Only the code becomes the exception message; the data argument is dropped.
                emitter.onError(new Exception(code));
            }

        });
    }

    private void requestConsultOrder(Context appContext, ObservableEmitter<EkycConsultOrderResult> emitter) {
        TNGKitAyncTask.asyncTask(new TNGKitAyncTask.TNGKitRunner() {
            @Override
            public void onRPCSuccess(Object result) {
                handleResult((EkycConsultOrderResult) result);
            }

            @Override
            @Nullable
            public Object execute() throws Exception {
                return queryConsultOrder();
            }

            @Override
            public void onRPCFailure(IAPError error) {
                // With a null context nothing is emitted at all. zip then never completes, and the
                // observer gets neither onNext nor onError.
                if (appContext == null) {
                    return;
                }
                // An empty result is emitted instead of an error, so the claim is still shown,
                // with the stored status used as a fallback.
                emitter.onNext(new EkycConsultOrderResult());
                emitter.onComplete();
            }

            public void handleResult(@Nullable EkycConsultOrderResult result) {

                if (appContext == null) {
                    return;
                }
                if (result != null) {
                    final String accountId = TngSecurityStorage.getString(appContext, "accountId");
                    // The status key matches the one applyEkycStatus reads. The order-id key has a
                    // space before the account id, so any reader must build it exactly the same
                    // way.
                    TngSecurityStorage.putString(appContext, "ekyc_status" + accountId, result.status);
                    TngSecurityStorage.putString(appContext, "certified_order_id " + accountId, result.certifiedOrderId);
                    emitter.onNext(result);
                    emitter.onComplete();
                } else {
                    emitter.onNext(new EkycConsultOrderResult());
                    emitter.onComplete();
                }

            }

            @Nullable
            public EkycConsultOrderResult queryConsultOrder() {
                final EkycFacade ekycFacade = RPCProxyHost.getInterfaceProxy(EkycFacade.class);
                final EkycConsultOrderRequest request = new EkycConsultOrderRequest();
                request.type = "";
                final EkycConsultOrderResult result = ekycFacade.consultOrder(request);
                return result;
            }


        });
    }

    private Observable<KznClaim> claimObservable(final Activity activity, String type, String action) {
        // The emitter is passed on untyped through emitClaim to requestClaim, which pushes exactly
        // one KznClaim or an error.
        return Observable.create(emitter -> emitClaim(activity, type, action, emitter));
    }

    private void emitClaim(Activity activity, String type, String action, ObservableEmitter emitter) throws Exception {
        requestClaim(activity, type, action, emitter);
    }

    private Observable<EkycConsultOrderResult> consultOrderObservable(final Context context) {
        // Passes the Activity given to observeClaim as the Context, so the null check in
        // requestConsultOrder depends on that argument.
        return Observable.create(emitter -> emitConsultOrder(context, emitter));
    }

    private void emitConsultOrder(Context context, ObservableEmitter emitter) throws Exception {
        requestConsultOrder(context, emitter);
    }


}

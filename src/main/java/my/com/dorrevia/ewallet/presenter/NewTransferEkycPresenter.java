/*
 * Checks a user's eKYC state by running two requests together and handing their combined result to
 * a NewTransferEkycMVP view. One request calls the EkycFacade RPC for the consult order and saves
 * its status and certified order id under account-specific storage keys. The other posts a KYC
 * access check through ApiManager. Observable.zip waits for one item from each and wraps the pair
 * in an EkycBean. Loading is then hidden and showTwoWeeksDialog gets the status and the
 * access-check bean. Failures on either side emit default-constructed results so the zip still
 * fires.
 */
package my.com.dorrevia.ewallet.presenter;

import android.annotation.SuppressLint;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.alipay.iap.android.common.errorcode.IAPError;
import com.alipay.iap.android.common.rpcintegration.RPCProxyHost;
import com.alipay.plus.android.tngkit.sdk.task.TNGKitAyncTask;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;

import my.com.dorrevia.ewallet.alipay.ekyc.ap.mobileprod.biz.ekyc.request.EkycConsultOrderRequest;
import my.com.dorrevia.ewallet.alipay.ekyc.ap.mobileprod.biz.ekyc.result.EkycConsultOrderResult;
import my.com.dorrevia.ewallet.alipay.ekyc.ap.mobileprod.biz.ekyc.rpc.EkycFacade;
import my.com.dorrevia.ewallet.api.ApiManager;
import my.com.dorrevia.ewallet.api.ApiService;
import my.com.dorrevia.ewallet.api.ApiUrl;
import my.com.dorrevia.ewallet.api.BaseOtherStatusWalletListener;
import my.com.dorrevia.ewallet.lib.data.local.TngSecurityStorage;
import my.com.dorrevia.ewallet.model.KYCAccessCheckBean;
import my.com.dorrevia.ewallet.mvp.NewTransferEkycMVP;
import my.com.dorrevia.ewallet.utils.JsonUtils;
import my.com.dorrevia.ewallet.utils.LogUtils;

import org.json.JSONException;

public class NewTransferEkycPresenter {
    private final String TAG = NewTransferEkycPresenter.class.getSimpleName();
    private AppCompatActivity activity;
    private NewTransferEkycMVP ekycView;
    /**
     * Read once from storage when the presenter is built and stays null if no activity is given.
     * It goes into the access-check request body and both storage keys.
     */
    private String accountId;

    public NewTransferEkycPresenter(AppCompatActivity activity, NewTransferEkycMVP ekycView) {
        this.activity = activity;
        this.ekycView = ekycView;
        if (this.activity != null) {
            accountId = TngSecurityStorage.getString(this.activity, "accountId");
        }
    }

    @SuppressLint("CheckResult")
    public void checkEkycStatus() {
        // The BiFunction and Observer are raw types, so the casts below depend on argument order:
        // consult order first, access check second. Swapping the two sources would make the casts
        // throw ClassCastException.
        Observable.zip(createConsultOrderObservable(), createAccessCheckObservable(), new BiFunction() {
            @Override
            public Object apply(Object consultResult, Object accessCheck) throws Exception {
                return combineResults((EkycConsultOrderResult) consultResult, (KYCAccessCheckBean) accessCheck);
            }

            public EkycBean combineResults(EkycConsultOrderResult consultResult, KYCAccessCheckBean accessCheck) throws Exception {
                EkycBean ekycBean = new EkycBean();
                ekycBean.setConsultOrderResult(consultResult);
                ekycBean.setAccessCheckBean(accessCheck);
                return ekycBean;
            }
        }).subscribe(new Observer() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Object o) {
                EkycBean result = (EkycBean) o;
                handleResult(result);
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.info("onError" + e.toString());
            }

            @Override
            public void onComplete() {
                LogUtils.info("onComplete");
            }

            public void handleResult(EkycBean result) {
                // With a missing pair or access-check bean the view is left untouched, including
                // its loading indicator.
                if (result == null) {
                    return;
                }
                try {
                    KYCAccessCheckBean accessCheckBean = result.getAccessCheckBean();
                    if (accessCheckBean == null) {
                        return;
                    }
                    EkycConsultOrderResult consultOrderResult = result.getConsultOrderResult();
                    // The status is null only when no consult result is held. The default result
                    // emitted on RPC failure still arrives here as a non-null object.
                    String status = consultOrderResult != null ? consultOrderResult.status : null;
                    ekycView.hideLoading();
                    ekycView.showTwoWeeksDialog(status, accessCheckBean);
                } catch (Exception e) {
                    LogUtils.info("handleResult error" + e.toString());
                }
            }
        });
    }

    private Observable<KYCAccessCheckBean> createAccessCheckObservable() {
        // The request starts only when zip subscribes, not when this method is called.
        return Observable.create(new ObservableOnSubscribe<KYCAccessCheckBean>() {
            @Override
            public void subscribe(ObservableEmitter<KYCAccessCheckBean> emitter) throws Exception {
                fetchAccessCheck(emitter);
            }
        });
    }


    private void fetchAccessCheck(final ObservableEmitter<KYCAccessCheckBean> emitter) {
        // Without an activity nothing is emitted or completed, so zip never produces a combined
        // item and the view is not told.
        if (activity == null) {
            return;
        }
        // The request body is built from the accountId read in the constructor.
        String param = ApiService.buildUserIdSimpleJson(accountId);
        ApiManager.getInstance().sendRequest(activity, ApiUrl.KYC_ACCESS_CHECK, param, new BaseOtherStatusWalletListener(activity) {
            @Override
            public void showLoading() {
                if (ekycView == null) {
                    return;
                }
                // Posted to the UI thread so the view changes on the main thread, whatever thread
                // the listener calls this from.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ekycView.showLoading();
                    }
                });
            }

            @Override
            public void hideLoading() {
                if (ekycView == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ekycView.hideLoading();
                    }
                });
            }


            @Override
            protected void handleSuccess(String data) throws JSONException {
                // With a null view this returns without emitting, which also leaves the zip
                // waiting.
                if (ekycView == null) {
                    return;
                }
                // When JsonUtils returns null, an empty KYCAccessCheckBean is emitted instead, so
                // the zip still combines.
                KYCAccessCheckBean bean = JsonUtils.fromJson(data, KYCAccessCheckBean.class);
                if (bean != null) {
                    emitter.onNext(bean);
                    emitter.onComplete();
                } else {
                    emitter.onNext(new KYCAccessCheckBean());
                    emitter.onComplete();
                }
            }

            @Override
            protected void handleError(String code, String desc) throws JSONException {
                if (ekycView == null) {
                    return;
                }
                // Errors also emit an empty bean and complete, so the dialog is still reached on
                // access-check failure, with the bean's default fields.
                emitter.onNext(new KYCAccessCheckBean());
                emitter.onComplete();
            }
        });
    }

    private Observable<EkycConsultOrderResult> createConsultOrderObservable() {
        // Like the access check, the RPC is deferred until zip subscribes.
        return Observable.create(new ObservableOnSubscribe<EkycConsultOrderResult>() {
            @Override
            public void subscribe(ObservableEmitter<EkycConsultOrderResult> emitter) throws Exception {
                fetchConsultOrder(emitter);
            }
        });
    }

    private void fetchConsultOrder(final ObservableEmitter<EkycConsultOrderResult> emitter) {
        // execute performs the RPC and returns its result, which arrives as taskResult in
        // onRPCSuccess. A failure arrives as an IAPError in onRPCFailure.
        TNGKitAyncTask.asyncTask(new TNGKitAyncTask.TNGKitRunner() {
            @Override
            @Nullable
            public Object execute() throws Exception {
                return requestConsultOrder();
            }

            @Override
            public void onRPCSuccess(Object taskResult) {
                EkycConsultOrderResult result = (EkycConsultOrderResult) taskResult;
                handleConsultOrderResult(result);
            }


            @Override
            public void onRPCFailure(IAPError iapError) {
                // 请求失败
                LogUtils.info("请求失敗" + iapError.toString());
                // An empty result lets zip still combine; its status, whatever the default is,
                // then flows to the view.
                emitter.onNext(new EkycConsultOrderResult());
                emitter.onComplete();
            }


            @Nullable
            public EkycConsultOrderResult requestConsultOrder() throws Exception {
                // The proxy's consultOrder call returns the result directly, so the remote call
                // completes inside execute. Only the request's type field is set.
                EkycFacade ekycFacade = RPCProxyHost.getInterfaceProxy(EkycFacade.class);
                EkycConsultOrderRequest request = new EkycConsultOrderRequest();
                request.type = "";
                return ekycFacade.consultOrder(request);
            }

            public void handleConsultOrderResult(EkycConsultOrderResult result) {
                // With no activity nothing is stored or emitted, so zip never fires.
                if (activity == null) {
                    return;
                }
                // 请求成功
                LogUtils.info("请求成功" + result);
                if (result != null) {
                    // 保存状态后将 EkycConsultOrderResult 放入 emitter
                    TngSecurityStorage.putString(activity, "ekyc_status" + accountId, result.status);
                    TngSecurityStorage.putString(activity, "certified_order_id " + accountId, result.certifiedOrderId);
                    emitter.onNext(result);
                    emitter.onComplete();
                } else {
                    // A null result is replaced by an empty one so the zip still fires.
                    emitter.onNext(new EkycConsultOrderResult());
                    emitter.onComplete();
                }
            }
        });
    }

    /**
     * Holds the one consult-order result and the one access-check bean that the zip produced
     * together. It is a non-static inner class, so each instance is tied to a presenter.
     */
    public class EkycBean {
        EkycConsultOrderResult consultOrderResult;
        KYCAccessCheckBean accessCheckBean;

        public EkycConsultOrderResult getConsultOrderResult() {
            return consultOrderResult;
        }

        public void setConsultOrderResult(EkycConsultOrderResult consultOrderResult) {
            this.consultOrderResult = consultOrderResult;
        }

        public KYCAccessCheckBean getAccessCheckBean() {
            return accessCheckBean;
        }

        public void setAccessCheckBean(KYCAccessCheckBean accessCheckBean) {
            this.accessCheckBean = accessCheckBean;
        }
    }
}

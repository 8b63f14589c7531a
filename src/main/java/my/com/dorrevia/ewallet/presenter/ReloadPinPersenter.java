/*
 * Submits a reload-PIN request and routes each kind of response to a ReloadPinMvp view or to
 * another screen. Success data reaches the view as a raw string. An error has its message parsed
 * as JSON for a statusCode, which is passed along with the error code. A risk-reject response
 * opens TpaPaymentDefaultedActivity. A risk-challenge response starts VIEngine verification with
 * the returned verifyId and reports back only when verification yields result code 1000.
 */
package my.com.dorrevia.ewallet.presenter;

import androidx.appcompat.app.AppCompatActivity;
import android.text.TextUtils;

import com.alipay.mobile.verifyidentity.framework.engine.VIAction;
import com.alipay.mobile.verifyidentity.framework.engine.VIEngine;
import com.alipay.mobile.verifyidentity.framework.engine.VIResult;

import java.util.HashMap;
import java.util.Map;

import my.com.dorrevia.ewallet.api.ApiManager;
import my.com.dorrevia.ewallet.api.BaseDealWalletListerner;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.impl.BasePresenter;
import my.com.dorrevia.ewallet.mvp.ReloadPinMvp;
import my.com.dorrevia.ewallet.ui.tpa.TpaPaymentDefaultedActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class ReloadPinPersenter<V extends ReloadPinMvp> extends BasePresenter {

    /**
     * Shared by all listener callbacks. Each of them except handleRjResponse returns early when it
     * is null.
     */
    private ReloadPinMvp reloadPinView;

    public ReloadPinPersenter(V view) {
        this.reloadPinView = view;
    }

    /**
     * All outcomes arrive asynchronously through the anonymous listener; the method itself returns
     * nothing.
     */
    public void submitReloadPin(final AppCompatActivity activity, String operationType, String params) {
        ApiManager.getInstance().sendRequest(activity, operationType, params, new BaseDealWalletListerner(activity) {

            @Override
            public void showLoading() {
                if (reloadPinView == null){
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        reloadPinView.showLoadingView();
                    }
                });
            }

            @Override
            public void hideLoading() {
                if (reloadPinView == null){
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        reloadPinView.hideLoadingView();
                    }
                });
            }

            @Override
            protected void handleData(String str) throws JSONException {

                if (reloadPinView == null){
                    return;
                }

                reloadPinView.hideLoadingView();
                // The response body is forwarded unparsed; the view decides how to read it.
                reloadPinView.onReloadPinResult(str);
            }

            @Override
            protected void handleError(String code, String message) throws JSONException {

                if (reloadPinView == null){
                    return;
                }

                String tngStatusCode = "";


                // message must be a JSON object when non-empty; otherwise the JSONObject
                // constructor throws JSONException out of handleError. optString yields "" when
                // statusCode is absent. So the view sees "" for a JSON message without the key and
                // null for an empty or null message. Example: message {"statusCode":"A1"} gives
                // tngStatusCode "A1".
                if(!TextUtils.isEmpty(message)){
                    JSONObject jsonObject = new JSONObject(message);
                    tngStatusCode = jsonObject.optString("statusCode");
                }else{
                    tngStatusCode = null;
                }

                reloadPinView.hideLoadingView();
                reloadPinView.onReloadPinConfirmed(code, tngStatusCode);
            }

            @Override
            public void handleRjResponse(JSONObject jsonResult, String errorMsg) {

                // With a JSON result the reject screen is opened with a biz type and the
                // isComplimentary flag. optBoolean gives false when that key is missing. Without a
                // JSON result, only the reject type is passed.
                if (jsonResult != null){
                    boolean isAutoReload = jsonResult.optBoolean("isComplimentary");

                    TpaPaymentDefaultedActivity.startWithBizType(activity, "SECURITY_RISK_REJECT", "RELOAD_SOFTPIN", isAutoReload);
                }else{
                    TpaPaymentDefaultedActivity.start(activity, "SECURITY_RISK_REJECT");
                }
            }

            @Override
            public void handleRcResponse(JSONObject jsonResult, final String verifyId, String verifyType, String errorMsg) {

                // Checks the listener's own activity as well, because the verification engine is
                // started on it. A finishing activity skips the challenge entirely.
                if (reloadPinView == null || this.activity == null || this.activity.isFinishing() ){
                    return;
                }

                reloadPinView.hideLoadingView();
                // 回流验证
                Map<String, Object> params = new HashMap<String, Object>();
                params.put("verifyId", verifyId);
                // The verifyType sent to the engine is the fixed string "1", not the verifyType
                // received in this callback.
                params.put("verifyType", String.valueOf(1));
                VIEngine.startVerify(this.activity, 8008, params, null, new VIEngine.VIListener() {

                    @Override
                    public void onVerifyResult(VIResult verifyResult) {
                        // Only result code 1000 reaches the view, carrying the verifyId from the
                        // challenge. Every other result is ignored here.
                        if (verifyResult.getResult() == 1000) {
                            reloadPinView.onReloadPinError(verifyId);
                        }
                    }
                    @Override
                    public void onVerifyAction(VIAction action) {}
                }, null);
            }
        });
    }
}

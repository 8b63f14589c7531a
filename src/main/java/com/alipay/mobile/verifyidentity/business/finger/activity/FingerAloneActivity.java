/*
 * Runs one fingerprint verification without visible settings UI and reports its outcome to a
 * caller. initData reads the Message from the intent; onPostCreate pulls predata and renderData
 * from it and, when renderData is present, authByRenderData starts the authenticator. Its result,
 * or a CLIENT_SKIP record when the screen is paused mid-scan, is turned into a JSON string and
 * sent by submit through an RPC on a background task. Each ending passes a VIRespone to the static
 * callback and product, which callers set before launch and onDestroy clears, then posts
 * CLOSE_ACTIVITY to finish the screen 20 ms later.
 */
package com.alipay.mobile.verifyidentity.business.finger.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.alipay.fc.riskcloud.biz.mic.rpc.ICRpcService;
import com.alipay.mobile.verifyidentity.asynctask.IAPAsyncTask;
import com.alipay.mobile.verifyidentity.asynctask.IAPError;
import com.alipay.mobile.verifyidentity.base.message.Message;
import com.alipay.mobile.verifyidentity.base.message.VIRespone;
import com.alipay.mobile.verifyidentity.base.product.IProduct;
import com.alipay.mobile.verifyidentity.business.activity.BaseActivity;
import com.alipay.mobile.verifyidentity.business.activity.ClientLogKitManager;
import com.alipay.mobile.verifyidentity.business.activity.HandlerCallback;
import com.alipay.mobile.verifyidentity.business.finger.R;
import com.alipay.mobile.verifyidentity.framework.engine.VIEngineUtils;
import com.alipay.mobile.verifyidentity.uitools.CustomUi;
import com.alipay.mobileiclib.common.service.facade.solution.dto.MICRpcRequest;
import com.alipay.mobileiclib.common.service.facade.solution.dto.MICRpcResponse;
import com.alipay.uap.service.BioServiceManager;
import com.alipay.uap.service.local.rpc.BioRPCService;
import com.zenletra.sdk.api.AuthenticatorManager;
import com.zenletra.sdk.auth.message.AuthenticatorResponse;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FingerAloneActivity extends BaseActivity {

    AuthenticatorManager authenticatorManager;
    Message message;

    /**
     * Static so the launcher can hand them over before the activity exists; every outcome path
     * reads them, and onDestroy resets both to null.
     */
    private static IProduct.ICallback iCallback;
    private static IProduct bicProduct;
    private static final int CLOSE_ACTIVITY = 2001;

    private boolean fpVerifying = false; // 正在指纹
    private boolean submitOnResume = false; // 弹框过程中切换应用再回来无指纹回调了

    @Override
    protected void modifyViewFromOutside() {

    }

    @Override
    protected void onPause() {
        overridePendingTransition(0, 0);
        super.onPause();
        // Leaving the screen mid-scan cancels the scan, and clearing fpVerifying makes any late
        // authenticator callback return early, so the only submission is the CLIENT_SKIP one made
        // in onResume.
        if (fpVerifying) { // 正在指纹状态
            fpVerifying = false;
            submitOnResume = true; // 回来后提交
            if (null != authenticatorManager) authenticatorManager.stopAuth(1);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (submitOnResume) { // 回来后提交
            submitOnResume = false;
            // Builds the same shape the authenticator path builds for result 121, so the
            // interrupted scan is reported as a skip rather than a failure.
            JSONObject object = new JSONObject();
            try {
                object.put("success", "false");
                object.put("msg", "");
                object.put("code", "CLIENT_SKIP");
                object.put("type", "1");
            } catch (JSONException e) {
            }
            submit(object.toString());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerHandlerCallback(new HandlerCallback() {
            @Override
            public void handleMessage(android.os.Message msg) {
                // Every outcome path posts this message instead of finishing directly; the
                // isFinishing check keeps a repeated post from calling finish again.
                if (msg.what == CLOSE_ACTIVITY && !FingerAloneActivity.this.isFinishing()) {
                    finish();
                }
            }
        });
    }

    public static void setCallback(IProduct.ICallback iCallBack) {
        iCallback = iCallBack;
    }

    public static IProduct.ICallback getCallback() {
        return iCallback;
    }

    public static void setBicProduct(IProduct iProduct) {
        bicProduct = iProduct;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the statics keeps the callback and product from outliving this screen; they
        // must be set again before the next launch.
        setCallback(null);
        setBicProduct(null);
    }

    @Override
    protected void initData() {
        // message stays null if the intent has no such extra; onPostCreate then fails inside its
        // try block and takes the no-fingerprint path.
        message = (Message) getIntent().getSerializableExtra("message");
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        authenticatorManager = AuthenticatorManager.getInstance(this);
        boolean fpVerifyStarted = false;
        try {
            // predata is a JSON string nested inside the message data, and renderData is nested
            // inside predata; a parse error or a null message lands in the catch below.
            String predata = new JSONObject(message.getData()).optString("predata");
            String renderData = new JSONObject(predata).optString("renderData");
            if (!TextUtils.isEmpty(renderData)) {
                authByRenderData(predata, renderData);
                fpVerifyStarted = true;
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        // Reached when renderData is empty or parsing failed: the caller gets 1001 and the screen
        // closes without scanning.
        if (!fpVerifyStarted) { // 无指纹触发
            if (iCallback != null) {
                iCallback.onResult(bicProduct, new VIRespone(1001));
            }
            getWeakHandler().sendEmptyMessageDelayed(CLOSE_ACTIVITY, 20);
        }
    }

    @Override
    protected void onBack() {
        finish();
    }

    private void authByRenderData(final String predata, String renderData) {
        // Ignores a repeat call while a scan is live.
        if (fpVerifying) return;
        fpVerifying = true;

        String[] codes = {"a4.b4.c1", "0", ""};
        Map<String, String> params = new HashMap<>();
        params.put("predata", predata);
        String verifyId = message != null ? message.getVerifyId() : "";
        ClientLogKitManager.getClientLogKit().log("event", codes, params, "", "SecVI_Seed_Bic_IfaaVerify", "", verifyId, false);

        // An array so the anonymous callback can flip it; together with fpVerifying it makes only
        // the first result count, and none after onPause cancelled the scan.
        final boolean[] bGetResult = {false};
        authenticatorManager.startAuth(this, predata, new com.zenletra.sdk.api.Callback() {
            @Override
            public void onResult(AuthenticatorResponse ifaaResponse) {
                if (bGetResult[0] || !fpVerifying) return;
                bGetResult[0] = true;
                fpVerifying = false;

                String[] codes = {"a4.b4.c2", "0", ""};
                Map<String, String> params = new HashMap<>();
                params.put("ifaaResult", String.valueOf(ifaaResponse.getResult()));
                final String verifyId = message != null ? message.getVerifyId() : "";
                ClientLogKitManager.getClientLogKit().log("event", codes, params, "", "SecVI_Seed_Bic_IfaaResult", "", verifyId, false);

                // Result 102 ends the flow with 1003 and no server call; every other result goes
                // to submit.
                if (ifaaResponse.getResult() == 102) { // 操作关闭
                    if (FingerAloneActivity.iCallback != null) {
                        FingerAloneActivity.iCallback.onResult(FingerAloneActivity.bicProduct, new VIRespone(1003));
                    }
                    getWeakHandler().sendEmptyMessageDelayed(CLOSE_ACTIVITY, 20);
                } else {
                    showSubmittingDialog();

                    String[] verifyCodes = {"a4.b4.c3", "0", ""};
                    Map<String, String> verifyParams = new HashMap<>();
                    verifyParams.put("predata", predata);
                    ClientLogKitManager.getClientLogKit().log("event", verifyCodes, verifyParams, "", "SecVI_Seed_Bic_Verify", "", verifyId, false);

                    JSONObject object = new JSONObject();
                    try {
                        // Mapping: 100 sends success with the authenticator data; 121 becomes
                        // CLIENT_SKIP; any other code becomes CLIENT_FAIL with the authenticator
                        // message. For example, result 121 yields success false, the message, code
                        // CLIENT_SKIP and type 1.
                        if (ifaaResponse.getResult() == 100) {
                            object.put("success", "true");
                            object.put("response", ifaaResponse.getData());
                        } else {
                            object.put("success", "false");
                            object.put("msg",  ifaaResponse.getResultMessage());
                            if (ifaaResponse.getResult() == 121) {
                                object.put("code", "CLIENT_SKIP");
                            } else {
                                object.put("code", "CLIENT_FAIL");
                            }
                        }
                        object.put("type", "1");
                    } catch (JSONException e) {
                    }
                    submit(object.toString());
                }
            }
        });
    }

    /**
     * Sends data to the server on a background task; onFailure and onSuccess then hide the
     * submitting dialog, notify the callback and close the screen. A null response, produced when
     * dispatch throws, is reported like an error with 1001.
     */
    private void submit(final String data) {
        IAPAsyncTask.asyncTask(new IAPAsyncTask.Runner<MICRpcResponse>() {
            @Override
            public void onFailure(IAPError error) {
                hideSubmittingDialog();
                CustomUi.showCenterToast(FingerAloneActivity.this, error.errorMessage);
                VIRespone errorResponse = new VIRespone(1001);
                errorResponse.setVerifyId(message.getVerifyId());
                if (iCallback != null) {
                    iCallback.onResult(bicProduct, errorResponse);
                }
                getWeakHandler().sendEmptyMessageDelayed(CLOSE_ACTIVITY, 20);
            }

            @Override
            public MICRpcResponse execute() throws Exception {
                MICRpcRequest rpcRequest = new MICRpcRequest();
                rpcRequest.action = "VERIFY";
                // module and verifyId come from the incoming message, tying this result to the
                // verification that launched the screen.
                rpcRequest.module = message.getNextStep();
                rpcRequest.envData = new JSONObject(VIEngineUtils.getEnvData(
                        FingerAloneActivity.this)).toString();
                rpcRequest.verifyId = message.getVerifyId();
                // data is wrapped twice as strings: a result R becomes an object whose data field
                // is the string form of an object whose predata field is R, with quotes escaped at
                // each level.
                JSONObject predataObject = new JSONObject();
                predataObject.put("predata", data);
                JSONObject dataObject = new JSONObject();
                dataObject.put("data", predataObject.toString());
                rpcRequest.data = dataObject.toString();
                rpcRequest.version = "1.0.0";
                BioRPCService rpc = BioServiceManager.getLocalService(getApplicationContext(), BioRPCService.class);
                ICRpcService icRpcService = rpc.getRpcProxy(ICRpcService.class);
                // Exceptions from the RPC call are swallowed and turned into null, so onSuccess
                // rather than onFailure handles them; exceptions from building the request still
                // leave execute.
                try {
                    MICRpcResponse response = icRpcService.dispatch(rpcRequest);
                    return response;
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                    return null;
                }
            }

            @Override
            public void onSuccess(MICRpcResponse response) {
                hideSubmittingDialog();
                if (response == null) {
                    // The toast is skipped if the screen is already closing.
                    if (!isFinishing()) {
                        CustomUi.showCenterToast(FingerAloneActivity.this, getResources().getString(R.string.inter_finger_system_busy_error));
                    }
                    VIRespone errorResponse = new VIRespone(1001);
                    errorResponse.setVerifyId(message.getVerifyId());
                    if (iCallback != null) {
                        iCallback.onResult(bicProduct, errorResponse);
                    }

                    String[] codes = {"a4.b4.c4", "1", ""};
                    String verifyId = message != null ? message.getVerifyId() : "";
                    ClientLogKitManager.getClientLogKit().log("event", codes, null, "", "SecVI_Seed_Bic_Result", "", verifyId, false);

                    getWeakHandler().sendEmptyMessageDelayed(CLOSE_ACTIVITY, 20);
                    return;
                }

                // Logged with the response's own verifyId rather than the message's.
                String[] codes = {"a4.b4.c4", "0", ""};
                Map<String, String> params = new HashMap<>();
                params.put("finishedCode", response.finishCode);
                params.put("finishedMsg", response.finishMessage);
                params.put("verifyMsg", response.verifyMessage);
                ClientLogKitManager.getClientLogKit().log("event", codes, params, "", "SecVI_Seed_Bic_Result", "", response.verifyId, false);

                // verifySuccess picks 1000, anything else 2006; the converted server message is
                // attached for the caller.
                VIRespone viRespone = response.verifySuccess ? new VIRespone(1000) : new VIRespone(2006);
                viRespone.setResponseMessage(response.convertToMessage());
                viRespone.setVerifyId(message.getVerifyId());
                if (iCallback != null) {
                    iCallback.onResult(bicProduct, viRespone);
                }
                getWeakHandler().sendEmptyMessageDelayed(CLOSE_ACTIVITY, 20);
            }
        });
    }
}

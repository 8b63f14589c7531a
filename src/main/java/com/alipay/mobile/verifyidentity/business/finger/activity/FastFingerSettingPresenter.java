/*
 * Enrols a fingerprint through AuthenticatorManager and then registers the enrolment data with the
 * server over RPC. startReg checks that the context is an Activity, keeps the callback, and parses
 * the message JSON into registerCommand, authType and clientText. It then posts openFastFinger to
 * the main thread. The SDK result is turned into a register code and passed to doFingerSubmit,
 * which shows a loading dialog and runs the register call on a background task. The outcome is
 * reported as 1000 or 1001 through onRegResult, together with the module that setModule last
 * stored. The Activity is held only through a weak reference, so the submit steps return early
 * once it has been collected.
 */
package com.alipay.mobile.verifyidentity.business.finger.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.alipay.fc.riskcloud.biz.mic.rpc.ICRpcService;
import com.alipay.mobile.verifyidentity.asynctask.IAPAsyncTask;
import com.alipay.mobile.verifyidentity.asynctask.IAPError;
import com.alipay.mobile.verifyidentity.base.LocalBroadcastCompt;
import com.alipay.mobile.verifyidentity.base.message.Message;
import com.alipay.mobile.verifyidentity.base.message.VIRespone;
import com.alipay.mobile.verifyidentity.base.product.IProduct;
import com.alipay.mobile.verifyidentity.business.activity.ClientLogKitManager;
import com.alipay.mobile.verifyidentity.business.finger.product.BicModuleFastSetting;
import com.alipay.mobile.verifyidentity.uitools.CustomUi;
import com.alipay.mobileiclib.common.service.facade.solution.dto.Connect20GwRequest;
import com.alipay.mobileiclib.common.service.facade.solution.dto.Connect20GwRequestData;
import com.alipay.mobileiclib.common.service.facade.solution.dto.Connect20GwResponse;
import com.alipay.mobileiclib.common.service.facade.solution.dto.MICRpcResponse;
import com.alipay.uap.service.BioServiceManager;
import com.alipay.uap.service.local.rpc.BioRPCService;
import com.alipay.uap.utils.BioLog;
import com.zenletra.sdk.api.AuthenticatorManager;
import com.zenletra.sdk.api.Callback;
import com.zenletra.sdk.auth.message.AuthenticatorResponse;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FastFingerSettingPresenter {

    /**
     * Created lazily on the main thread by showSubmittingDialog and reused for later submits;
     * stays null until the first post runs.
     */
    private Dialog              showDialog;
    /**
     * A weak reference, so a pending SDK callback or RPC does not keep a finished Activity alive;
     * every read can return null.
     */
    private WeakReference<Context> mActivityReference;
    private BicModuleFastSetting   module;
    private IProduct.ICallback     callback;
    /**
     * Filled by parseData before openFastFinger runs, and passed unchanged to
     * AuthenticatorManager.startReg.
     */
    private String                 registerCommand;
    private int                    authType;
    private String                 clientText;

    public void setModule(BicModuleFastSetting bicProduct) {
        this.module = bicProduct;
    }

    /**
     * Entry point. Failures here are reported synchronously with 1006 through the callback
     * argument, because the callback field is not yet stored on the non-Activity path.
     */
    public void startReg(Context context, Message message, IProduct.ICallback callback) {

        if (!(context instanceof Activity)) {
            BioLog.e("FastFingerSettingPresenter", "context parameter is not an activity object");
            callback.onResult(module, new VIRespone(1006));
            return;
        }

        // Stored before parsing because onRegResult later reports through this field, not through
        // the parameter.
        this.callback = callback;
        mActivityReference = new WeakReference<Context>(context);

        boolean result = parseData(message);
        if (!result) {
            callback.onResult(module, new VIRespone(1006));
            return;
        }

        // Posting to the main looper starts the SDK UI on the main thread even when startReg is
        // called from another thread; startReg returns before registration begins.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                openFastFinger();
            }
        });
    }

    private void openFastFinger() {
        String[] args = {"a4.b2.c1","0",""};
        ClientLogKitManager.getClientLogKit().log("event", args, null, "", "SecVI_Seed_Bic_OpenIfaaVerify", "", "", false);
        // The Activity from the weak reference is used both to obtain the manager and as the host
        // of the registration UI.
        AuthenticatorManager.getInstance(mActivityReference.get()).startReg((Activity) mActivityReference.get(), registerCommand, authType,
                clientText, new Callback() {
                    @Override
                    public void onResult(AuthenticatorResponse response) {
                        Map<String, String> args = new HashMap<String, String>();
                        args.put("ifaaResult", String.valueOf(response.getResult()));
                        ClientLogKitManager.getClientLogKit().log("event", null, args, "", "SecVI_Seed_Bic_OpenIfaaResult", "", "", false);
                        // Codes 100, 101 and 102 are submitted as they are, and any other code is
                        // sent as 120. For example, an SDK result of 121 reaches the server as
                        // registerCode 120. Every SDK outcome, including failures, produces a
                        // server submission.
                        switch (response.getResult()) {
                            case 100:
                                MICRpcResponse micRpcResponse = new MICRpcResponse();
                                micRpcResponse.nextAction = "submit";
                                micRpcResponse.nextStep   = "CONNECT_BIC";
                                doFingerSubmit(response.getData(), 100);
                                break;
                            case 101:
                                doFingerSubmit(response.getData(), 101);
                                break;
                            case 102:
                                doFingerSubmit(response.getData(), 102);
                                break;
                            default:
                                doFingerSubmit(response.getData(), 120);
                                break;
                        }
                    }
                });
    }

    /**
     * Sends the SDK registration data and code to the server and reports the result. If the
     * Activity has already been collected, no dialog, RPC or callback happens at all.
     */
    protected void doFingerSubmit(final String fingerData,
                                  final int registerCode) {
        if(mActivityReference.get()==null) {
            return;
        }

        showSubmittingDialog();

        Map<String, String> args = new HashMap<String, String>();
        args.put("registerData", fingerData);
        args.put("registerCode", String.valueOf(registerCode));
        ClientLogKitManager.getClientLogKit().log("event", null, args, "", "SecVI_Seed_Bic_OpenRequest", "", "", false);

        // execute runs the RPC off the main thread; onSuccess receives its return value, and a
        // null value there is handled as a failure.
        IAPAsyncTask.asyncTask(new IAPAsyncTask.Runner<Connect20GwResponse>() {
            @Override
            public void onFailure(IAPError error) {
                if(mActivityReference.get()==null) {
                    return;
                }

                BioLog.i("FingerSetting", "submit onFailure"
                        + error.errorCode);

                hideSubmittingDialog();
                onRegResult(1001);
            }

            @Override
            public Connect20GwResponse execute() throws Exception {
                // Returning null here leads onSuccess to return early as well, because the
                // reference is still empty there.
                if(mActivityReference.get()==null) {
                    return null;
                }

                Connect20GwRequest request = new Connect20GwRequest();
                Connect20GwRequestData data = new Connect20GwRequestData();
                request.data = data;
                data.registerData = fingerData;
                data.registerCode = registerCode;
                // The transaction id is copied from the current service instance's environment
                // only when such an instance exists; otherwise request.txid keeps its default.
                if (BioServiceManager.getCurrentInstance() != null) {
                    request.txid = (String) BioServiceManager.getCurrentInstance()
                            .getEnv().get("drabelio_txid");
                }
                BioRPCService rpcService = BioServiceManager
                        .getLocalService(mActivityReference.get(), BioRPCService.class);
                ICRpcService icRpcService = rpcService.getRpcProxy(ICRpcService.class);
                // Any exception from register is swallowed and turned into null, which onSuccess
                // reports as 1001.
                try {
                    return icRpcService.register(request);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            public void onSuccess(Connect20GwResponse result) {
                if(mActivityReference.get()==null) {
                    return;
                }

                BioLog.i("FingerSetting", "submit onFailure"
                        + (result != null ? result.retCode : null));
                hideSubmittingDialog();
                // A null result (an RPC exception) is logged with the flag "1" and reported as
                // 1001, with no broadcast.
                if (result == null) {
                    String[] args1 = {"a4.b2.c5","1",""};
                    ClientLogKitManager.getClientLogKit().log("event", args1, null, "", "SecVI_Seed_Bic_OpenResult", "", "", false);
                    onRegResult(1001);
                } else {

                    String[] args1 = {"a4.b2.c5","0",""};
                    Map<String, String> args = new HashMap<String, String>();
                    args.put("finishedCode", result.retCode);
                    args.put("finishedMsg", result.retMessage);
                    ClientLogKitManager.getClientLogKit().log("event", args1, args, "", "SecVI_Seed_Bic_OpenResult", "", "", false);
                    //service status change broadcast
                    if (result.success) {
                        Intent intent = new Intent("action_bio_open_close");
                        intent.putExtra("registered", true);
                        LocalBroadcastCompt.sendBroadcast(mActivityReference.get(), intent);
                    }
                    if (!result.success) {
                        onRegResult(1001);
                    } else {
                        onRegResult(1000);
                    }
                }
            }
        });
    }

    /**
     * Does nothing when the dialog was never created or is no longer showing.
     */
    protected void hideSubmittingDialog() {
        if (showDialog != null && showDialog.isShowing()) {
            showDialog.dismiss();
        }
    }

    /**
     * Tears down the local RPC service and then reports to the stored callback with the module.
     * The service is destroyed before the callback runs.
     */
    protected void onRegResult(int result) {
        BioLog.i("FingerSetting", "submit onRegResult"
                + result);
        BioServiceManager.getLocalService(mActivityReference.get(), BioRPCService.class).destroy();
        VIRespone response = new VIRespone(result);
        // Code 100 is rewritten to 1000 and 102 to 1003; any other code, such as 1001, is passed
        // through unchanged.
        if (result == 100) {
            response.setResult(1000);
        } else if (result == 102) {
            response.setResult(1003);
        }
        callback.onResult(module, response);
    }

    /**
     * Posts to the main thread so the dialog can be shown from the SDK callback thread. The dialog
     * is created once and shown again on later calls.
     */
    protected void showSubmittingDialog() {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (showDialog == null) {
                    showDialog = CustomUi.createLoadingDialog((Activity) mActivityReference.get());
                }
                showDialog.show();
            }
        });
    }

    /**
     * Expects data such as {"productType":1,"registerCommand":"c","pageInfo":{"clientTexts":"t"}}.
     * A missing key or a wrong type throws JSONException and returns false. pageInfo is read
     * first, so if it is missing none of the three fields change; if registerCommand is missing,
     * authType has already been overwritten.
     */
    protected boolean parseData(Message message) {
        if (message == null) {
            return false;
        }
        String data = message.getData();
        try {
            JSONObject dataJson = new JSONObject(data);
            JSONObject pageInfo = dataJson.getJSONObject("pageInfo");
            authType = dataJson.getInt("productType");
            registerCommand = dataJson.getString("registerCommand");
            clientText = pageInfo.getString("clientTexts");
        } catch (JSONException e) {
            BioLog.e(e);
            return false;
        }
        return true;
    }
}

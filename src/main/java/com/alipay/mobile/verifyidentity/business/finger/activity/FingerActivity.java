/*
 * An Activity that runs a fingerprint verification for a verification message and, for several
 * outcomes, hands off to the PAYMENT_PASSWORD product. The caller sets the product and result
 * callback through the static setters, and the message arrives as an Intent extra read in
 * initData. onPostCreate looks for predata.renderData in the message JSON and either starts
 * authByRenderData or goes straight to authByPin. On SDK code 100, authByRenderData sends a VERIFY
 * RPC whose result is reported directly or handed to authByPin. authByPin starts a new
 * verification through VIEngine and forwards its result to the same callback. The
 * skipAuthByPinOnStop and shouldShowPin flags turn a trip to the background into a password
 * fallback on the next resume.
 */
package com.alipay.mobile.verifyidentity.business.finger.activity;

import android.content.Context;
import android.os.Build;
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
import com.alipay.mobile.verifyidentity.business.finger.product.BicModule;
import com.alipay.mobile.verifyidentity.framework.engine.VIAction;
import com.alipay.mobile.verifyidentity.framework.engine.VIEngine;
import com.alipay.mobile.verifyidentity.framework.engine.VIEngineUtils;
import com.alipay.mobile.verifyidentity.framework.engine.VIResult;
import com.alipay.mobile.verifyidentity.uitools.CustomUi;
import com.alipay.mobileiclib.common.service.facade.solution.dto.MICRpcRequest;
import com.alipay.mobileiclib.common.service.facade.solution.dto.MICRpcResponse;
import com.alipay.uap.service.BioServiceManager;
import com.alipay.uap.service.local.rpc.BioRPCService;
import com.zenletra.sdk.api.AuthenticatorManager;
import com.zenletra.sdk.auth.message.AuthenticatorResponse;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class FingerActivity extends BaseActivity {

    /**
     * The `what` value sent through the weak handler with a 20 ms delay after a result is
     * reported; the registered HandlerCallback then finishes the Activity.
     */
    private static final int   CLOSE_ACTIVITY = 2001;

    /**
     * These are static so they can be set before the Activity is created. They are shared by every
     * instance, and onDestroy of any instance clears them.
     */
    private static BicModule                                    bicProduct;
    private static IProduct.ICallback                           iCallback;
    public static void setBicProduct(BicModule bicProduct) {
        FingerActivity.bicProduct = bicProduct;
    }

    public static void setCallback(IProduct.ICallback icallback) {
        FingerActivity.iCallback = icallback;
    }

    public static IProduct.ICallback getCallback() {
        return iCallback;
    }

    /**
     * Created in onPostCreate; onStop checks it for null because a stop can come first.
     */
    AuthenticatorManager authenticatorManager;
    /**
     * Read from the "message" extra. The failed-verification path writes predata and verifyMessage
     * back into it before calling authByPin.
     */
    Message message;

    /**
     * 是否跳过pin支付
     */
    boolean skipAuthByPinOnStop = false;

    /**
     * 在调用startAuth后，当前Activity是否被压后台过，如果压后台过在第一次onResume时跳转到支付密码
     */
    boolean shouldShowPin       = false;

    /**
     * 是否已经收到过回调，防止重复回调回包
     */
    boolean bGetResult          = false;

    /**
     * 初始化页面数据
     *
     * 目的：从引擎或者BicProduct传递进来的数据中提取业务信息
     */
    @Override
    protected void initData() {
        // If the extra is missing, message stays null; onPostCreate then falls through to
        // authByPin, which reports 1001.
        message = (Message) getIntent().getSerializableExtra("message");
    }



    @Override
    protected void modifyViewFromOutside() {

    }

    /**
     * 如果Native自定义返回按钮，则需实现这个方法
     *
     * 目的：响应用户返回
     */
    @Override
    protected void onBack() {
        // Finishes without reporting any result to iCallback.
        finish();
    }

    /**
     * 取消页面切换动画
     */
    @Override
    protected void onPause() {
        // Passing 0 and 0 suppresses the transition animation when the Activity is left.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR){
            overridePendingTransition(0, 0);
        }
        super.onPause();
    }

    /**
     * 指纹流程结束，跳转到支付密码
     */
    private void authByPin(Message message, Context context, IProduct.ICallback callback,
                           AuthenticatorResponse response) {
        // Without a message there is nothing to copy into the password request, so 1001 is
        // reported and the Activity closes.
        if (message == null) {
            if(callback!=null) {
                callback.onResult(bicProduct, new VIRespone(1001));
            }
            finish();
            return;
        }

        // Set before the password page takes over, so the onStop it causes does not arm
        // shouldShowPin and trigger a second authByPin on resume.
        skipAuthByPinOnStop = true;

        // The password message keeps the original data, verifyId, nextStep and verifyMessage; only
        // the product code changes.
        Message pinMessage = new Message();
        pinMessage.setData(message.getData());
        pinMessage.setProductCode("PAYMENT_PASSWORD");
        pinMessage.setVerifyId(message.getVerifyId());
        pinMessage.setNextStep(message.getNextStep());
        pinMessage.setVerifyMessage(message.getVerifyMessage());
        // For example, SDK result 121 with data "d" gives predata
        // {"success":"false","code":"121","response":"d","type":"1"}. With a null response, only
        // success and type are present.
        JSONObject object = new JSONObject();
        try {
            object.put("success", "false");
            if (response != null) {
                object.put("code", response.getResult() + "");
                object.put("response", response.getData());
            }
            object.put("type", "1");
            pinMessage.setPredata(object.toString());
        } catch (Throwable t) {
            t.printStackTrace();
        }

        // The product is captured in a local because finish() below leads to onDestroy, which
        // clears the static field before the password result arrives; the callback parameter is
        // captured the same way.
        final BicModule product = bicProduct;
        VIEngine.startVI(context, pinMessage, new VIEngine.VIListener() {
            @Override
            public void onVerifyResult(VIResult result) {
                VIRespone response;
                // Results 1000, 1003 and 1007 are forwarded as they are, and every other result
                // becomes 1001; each response carries the original verifyId.
                if (result.getResult() == 1000) {
                    response = new VIRespone(1000);
                    response.setVerifyId(message.getVerifyId());
                } else if (result.getResult() == 1003) {
                    response = new VIRespone(1003);
                    response.setVerifyId(message.getVerifyId());
                } else if (result.getResult() == 1007) {
                    response = new VIRespone(1007);
                    response.setVerifyId(message.getVerifyId());
                } else {
                    response = new VIRespone(1001);
                    response.setVerifyId(message.getVerifyId());
                }
                if (callback != null) {
                    // 将响应结果通知给上游业务
                    callback.onResult(product, response);
                }
            }

            @Override
            public void onVerifyAction(VIAction action) {
            }
        });
        // Closes at once; the password result arrives later through the listener above,
        // independently of this Activity.
        finish();
    }

    /**
     * 发起指纹认证，成功后提交BIC校验
     */
    private void authByRenderData(final String predata, String data) {

        // Logs the start of the fingerprint attempt with the verifyId, or an empty one when there
        // is no message.
        String[] args = {"a4.b4.c1","0",""};
        Map<String, String> params = new HashMap<String, String>();
        params.put("predata", predata);
        String verifyId = "";
        if(message != null) {
            verifyId = message.getVerifyId();
        }
        ClientLogKitManager.getClientLogKit().log("event", args, params, "", "SecVI_Seed_Bic_IfaaVerify", "", verifyId, false);

        // Reset on each start, so only the first SDK callback for this startAuth call is handled.
        bGetResult = false;
        String msg = "auth finger userId " + message.getUserId() + ", tntInstId "
                + message.getTntInstId();
        // The whole predata string is passed to the SDK, not only the renderData value.
        authenticatorManager.startAuth(FingerActivity.this, predata, new com.zenletra.sdk.api.Callback() {
            @Override
            public void onResult(final AuthenticatorResponse authenticatorResponse) {
                if (bGetResult) {
                    return;
                }
                /**
                   * 保存结果，防止重复回调回包
                   */
                bGetResult = true;

                String msg = "bic result " + authenticatorResponse.getResult();
                String[] args = {"a4.b4.c2","0",""};
                Map<String, String> params = new HashMap<String, String>();
                params.put("ifaaResult", String.valueOf(authenticatorResponse.getResult()));
                String verifyId = "";
                if(message != null) {
                    verifyId = message.getVerifyId();
                }
                ClientLogKitManager.getClientLogKit().log("event", args, params, "", "SecVI_Seed_Bic_IfaaResult", "", verifyId, false);


                // Only SDK code 100 leads to server verification; the other codes are settled
                // locally below.
                if (100 == authenticatorResponse.getResult()) {
                    showSubmittingDialog();
                    String[] args1 = {"a4.b4.c3","0",""};
                    Map<String, String> params1 = new HashMap<String, String>();
                    params1.put("predata", predata);
                    ClientLogKitManager.getClientLogKit().log("event", args1, params1, "", "SecVI_Seed_Bic_Verify", "", verifyId, false);
                    IAPAsyncTask.asyncTask(new IAPAsyncTask.Runner<MICRpcResponse>() {
                        @Override
                        public void onFailure(IAPError error) {
                            hideSubmittingDialog();
                            String msg = "bic error " + error;
                            // 跳转到支付密码
                            authByPin(message, FingerActivity.this, iCallback, authenticatorResponse);
                        }

                        @Override
                        public MICRpcResponse execute() throws Exception {
                            // Targets the module named by the message's nextStep, with the current
                            // environment data serialized as JSON.
                            MICRpcRequest request = new MICRpcRequest();
                            request.action = "VERIFY";
                            request.module = message.getNextStep();
                            request.envData = new JSONObject(
                                    VIEngineUtils.getEnvData(FingerActivity.this)).toString();
                            request.verifyId = message.getVerifyId();
                            // The payload is nested as JSON inside strings twice: data =
                            // {"data":"{\"predata\":\"{\\\"success\\\":\\\"true\\\",...}\"}"},
                            // with the SDK data under response.
                            JSONObject object = new JSONObject();
                            object.put("success", "true");
                            object.put("code", "");
                            object.put("type", "1");
                            object.put("response", authenticatorResponse.getData());

                            JSONObject object2 = new JSONObject();
                            object2.put("predata", object.toString());

                            JSONObject object3 = new JSONObject();
                            object3.put("data", object2.toString());
                            request.data = object3.toString();
                            request.version = "1.0.0";

                            BioRPCService rpcService = BioServiceManager
                                    .getLocalService(FingerActivity.this.getApplicationContext(),
                                            BioRPCService.class);
                            ICRpcService icRpcService = rpcService.getRpcProxy(ICRpcService.class);
                            String msg = "bic request " + request;
                            // An exception from dispatch becomes null, which onSuccess handles as
                            // a busy-system failure (1001) without a password fallback.
                            try {
                                return icRpcService.dispatch(request);
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                            return null;
                        }

                        @Override
                        public void onSuccess(MICRpcResponse rpcResponse) {
                            hideSubmittingDialog();
                            // A null response shows a toast unless the Activity is finishing,
                            // reports 1001 with the message attached, and closes after 20 ms.
                            if (rpcResponse == null) {
                                if(!isFinishing()){
                                    CustomUi.showCenterToast(FingerActivity.this,FingerActivity.this
                                            .getResources()
                                            .getString(R.string.inter_finger_system_busy_error));
                                }
                                VIRespone response = new VIRespone(1001);
                                response.setVerifyId(message.getVerifyId());
                                response.setMessage(message);
                                if (iCallback != null) {
                                    // 将响应结果通知给上游业务
                                    iCallback.onResult(bicProduct, response);
                                }
                                String[] args1 = {"a4.b4.c4","1",""};
                                String verifyId = "";
                                if(message != null) {
                                    verifyId = message.getVerifyId();
                                }
                                ClientLogKitManager.getClientLogKit().log("event", args1, null, "", "SecVI_Seed_Bic_Result", "", verifyId, false);
                                getWeakHandler().sendEmptyMessageDelayed(
                                        CLOSE_ACTIVITY, 20);
                            } else {
                                String msg = "bic result " + rpcResponse;
                                String[] args1 = {"a4.b4.c4","0",""};
                                Map<String, String> params1 = new HashMap<String, String>();
                                params1.put("finishedCode", rpcResponse.finishCode);
                                params1.put("finishedMsg", rpcResponse.finishMessage);
                                params1.put("verifyMsg", rpcResponse.verifyMessage);
                                ClientLogKitManager.getClientLogKit().log("event", args1, params1, "", "SecVI_Seed_Bic_Result", "", rpcResponse.verifyId, false);
                                // On success the server reply is converted into the response
                                // message, and skipAuthByPinOnStop is set so the onStop from
                                // closing does not arm the password fallback.
                                if (rpcResponse.verifySuccess) {
                                    VIRespone response = new VIRespone(1000);
                                    response.setResponseMessage(rpcResponse.convertToMessage());
                                    response.setVerifyId(message.getVerifyId());
                                    response.setMessage(message);
                                    if (iCallback != null) {
                                        // 将响应结果通知给上游业务
                                        iCallback.onResult(bicProduct, response);
                                    }
                                    skipAuthByPinOnStop = true;
                                    getWeakHandler().sendEmptyMessageDelayed(
                                            CLOSE_ACTIVITY, 20);
                                } else {
                                    // 跳转到支付密码
                                    JSONObject object = new JSONObject();
                                    try {
                                        object.put("success", "false");
                                        object.put("code",
                                                authenticatorResponse.getResult() + "");
                                        object.put("type", "1");
                                        object.put("response",
                                                authenticatorResponse.getData());

                                        message.setPredata(object.toString());
                                        // The server's verifyMessage is stored on the message so
                                        // authByPin copies it into the password request.
                                        message.setVerifyMessage(rpcResponse.verifyMessage);
                                        authByPin(message, FingerActivity.this, iCallback,
                                                authenticatorResponse);
                                    } catch (Throwable t) {
                                        t.printStackTrace();
                                    }
                                }
                            }
                        }
                    });

                    // 判断是否为退出到支付密码的情况
                } else if (121 == authenticatorResponse
                        .getResult()) {
                    // 跳转到支付密码
                    authByPin(message, FingerActivity.this, iCallback, authenticatorResponse);

                } else if (102 == authenticatorResponse
                        .getResult()) {

                    // Code 102 is reported as 1003 and the Activity closes without offering the
                    // password.
                    VIRespone response = new VIRespone(1003);
                    response.setVerifyId(message.getVerifyId());
                    if (iCallback != null) {
                        // 将响应结果通知给上游业务
                        iCallback.onResult(bicProduct, response);
                    }
                    finish();
                } else {
                    // 跳转到支付密码
                    authByPin(message, FingerActivity.this, iCallback, authenticatorResponse);
                }
            }
        });
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Created before the message is parsed, so onStop can stop the SDK even when the
        // fingerprint is never started.
        authenticatorManager = AuthenticatorManager.getInstance(FingerActivity.this);
        boolean flag = false;
        try {
            // Works for data such as {"predata":"{\"renderData\":\"r\"}"}. A null message, missing
            // predata (optString gives "", which JSONObject rejects) or an empty renderData leaves
            // flag false.
            JSONObject objectData = new JSONObject(message.getData());
            String predata = objectData.optString("predata");
            String renderData = new JSONObject(predata).optString("renderData");
            if (!TextUtils.isEmpty(renderData)) {
                // 发起指纹认证
                authByRenderData(predata, renderData);
                flag = true;
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }

        // Falls back with a null SDK response, so the password predata carries only success and
        // type.
        if (!flag) {
            // 跳转到支付密码
            authByPin(message, this, iCallback, null);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // shouldShowPin is set by onStop when the Activity went to the background without a skip;
        // the next resume then hands off to the password product.
        if (shouldShowPin) {
            // 跳转到支付密码
            authByPin(message, this, iCallback, null);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        /**
         * 记录是否进入跳转密码后台
         */
        if(!skipAuthByPinOnStop) {
            this.shouldShowPin = true;
        }

        /**
         * 结束当前指纹流程，界面销毁
         */
        if (authenticatorManager != null) {
            // Every stop ends the running SDK authentication.
            authenticatorManager.stopAuth(1);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Handles the delayed CLOSE_ACTIVITY message; the isFinishing check leaves alone an
        // Activity that has already started closing.
        registerHandlerCallback(new HandlerCallback() {
            @Override
            public void handleMessage(android.os.Message msg) {
                if (msg.what == CLOSE_ACTIVITY && !isFinishing()) {
                    finish();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Clearing the statics does not affect a running password flow, which holds its own
        // captured product and callback.
        super.onDestroy();
        setCallback(null);
        setBicProduct(null);
    }
}

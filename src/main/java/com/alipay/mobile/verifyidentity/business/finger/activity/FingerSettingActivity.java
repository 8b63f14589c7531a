/*
 * Shows a settings page for turning fingerprint verification on or off, driven by a serialized
 * Message passed in the launching Intent. initData parses that message's nested JSON into fields,
 * and initViewFromData picks which of the open and close controls are visible. Opening runs a
 * pre-request RPC, then a registration through AuthenticatorManager, an optional extra
 * verification through VIEngine, and a final submit RPC. Closing asks for confirmation, sends a
 * close RPC and deregisters locally. A successful open or close broadcasts "action_bio_open_close"
 * with a registered flag and posts CLOSE_ACTIVITY so the page finishes two seconds later.
 */
package com.alipay.mobile.verifyidentity.business.finger.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.alipay.fc.riskcloud.biz.mic.rpc.ICRpcService;
import com.alipay.mobile.verifyidentity.asynctask.IAPAsyncTask;
import com.alipay.mobile.verifyidentity.asynctask.IAPError;
import com.alipay.mobile.verifyidentity.base.LocalBroadcastCompt;
import com.alipay.mobile.verifyidentity.base.OnClickUrl;
import com.alipay.mobile.verifyidentity.base.message.Message;
import com.alipay.mobile.verifyidentity.business.activity.BaseActivity;
import com.alipay.mobile.verifyidentity.business.activity.ClientLogKitManager;
import com.alipay.mobile.verifyidentity.business.activity.HandlerCallback;
import com.alipay.mobile.verifyidentity.business.finger.R;
import com.alipay.mobile.verifyidentity.framework.engine.VIAction;
import com.alipay.mobile.verifyidentity.framework.engine.VIEngine;
import com.alipay.mobile.verifyidentity.framework.engine.VIEngineUtils;
import com.alipay.mobile.verifyidentity.framework.engine.VIResult;
import com.alipay.mobile.verifyidentity.uitools.CustomUi;
import com.alipay.mobile.verifyidentity.uitools.dialog.CommonDialog;
import com.alipay.mobile.verifyidentity.uitools.dialog.ModalInterface;
import com.alipay.mobileiclib.common.service.facade.solution.dto.MICRpcRequest;
import com.alipay.mobileiclib.common.service.facade.solution.dto.MICRpcResponse;
import com.alipay.uap.service.BioServiceManager;
import com.alipay.uap.service.local.rpc.BioRPCService;
import com.zenletra.sdk.api.AuthenticatorManager;
import com.zenletra.sdk.auth.message.AuthenticatorResponse;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 指纹设置页面
 */
public class FingerSettingActivity  extends BaseActivity implements View.OnClickListener{
    /**
     * Copied from the incoming Message in initData; if the "message" extra is absent, this and the
     * other message-derived fields stay null.
     */
    String action;

    /**
     * nextStep and nextAction become the module and action of the pre-request and close RPCs; the
     * final submit RPC uses the values from the pre-request response instead.
     */
    String nextStep;

    String nextAction;

    /**
     * Only sent in the final submit request body; the pre-request and close requests do not
     * include it.
     */
    String appSource;

    String bizId;

    String sceneId;

    String userId;

    String tntInstId;

    String prodmngId;

    /**
     * Not taken from the message: onResume reads it from AuthenticatorManager's stored
     * registration data, and every RPC body sends it under "secData".
     */
    String secData;

    //产品id
    String productId;

    /**
     * Used as the title text in every status, including the unsupported one.
     */
    String pageGuide;

    String pageContent;

    /**
     * "close" maps status to 0 and "open" to 1 (case-insensitive); any other value, including an
     * empty string from a missing key, leaves status at 2.
     */
    String productStatus;

    //产品名称
    String productName;

    //产品类型
    String productType;

    //产品错误码
    String errorCode;

    /**
     * Computed only in initViewFromData; a blocking errorCode forces 2 even when productStatus
     * says open or close.
     */
    int status;//0:未开启 1:已开启 2:不支持

    //页面显示
    private TextView tvTitle;
    /**
     * Receives pageContent in every status.
     */
    private TextView tvContent;

    /**
     * Clickable row that starts openFinger; after a successful open it is made unclickable so the
     * flow cannot restart during the two-second delay before finishing.
     */
    private RelativeLayout rlOpen;
    /**
     * Clickable row that starts closeFinger; after a successful close it is made unclickable for
     * the same reason.
     */
    private RelativeLayout rlClose;

    //开启按钮
    private TextView tv_open;
    //关闭按钮
    private TextView tv_close;

    //返回按钮
    private TextView tv_back;

    //body容器
    protected LinearLayout llRoot;
    //用户协议
    private TextView tv_verification;

    //用户协议
    private TextView tv_agree_tip;

    //阅读并同意
    private TextView tv_agree;

    //用户协议布局
    private LinearLayout llAgree;

    //message包含data信息
    Message message;

    //启用按钮文案
    String pageButtonContent;

    //协议引导
    String protocolGuide;

    //协议文案
    String protocolContent;

    //协议地址
    String protocolUrl;

    //关闭指纹指导文案
    String closePromptGuide;

    //标题
    String pageTitle;

    //其他标题
    //关闭指纹标题、关闭按钮以及取消按钮
    String closePromptTitle;
    String closePromptTurnOffBtn;
    String closePromptCancelBtn;

    /**
     * Read with a default of true, so a pageModel without the key counts as viewable.
     */
    boolean isViewable;

    //是否还能点击开启指纹，解决发起OpenPreRequest请求没返回之前可以连续点击弹出
    boolean canClickOpenFinger;

    /**
     * Leaves the page without sending any RPC or broadcast.
     */
    @Override
    protected void onBack() {
        finish();
    }

    //注册开启指纹命令
    String registerCommand;
    //指纹注册、检查模块
    AuthenticatorManager mAuthenticatorManager;

    /**
     * Message code posted with a 2000 ms delay after a successful open or close; the handler
     * callback registered in onCreate finishes the page when it arrives.
     */
    protected static final int CLOSE_ACTIVITY = 2001;

    /**
     * Starts with the open action enabled so the first tap on rlOpen goes through.
     */
    public FingerSettingActivity(){
        canClickOpenFinger = true;
    }

    /**
     * Reads the Message extra, copies its routing and identity fields, parses the nested data
     * JSON, and then fills the views. It relies on the view fields assigned in onCreate, so it
     * must run after them.
     */
    @Override
    protected void initData() {
        Serializable serializable = this.getIntent().getSerializableExtra("message");
        message = (Message) serializable;
        // With no message, every field stays null and initViewFromData is skipped, so the layout
        // keeps its default texts and visibility.
        if (message==null) {
            return;
        }

        this.nextStep = message.getNextStep();
        this.action = message.getAction();
        this.nextAction = message.getNextAction();
        this.appSource = message.getAppSource();
        this.bizId = message.getBizId();
        this.sceneId = message.getSceneId();
        this.userId = message.getUserId();
        this.tntInstId = message.getTntInstId();
        this.prodmngId = message.getProdmngId();

        String data = message.getData();

        try {
            // The data is nested as JSON strings: data holds "pageModel" as a string, which holds
            // "pageInfo" as a string, and each level is parsed again. A missing key gives "" from
            // optString, and new JSONObject("") throws, which lands in the catch below.
            JSONObject jsonObject = new JSONObject(data);
            this.productId = jsonObject.optString("productId");

            JSONObject pageModelObj = new JSONObject(jsonObject.optString("pageModel"));

            JSONObject pageInfoObj = new JSONObject(pageModelObj.optString("pageInfo"));

            this.pageGuide = pageInfoObj.optString("pageGuide");
            this.pageContent = pageInfoObj.optString("pageContent");

            //启用按钮文案
            this.pageButtonContent = pageInfoObj.optString("pageButtonContent");

            //协议引导
            this.protocolGuide = pageInfoObj.optString("protocolGuide");

            //协议文案
            this.protocolContent = pageInfoObj.optString("protocolContent");

            //协议地址
            this.protocolUrl = pageInfoObj.optString("protocolUrl");


            //产品错误码
            this.errorCode = pageModelObj.optString("errorCode");
            //标题
            this.pageTitle = pageModelObj.optString("pageTitle");
            //产品状态
            this.productStatus = pageModelObj.optString("productStatus");

            //产品名称
            this.productName = pageModelObj.optString("productName");

            //产品类型
            this.productType = pageModelObj.optString("productType");

            // Booleans stored as strings such as "false" are also accepted by optBoolean.
            this.isViewable = pageModelObj.optBoolean("isViewable",true);

            //关闭指纹标题
            this.closePromptTitle = pageInfoObj.optString("closePromptTitle");

            //下线指导文案
            this.closePromptGuide = pageInfoObj.optString("closePromptGuide");

            //关闭按钮
            this.closePromptTurnOffBtn = pageInfoObj.optString("closePromptTurnOffBtn");

            //取消按钮
            this.closePromptCancelBtn = pageInfoObj.optString("closePromptCancelBtn");
        } catch (Throwable throwable) {

            // Any parse failure, including a null data string, shows the busy message and closes
            // the page before any view is filled.
            CustomUi.showCenterToast(FingerSettingActivity.this, getString(R.string.inter_finger_system_busy_error));

            finish();
            return;
        }

        //初始化界面数据
        initViewFromData();
    }

    @Override
    protected void modifyViewFromOutside(){

    }

    /**
     * Fills the static texts, builds the clickable agreement link, and chooses status-dependent
     * visibility. Every view field must already be set by onCreate.
     */
    private void initViewFromData() {

        // Without an Intent nothing is filled and the layout stays as inflated.
        if (this.getIntent() == null) {
            return;
        }

        // pageTitle goes into tv_verification, not tvTitle; tvTitle shows pageGuide.
        tv_verification.setText(pageTitle);

        // Two spaces separate the guide from the link text. For example, guide "Read" and content
        // "Terms" give "Read  Terms", and the span covers indexes 6 to 11, so only "Terms" is
        // clickable. optString never returns null, so both lengths are defined.
        String protocolGuideFormat = protocolGuide + "  ";
        Spannable sp = new SpannableString(protocolGuideFormat + protocolContent);
        sp.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Opening the URL is delegated to the engine's registered handler; if none is
                // registered, tapping the link does nothing.
                OnClickUrl onClickUrl = VIEngine.getOnClickUrl();
                if (onClickUrl != null) {
                    onClickUrl.onClickHttpUrl(FingerSettingActivity.this,protocolUrl);
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // The link is drawn without an underline, in the given hex colour, instead of the
                // default link style.
                ds.setUnderlineText(false);
                ds.setColor(Color.parseColor("#1677ff"));
            }

        }, protocolGuideFormat.length(), protocolGuideFormat.length() + protocolContent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // A transparent highlight hides the pressed background on the link. LinkMovementMethod is
        // what lets the TextView route touches to the ClickableSpan; without it the link would not
        // respond.
        tv_agree_tip.setHighlightColor(Color.TRANSPARENT);
        tv_agree_tip.setMovementMethod(LinkMovementMethod.getInstance());
        tv_agree_tip.setText(sp);

        //启用按钮无后台返回值，用产品自定义的值
        if (!TextUtils.isEmpty(pageButtonContent)) {
            // Both buttons get the same text because only one of them is visible at a time;
            // without the server value they keep their layout text.
            tv_open.setText(pageButtonContent);
            tv_close.setText(pageButtonContent);
        }

        // Defaults to unsupported so that unknown or missing productStatus values hide both
        // actions.
        status = 2;
        //未开启
        if ("close".equalsIgnoreCase(productStatus)) {
            status = 0;
        }  //已开启
        else if ("open".equalsIgnoreCase(productStatus)) {
            status = 1;
        }

        //如果是以下错误码展示不支持
        if ("product_temporary_stop".equalsIgnoreCase(errorCode)
                || "product_not_support".equalsIgnoreCase(errorCode)
                || "device_in_black_list".equalsIgnoreCase(errorCode)
                || "device_not_support_all".equalsIgnoreCase(errorCode)
                || "not_support_ifaa".equalsIgnoreCase(errorCode)) {
            // For example, productStatus "open" with errorCode "device_in_black_list" first sets
            // status to 1 and then back to 2, so the agreement and both buttons are hidden.
            status = 2;
        }

        // Every case shows the same guide and content; only the agreement row and the open or
        // close rows differ in visibility.
        switch (status) {
            case 0:
                tvTitle.setText(pageGuide);
                tvContent.setText(pageContent);
                llAgree.setVisibility(View.VISIBLE);
                rlOpen.setVisibility(View.VISIBLE);
                rlClose.setVisibility(View.GONE);

                break;
            case 1:
                tvTitle.setText(pageGuide);
                tvContent.setText(pageContent);
                llAgree.setVisibility(View.VISIBLE);
                rlOpen.setVisibility(View.GONE);
                rlClose.setVisibility(View.VISIBLE);
                break;
            case 2:
                tvTitle.setText(pageGuide);
                tvContent.setText(pageContent);
                llAgree.setVisibility(View.GONE);
                rlOpen.setVisibility(View.GONE);
                rlClose.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Asks for confirmation with locally bundled strings; the server-supplied closePrompt texts
     * are not used here. Cancel does nothing in this method.
     */
    private void closeFinger() {
        CommonDialog commonDialog=new CommonDialog(this, true,null);

        String tipTitle = getResources().getString(R.string.inter_finger_ask_close);
        String tipContent = getResources().getString(R.string.inter_finger_ask_close_desc);
        commonDialog.setTitle(tipTitle);
        commonDialog.setMessage(tipContent);
        commonDialog.setModalInterface(new ModalInterface() {
            @Override
            public void onOk() {
                if (commonDialog != null) {
                    commonDialog.dismiss();
                }
                // Only the OK path reaches the close request.
                closeFingerConfirm();
            }

            @Override
            public void onCancel() {

            }
        });
        commonDialog.show();
    }

    /**
     * Shows the submitting dialog, logs the close request, then runs the close RPC through
     * IAPAsyncTask. On success it shows a tip, broadcasts registered=false and schedules the page
     * to finish.
     */
    protected void closeFingerConfirm() {
        this.showSubmittingDialog();

        //发送关闭请求日志
        String[] levelPage = new String[3];
        //关闭开启预请求
        levelPage[0] = "a4.b3.c1";
        levelPage[1] = "0";
        levelPage[2] = "";
        // The second element of the log array is "0" here and in the success logs, and "1" when
        // the result is null.
        ClientLogKitManager.getClientLogKit().log("event", levelPage, null, "", "SecVI_Seed_Bic_CloseRequest",  "", "", false);

        IAPAsyncTask.<MICRpcResponse>asyncTask(new IAPAsyncTask.Runner<MICRpcResponse>() {

            @Override
            public void onFailure(IAPError error) {
                hideSubmittingDialog();

                CustomUi.showCenterToast(FingerSettingActivity.this, error.errorMessage);
            }

            @Override
            public MICRpcResponse execute() throws Exception {
                //调用通用mic模块发起关闭请求
                MICRpcRequest request = new MICRpcRequest();
                // Same request shape as the open pre-request: routing comes from the original
                // message and identity fields go into the JSON body.
                request.action = nextAction;
                request.module = nextStep;
                // The environment map from VIEngineUtils is serialized to a JSON string before
                // sending.
                request.envData = new JSONObject(VIEngineUtils.getEnvData(FingerSettingActivity.this)).toString();
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("secData", secData);
                jsonObject.put("bizId", bizId);
                jsonObject.put("sceneId", sceneId);
                jsonObject.put("userId", userId);
                jsonObject.put("tntInstId", tntInstId);
                // productId is sent under the "productType" key; the productType field itself is
                // not part of the body.
                jsonObject.put("productType", productId);
                request.data = jsonObject.toString();
                request.prodmngId = prodmngId;

                // The RPC proxy is looked up again from BioRPCService on every request.
                ICRpcService rpcService = BioServiceManager.getLocalService(getApplicationContext(), BioRPCService.class)
                        .getRpcProxy(ICRpcService.class);

                // A dispatch exception is printed and turned into a null return, so onSuccess must
                // handle null as well as a real response.
                try {
                    return rpcService.dispatch(request);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
                return null;
            }

            @Override
            public void onSuccess(MICRpcResponse result) {
                hideSubmittingDialog();
                // A null response only logs the result with "1"; no toast is shown and the page
                // stays open with the close row still clickable.
                if (result == null) {
                    //进入log结果日志
                    String[] levelPage = new String[3];
                    levelPage[0] = "a4.b3.c2";
                    levelPage[1] = "1";
                    levelPage[2] = "";
                    ClientLogKitManager.getClientLogKit().log("event", levelPage, null, "", "SecVI_Seed_Bic_CloseResult",  "", "", false);
                } else {
                    //进入log结果日志
                    String[] levelPage = new String[3];
                    levelPage[0] = "a4.b3.c2";
                    levelPage[1] = "0";
                    levelPage[2] = "";
                    Map<String, String> args = new HashMap<String, String>();
                    args.put("finishedCode", result.finishCode);
                    args.put("finishedMsg", result.finishMessage);
                    args.put("verifyMsg", result.verifyMessage);
                    ClientLogKitManager.getClientLogKit().log("event", levelPage, args, "", "SecVI_Seed_Bic_CloseResult",  "", "", false);

                    // A server-side failure shows sysErrMsg and stops; no broadcast is sent and
                    // the page stays.
                    if (!result.success) {
                        CustomUi.showCenterToast(FingerSettingActivity.this, result.sysErrMsg);
                        return;
                    }

                    String data = result.data;

                    // The local success text is the fallback only if parsing fails before
                    // pageContent is read; a missing pageContent key replaces it with an empty
                    // string.
                    String clientTip = getResources().getString(R.string.inter_finger_close_success);

                    try {
                        JSONObject jsonObject = new JSONObject(data);

                        String pageModel = jsonObject.optString("pageModel");
                        JSONObject jsonPageModelObject = new JSONObject(pageModel);

                        String pageInfo = jsonPageModelObject.optString("pageInfo");
                        JSONObject jsonPageInfoObject = new JSONObject(pageInfo);

                        clientTip = jsonPageInfoObject.optString("pageContent");

                        // getString, unlike optString, throws when closeRequestData is missing,
                        // which skips deregistration; clientTip is already set by then.
                        String closeRequestData = jsonPageModelObject.getString("closeRequestData");
                        // productType must be a decimal string; a non-numeric value throws
                        // NumberFormatException, which is caught, and deregistration is skipped.
                        int type = Integer.parseInt(productType);
                        // The callback's result does not change the UI flow; the tip, broadcast
                        // and delayed finish below happen whether or not deregistration started or
                        // succeeded.
                        mAuthenticatorManager.startDeReg(closeRequestData, type, new com.zenletra.sdk.api.Callback() {
                            @Override
                            public void onResult(AuthenticatorResponse authenticatorResponse) {
                                int error = authenticatorResponse.getResult();
                                String msg = "result " + error + ", " + productType;
                            }
                        });
                    } catch (Throwable throwable) {
                    }

                    // Reached on every successful response, including when the JSON parsing above
                    // failed.
                    CustomUi.showTipToast(FingerSettingActivity.this, 0, clientTip);

                    // registered=false tells local listeners that fingerprint is now off.
                    Intent intent = new Intent("action_bio_open_close");
                    intent.putExtra("registered", false);
                    LocalBroadcastCompt.sendBroadcast(FingerSettingActivity.this, intent);

                    //禁用关闭指纹按钮
                    rlClose.setClickable(false);

                    //2s 后finish
                    getWeakHandler().sendEmptyMessageDelayed(CLOSE_ACTIVITY, 2000);
                }
            }
        });
    }

    /**
     * Runs the pre-request RPC and then branches on the response. Errors end in toasts or a
     * dialog, a finished "1000" response shows a tip and closes, and otherwise local registration
     * starts through AuthenticatorManager, continuing into openFingerSubmit when it returns 100.
     */
    protected void openFinger() {
        // Drops taps while a previous open flow is still running; each failure or completion path
        // sets the flag back to true.
        if (!this.canClickOpenFinger) {
            return;
        }
        this.canClickOpenFinger = false;

        this.showSubmittingDialog();
        //发送开启预请求日志
        String[] event = new String[3];
        event[0] = "a4.b2.c3";
        event[1] = "0";
        event[2] = "";
        Map<String, String> args = new HashMap<String, String>();
        // The secData value that onResume loaded is logged as "data".
        args.put("data", secData);

        ClientLogKitManager.getClientLogKit().log("event", event, args, "", "SecVI_Seed_Bic_OpenPreRequest",  "", "", false);

        IAPAsyncTask.<MICRpcResponse>asyncTask(new IAPAsyncTask.Runner<MICRpcResponse>() {

            @Override
            public void onFailure(IAPError error) {
                // Re-enables the open action so the user can retry after a transport failure.
                canClickOpenFinger = true;
                hideSubmittingDialog();

                // Falls back to the local busy message when there is no error object or its
                // message is empty.
                if (error!= null &&  !TextUtils.isEmpty(error.errorMessage)) {
                    CustomUi.showCenterToast(FingerSettingActivity.this, error.errorMessage);
                } else {
                    String errorMessage = getResources().getString(R.string.inter_finger_system_busy_error);
                    CustomUi.showCenterToast(FingerSettingActivity.this, errorMessage);
                }

            }

            @Override
            public MICRpcResponse execute() throws Exception {
                //调用通用mic模块发起开启预请求
                MICRpcRequest request = new MICRpcRequest();
                // Same body as the close request; the server tells open and close apart by the
                // action and module taken from the message.
                request.action = nextAction;
                request.module = nextStep;
                request.envData = new JSONObject(VIEngineUtils.getEnvData(FingerSettingActivity.this)).toString();
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("secData", secData);
                jsonObject.put("bizId", bizId);
                jsonObject.put("sceneId", sceneId);
                jsonObject.put("userId", userId);
                jsonObject.put("tntInstId", tntInstId);
                String msg = "set finger userId " + userId + ", tntInstId " + tntInstId;
                jsonObject.put("productType", productId);
                request.data = jsonObject.toString();
                request.prodmngId = prodmngId;

                ICRpcService rpcService = BioServiceManager.getLocalService(getApplicationContext(), BioRPCService.class)
                        .getRpcProxy(ICRpcService.class);

                try {
                    return rpcService.dispatch(request);
                } catch (Throwable throwable) {
                    // Also reset here because this path returns null, though onSuccess resets it
                    // again for null.
                    canClickOpenFinger = true;
                    throwable.printStackTrace();
                }
                return null;
            }

            @Override
            public void onSuccess(final MICRpcResponse result) {
                hideSubmittingDialog();
                // A null response re-enables the open action silently; no toast or log is
                // produced.
                if (result == null) {
                    canClickOpenFinger = true;
                } else {
                    if (!result.success) {
                        // When the device has no stored feature, a dialog shows the server's
                        // pageContent. Confirming calls startBIOManager(1) on the authenticator
                        // manager; the flag reset below lets the user tap open again afterwards.
                        if ("not_exist_bic_feature".equalsIgnoreCase(result.sysErrCode)) {
                            String data = result.data;
                            try {
                                JSONObject jsonObject = new JSONObject(data);

                                String pageModel = jsonObject.optString("pageModel");
                                JSONObject jsonObject1 = new JSONObject(pageModel);

                                String pageInfo = jsonObject1.optString("pageInfo");
                                JSONObject jsonObject2 = new JSONObject(pageInfo);

                                String pageContent = jsonObject2.optString("pageContent");

                                //弹框显示内容，发起ifaa请求
                                CustomUi.showCommonDialog(FingerSettingActivity.this, "", pageContent, 1001, true, new ModalInterface() {
                                    @Override
                                    public void onOk() {
                                        mAuthenticatorManager.startBIOManager(1);
                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                });
                            } catch (Throwable throwable) {
                                throwable.printStackTrace();
                            }
                        } else {
                            try {
                                String data = result.data;
                                JSONObject jsonObject = new JSONObject(data);

                                String pageModel = jsonObject.optString("pageModel");
                                JSONObject jsonObject1 = new JSONObject(pageModel);

                                String pageInfo = jsonObject1.optString("pageInfo");
                                JSONObject jsonObject2 = new JSONObject(pageInfo);

                                String pageContent = jsonObject2.optString("pageContent");

                                // For these four codes the server's pageContent is shown; for any
                                // other error, finishMessage is shown. A parse failure also falls
                                // back to finishMessage.
                                if ("user_not_allowed".equalsIgnoreCase(result.sysErrCode)
                                        || "product_temporary_stop".equalsIgnoreCase(result.sysErrCode)
                                        || "device_in_black_list".equalsIgnoreCase(result.sysErrCode)
                                        || "product_not_support".equalsIgnoreCase(result.sysErrCode)) {
                                    CustomUi.showCenterToast(FingerSettingActivity.this, pageContent, Toast.LENGTH_LONG);
                                } else {
                                    CustomUi.showCenterToast(FingerSettingActivity.this, result.finishMessage, Toast.LENGTH_LONG);
                                }
                            } catch (Throwable throwable) {
                                CustomUi.showCenterToast(FingerSettingActivity.this, result.finishMessage, Toast.LENGTH_LONG);
                            }
                        }
                        // Every failure branch ends here, so the open action becomes usable again.
                        canClickOpenFinger = true;
                    } else {
                        String data = result.data;
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            JSONObject jsonPageModelObject = new JSONObject(jsonObject.optString("pageModel"));
                            // Requires both the finish flag and finishCode "1000". This path shows
                            // a tip and closes without registering, submitting or broadcasting.
                            if (result.finish && "1000".equalsIgnoreCase(result.finishCode)) {
                                // 已注册返回消息
                                String pageInfo = jsonPageModelObject.optString("pageInfo");
                                JSONObject jsonPageInfoObject = new JSONObject(pageInfo);

                                String clientTip = jsonPageInfoObject.optString("pageContent");

                                CustomUi.showTipToast(FingerSettingActivity.this, 0, clientTip);

                                //禁用启用指纹按钮
                                rlOpen.setClickable(false);

                                //2s 后finish
                                getWeakHandler().sendEmptyMessageDelayed(CLOSE_ACTIVITY, 2000);

                                canClickOpenFinger = true;
                            } else {
                                // 不存在的需要再走注册流程逻辑
                                registerCommand = jsonPageModelObject.optString("registerCommand");

                                String pageInfo = jsonPageModelObject.optString("pageInfo");

                                String clientText = null;
                                // clientTexts is optional; when pageInfo is missing, null is
                                // passed to startReg.
                                if (!TextUtils.isEmpty(pageInfo)) {
                                    JSONObject jsonPageInfoObject = new JSONObject(pageInfo);
                                    clientText = jsonPageInfoObject.optString("clientTexts");
                                }

                                String[] levelPage = new String[3];

                                // This log marks the start of local registration; the result log
                                // inside the callback records the returned code as "ifaaResult".
                                levelPage[0] = "a4.b2.c1";
                                levelPage[1] = "0";
                                levelPage[2] = "";
                                ClientLogKitManager.getClientLogKit().log("event", levelPage, null, "", "SecVI_Seed_Bic_OpenIfaaVerify",  "", "", false);

                                // productType must parse as an int; otherwise the exception goes
                                // to the catch below, which re-enables the open action.
                                mAuthenticatorManager.startReg(FingerSettingActivity.this, registerCommand, Integer.parseInt(productType), clientText, new com.zenletra.sdk.api.Callback() {
                                    @Override
                                    public void onResult(AuthenticatorResponse authenticatorResponse) {
                                        String[] levelPage = new String[3];
                                        levelPage[0] = "a4.b2.c2";
                                        levelPage[1] = "0";
                                        levelPage[2] = "";
                                        Map<String, String> args = new HashMap<String, String>();
                                        args.put("ifaaResult", String.valueOf(authenticatorResponse.getResult()));
                                        ClientLogKitManager.getClientLogKit().log("event", levelPage, args, "", "SecVI_Seed_Bic_OpenIfaaResult",  "", "", false);

                                        // Re-enabled before handling the result, so any returned
                                        // code, including ones not listed below, lets the user try
                                        // again.
                                        canClickOpenFinger = true;
                                        switch (authenticatorResponse.getResult()) {
                                            // Code 100 carries the registration data onward. The
                                            // submit runs on the UI thread because it shows
                                            // dialogs and starts verification, and it is skipped
                                            // if the page is already finishing. The pre-request
                                            // response is passed along for its verifyId and
                                            // routing.
                                            case 100:
                                                if (!isFinishing()) {
                                                    runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            openFingerSubmit(result, authenticatorResponse.getData());
                                                        }
                                                    });
                                                }
                                                break;
                                            // Codes 101 and 102 go to the onRegResult hook; other
                                            // codes are only logged.
                                            case 101:
                                                onRegResult(101);
                                                break;
                                            case 102:
                                                onRegResult(102);
                                                break;
                                        }
                                    }
                                });
                            }
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                            canClickOpenFinger = true;
                        }
                    }
                }
            }
        });
    }

    /**
     * Hook for registration results 101 and 102; it does nothing in this class.
     */
    protected void onRegResult(int result){
    }

    /**
     * Decides whether the final submit needs an extra verification first. A non-empty verifyId in
     * the pre-request data starts VIEngine verification, and only a result of 1000 continues to
     * doFingerSubmit. Without a verifyId it submits directly.
     */
    protected void openFingerSubmit(final MICRpcResponse result, final String ifaaData) {
        // 无结果或ifaa数据为空时不提交
        if (result == null || TextUtils.isEmpty(ifaaData)) {
            return;
        }

        String data = result.data;

        try {
            String verifyId = new JSONObject(data).optString("verifyId");
            if (!TextUtils.isEmpty(verifyId)) {
                Map<String, Object> extendEngineArgs = new HashMap<String, Object>();
                // 验证方式
                extendEngineArgs.put("verifyType", String.valueOf(1));
                extendEngineArgs.put("verifyId", verifyId);

                // The verification listener only acts on onVerifyResult; any other result code
                // goes to onSubmitFail.
                VIEngine.startVerify(this, 8008, extendEngineArgs, null, new VIEngine.VIListener() {
                    @Override
                    public void onVerifyResult(VIResult viResult) {
                        if (viResult.getResult() == 1000) {
                            doFingerSubmit(result, ifaaData);
                        } else {
                            onSubmitFail();
                        }
                    }

                    @Override
                    public void onVerifyAction(VIAction action) {

                    }
                }, null);
            } else {
                doFingerSubmit(result, ifaaData);
            }
        } catch (Throwable e) {
            // Unparseable pre-request data counts as a submit failure, so doFingerSubmit is not
            // called.
            e.printStackTrace();
            onSubmitFail();
        }
    }

    /**
     * 二次认证失败
     */
    protected void onSubmitFail() {

    }

    /**
     * Sends the final open RPC with the authenticator's registration data. Unlike the pre-request,
     * the action, module and prodmngId come from the pre-request response, and the body adds
     * "data" and "appSource".
     */
    protected void doFingerSubmit(final MICRpcResponse result, final String ifaaData) {
        this.showSubmittingDialog();

        //发送开启请求日志
        String[] event = new String[3];
        event[0] = "a4.b2.c4";
        event[1] = "0";
        event[2] = "";
        Map<String, String> args = new HashMap<String, String>();
        args.put("data", ifaaData);

        ClientLogKitManager.getClientLogKit().log("event", event, args, "", "SecVI_Seed_Bic_OpenRequest",  "", "", false);

        IAPAsyncTask.<MICRpcResponse>asyncTask(new IAPAsyncTask.Runner<MICRpcResponse>() {

            @Override
            public void onFailure(IAPError error) {
                hideSubmittingDialog();

                // Shows the error message from the transport failure; nothing else is reset here,
                // because canClickOpenFinger was already re-enabled in the registration callback.
                CustomUi.showCenterToast(FingerSettingActivity.this, error.errorMessage);
            }

            @Override
            public MICRpcResponse execute() throws Exception {
                //调用通用mic模块发起开启请求
                MICRpcRequest request = new MICRpcRequest();
                // Routing comes from the pre-request response, so the server chooses the step that
                // follows the pre-request.
                request.action = result.nextAction;
                request.module = result.nextStep;
                request.envData = new JSONObject(VIEngineUtils.getEnvData(FingerSettingActivity.this)).toString();
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("secData", secData);
                jsonObject.put("data", ifaaData);
                jsonObject.put("appSource", appSource);
                jsonObject.put("bizId", bizId);
                jsonObject.put("sceneId", sceneId);
                jsonObject.put("userId", userId);
                jsonObject.put("tntInstId", tntInstId);
                jsonObject.put("productType", productId);
                request.data = jsonObject.toString();
                request.prodmngId = result.prodmngId;

                ICRpcService rpcService = BioServiceManager.getLocalService(getApplicationContext(), BioRPCService.class)
                        .getRpcProxy(ICRpcService.class);

                try {
                    // As in the other requests, a dispatch exception becomes a null response.
                    return rpcService.dispatch(request);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
                return null;
            }

            @Override
            public void onSuccess(MICRpcResponse result) {
                hideSubmittingDialog();
                // A null response only logs "1"; the open row stays clickable, so the user can
                // start the whole flow again.
                if (result == null) {
                    //进入log结果日志
                    String[] event = new String[3];
                    event[0] = "a4.b2.c5";
                    event[1] = "1";
                    event[2] = "";
                    ClientLogKitManager.getClientLogKit().log("event", event, null, "", "SecVI_Seed_Bic_OpenResult",  "", "", false);

                } else {
                    //进入log结果日志
                    String[] event = new String[3];
                    event[0] = "a4.b2.c5";
                    event[1] = "0";
                    event[2] = "";
                    Map<String, String> args = new HashMap<String, String>();
                    args.put("finishedCode", result.finishCode);
                    args.put("finishedMsg", result.finishMessage);
                    args.put("verifyMsg", result.verifyMessage);
                    ClientLogKitManager.getClientLogKit().log("event", event, args, "", "SecVI_Seed_Bic_OpenResult",  "", "", false);

                    // A server-side failure shows sysErrMsg and leaves the page open.
                    if (!result.success) {
                        CustomUi.showCenterToast(FingerSettingActivity.this,result.sysErrMsg);
                    } else {

                        String data = result.data;

                        // Local success text used only if parsing fails before pageContent is
                        // read.
                        String clientTip = getResources().getString(R.string.inter_finger_op_success);
                        try {
                            JSONObject jsonObject = new JSONObject(data);

                            String pageModel = jsonObject.optString("pageModel");
                            JSONObject jsonObject1 = new JSONObject(pageModel);

                            String pageInfo = jsonObject1.optString("pageInfo");
                            JSONObject jsonObject2 = new JSONObject(pageInfo);

                            clientTip = jsonObject2.optString("pageContent");

                        } catch (Throwable throwable) {
                        }


                        // registered=true tells local listeners that fingerprint is now on; it is
                        // sent before the tip is shown.
                        Intent intent = new Intent("action_bio_open_close");
                        intent.putExtra("registered", true);
                        LocalBroadcastCompt.sendBroadcast(FingerSettingActivity.this, intent);

                        CustomUi.showTipToast(FingerSettingActivity.this, 0, clientTip);

                        //禁用启用指纹按钮
                        rlOpen.setClickable(false);

                        //2s 后finish
                        getWeakHandler().sendEmptyMessageDelayed(CLOSE_ACTIVITY, 2000);
                    }
                }
            }
        });
    }

    /**
     * Registered only on the ll_back row, so any click that reaches it leaves the page.
     */
    @Override
    public void onClick(View v) {
        doCancel();
        finish();
    }

    /**
     * Empty cancel step run before finish on back-row clicks.
     */
    private void doCancel() {

    }

    /**
     * Inflates the layout and looks up every view field that initViewFromData and the RPC
     * callbacks use. It also wires the open and close rows and registers the handler that performs
     * the delayed finish.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_finger_setting);

        llRoot = (LinearLayout)findViewById(R.id.ll_root);

        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvContent = (TextView) findViewById(R.id.tv_content);

        //用户协议布局
        llAgree = (LinearLayout) findViewById(R.id.ll_agree);

        findViewById(R.id.ll_back).setOnClickListener(this);
        tv_back = (TextView) findViewById(R.id.tv_back);

        rlOpen = (RelativeLayout) findViewById(R.id.rl_open);
        rlOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openFinger();
            }
        });

        tv_open = (TextView) findViewById(R.id.tv_open);

        rlClose = (RelativeLayout) findViewById(R.id.rl_close);
        rlClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeFinger();
            }
        });

        tv_close = (TextView) findViewById(R.id.tv_close);

        tv_verification = (TextView) findViewById(R.id.tv_verification);

        tv_agree_tip = (TextView) findViewById(R.id.tv_agree_tip);

        tv_agree = (TextView) findViewById(R.id.tv_agree);

        // Finishes only on CLOSE_ACTIVITY, and only if the page is not already finishing, for
        // example when the user pressed back during the two-second delay.
        registerHandlerCallback(new HandlerCallback(){
            @Override
            public void handleMessage(android.os.Message msg) {
                if (msg.what == CLOSE_ACTIVITY && !isFinishing()){
                    finish();
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Fetches the authenticator manager and reloads secData on every resume, so a registration
     * made elsewhere is seen when the page comes back.
     */
    @Override
    protected void onResume() {
        super.onResume();


        mAuthenticatorManager = AuthenticatorManager.getInstance(this);
        // The lookup key is userId, tntInstId and "1" joined by underscores. For example, user
        // "u1" and tenant "t2" give "u1_t2_1"; null fields produce the text "null" through string
        // concatenation.
        secData = mAuthenticatorManager.getRegData(userId + "_" + tntInstId + "_1");
    }

    /**
     * Stops any authenticator session of type 1 when the page is no longer visible.
     */
    @Override
    protected void onStop() {
        super.onStop();
        // The manager is assigned only in onResume, so it can still be null if the page stops
        // before ever resuming.
        if (mAuthenticatorManager != null) {
            mAuthenticatorManager.stopAuth(1);
        }
    }
}

/*
 * Runs a process-wide singleton that gathers the device's biometric status into JSON and drives
 * fingerprint registration, authentication and deregistration. Each request is wrapped in an
 * AuthenticatorMessage of type 2, 3 or 4. Registration and authentication go through startVerify.
 * There, a message accepted by KMFpManager on API 23+ goes to KMFpManager. Otherwise an
 * IAuthenticator from AuthenticatorFactory processes the message while a validation dialog, stored
 * in the shared authNotify field, receives progress events. Results reach the caller through
 * Callback.onResult, and stopAuth cancels the work and clears the singleton so the next
 * getInstance builds a fresh manager.
 */
package com.zenletra.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.zenletra.core.env.enviorment.EnvironmentCompat;
import com.zenletra.kmfp.api.KMFpAlipayApi;
import com.zenletra.kmfp.api.KMFpManager;
import com.zenletra.kmfp.api.OldSecData;
import com.zenletra.sdk.R;
import com.zenletra.sdk.auth.AuthenticatorCallback;
import com.zenletra.sdk.auth.AuthenticatorFactory;
import com.zenletra.sdk.auth.AuthenticatorLOG;
import com.zenletra.sdk.auth.IAuthenticator;
import com.zenletra.sdk.auth.message.AuthenticatorMessage;
import com.zenletra.sdk.auth.message.AuthenticatorResponse;
import com.zenletra.sdk.auth.ui.AuthViewManager;
import com.zenletra.sdk.auth.ui.IBiometricValidateDialog;
import com.zenletra.sdk.authenticatorservice.fingerprint.manager.IFAAFingerprintManagerAdapter;
import com.zenletra.sdk.authenticatorservice.fingerprint.manager.IFAAFingerprintManagerFactory;
import com.zenletra.sdk.util.CommonUtils;
import com.zenletra.sdk.util.IFAAManagerAdaptor;
import com.zenletra.sdk.util.PreDataHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.ifaa.android.manager.IFAAManager;
import org.ifaa.android.manager.IFAAManagerV3;
import org.ifaa.ifaf.message.IFAFMessage;
import org.ifaa.ifaf.message.ServerData;

public class AuthenticatorManager implements IAuthenticatorManager {
    /**
     * 单例模式，定义对象
     */
    private static AuthenticatorManager authenticatorManager = null;

    /**
     * Always the application context, whatever was passed in; Activities reach the flow only
     * through method arguments.
     */
    private Context context;

    /**
     * Listener for the current run, set in startVerify to the dialog from showAuthDialog and read
     * by the status and result callbacks and by stopAuth. Each new registration or authentication
     * replaces it, and it stays null if no dialog was returned.
     */
    private AuthNotify authNotify;

    /**
     * 私有化构造方法，实现单例模式，防止外部调用构造方法
     */
    private AuthenticatorManager(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * 实现单例模式
     */
    public synchronized static AuthenticatorManager getInstance(Context context) {
        // Only the first call with a non-null context creates the instance and sets
        // EnvironmentCompat's context. A first call with null returns null, and later calls ignore
        // their context until stopAuth clears the field.
        if (authenticatorManager == null) {
            if (context != null) {
                authenticatorManager = new AuthenticatorManager(context);
                EnvironmentCompat.setContext(context.getApplicationContext());
            }
        }
        return authenticatorManager;
    }

    /**
     * Builds the status model from the KM record returned by getSecDataModel(uid) rather than by
     * querying the device. Root status and hardware type are fixed at 0, and protocol type,
     * version and permission status overwrite BICDataModel's defaults. Returns null when there is
     * no record for the uid.
     */
    private static BICDataModel buildKMBIModel(String uid, Context context) {
        OldSecData secData = KMFpAlipayApi.getSecDataModel(uid);
        if (secData == null) {
            return null;
        }
        BICDataModel dataModel = new BICDataModel(secData.deviceId, secData.phoneModel, secData.deviceModel, 0,
                context.getPackageName(), secData.authType, secData.clientStatus, secData.enrollStatus, 0);
        dataModel.setProtocolType(secData.protocolType);
        dataModel.setProtocolVersion(secData.protocolVersion);
        dataModel.setPermissionStatus(secData.permissionStatus);
        return dataModel;
    }

    /**
     * Returns the factory's IAuthenticator for type, or null when the factory throws; a null from
     * the factory itself also passes through, so every caller must null-check.
     */
    private synchronized IAuthenticator createAuthenticator(int type) {
        IAuthenticator authenticator = null;
        try {
            authenticator = AuthenticatorFactory.create(context.getApplicationContext(), type);
        } catch (Throwable e) {
            AuthenticatorLOG.fpInfo("create error");
            return null;
        }
        return authenticator;
    }

    /**
     * Builds one model describing the device for the given auth type and optional uid; any
     * exception yields null, which getPayData and getRegData simply leave out of the list.
     */
    private synchronized BICDataModel getAuthModelByAuthType(int type, String uid) {
        try {
            BICDataModel authData = null;
            // For fingerprint with isKMFpOpen() true, the KM record replaces all device queries
            // below.
            if (type == 1 && KMFpAlipayApi.isKMFpOpen()) {
                return buildKMBIModel(uid, this.context);
            }
            // When the factory gives null, the returned model has bioInfo "UNSUPPORT", an empty
            // device id and device model, and Build.MODEL as phone model, so its getBIOInfo is
            // empty.
            IAuthenticator authenticator = AuthenticatorFactory.create(this.context, type);
            if (authenticator == null)
                return new BICDataModel("UNSUPPORT", "", Build.MODEL, "", 0, this.context.getPackageName());
            String deviceId = authenticator.getDeviceId();
            // Without a uid the client is reported open (2); with one, checkUserStatus decides,
            // and any negative status is stored as deleted (1) in the model below.
            int state = AuthenticatorConstants.CLIENT_STATUS_OPEN;
            if (!CommonUtils.isBlank(uid)) {
                state = authenticator.checkUserStatus(uid);
            }
            String deviceModel = IFAAFingerprintManagerAdapter.getInstance(this.context).getDeviceModel();
            int enrollStatus = (IFAAFingerprintManagerAdapter.getInstance(this.context).hasEnrolledFingerprints()) ? 1 : 0;
            int rootStatus = CommonUtils.isDeviceRooted();
            int hardwareType = 0;
            // Hardware type becomes 1 only for fingerprint when CommonUtils.isBlank rejects the
            // sensor-location ext info; a null or blank result keeps 0.
            if (type == 1) {
                String extInfo = getFingerprintExtInfo(this.context);
                if (!CommonUtils.isBlank(extInfo)) {
                    hardwareType = 1;
                }
            }
            authData = new BICDataModel(
                    deviceId,
                    Build.MODEL,
                    deviceModel,
                    rootStatus,
                    this.context.getPackageName(),
                    type,
                    (state >= 0) ? state : AuthenticatorConstants.CLIENT_STATUS_DELETED,
                    enrollStatus,
                    hardwareType
            );
            return authData;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Asks the IFAA manager for ext info under the sensor-location key with argument 1. Returns
     * null when no manager is available, when the supported types lack either bit of the mask 17
     * (bits 1 and 16), or on any throwable, including a failed cast to IFAAManagerV3. For example,
     * bioTypes 1 gives 1 & 17 = 1, not 17, so null.
     */
    private String getFingerprintExtInfo(Context context) {
        try {
            IFAAManager ifaaManager = IFAAFingerprintManagerFactory.getIFAAManager(context);
            if (ifaaManager == null) {
                AuthenticatorLOG.fpInfo("not support");
                return null;
            }
            int bioTypes = ifaaManager.getSupportBIOTypes(context);
            AuthenticatorLOG.fpInfo("bioTypes: " + bioTypes);
            if ((bioTypes & 17) != 17) {
                return null;
            }
            return ((IFAAManagerV3) ifaaManager).getExtInfo(1, "org.ifaa.ext.key.GET_SENSOR_LOCATION");
        } catch (Throwable e) {
            AuthenticatorLOG.fpInfo(e.toString());
            return null;
        }
    }

    /**
     * Returns the dialog that startVerify uses as the AuthNotify, only for fingerprint
     * registration (authType 2) or authentication (3). Any other combination gives null, which
     * makes startVerify return 111. For registration when isIgnoreFpIndex is true, the dialog is
     * returned unshown, with no action listener attached.
     */
    private IBiometricValidateDialog showAuthDialog(Activity activity, int type, int authType, final IAuthenticator authenticator, final Callback callback) {
        if (type != 1 || (authType != 2 && authType != 3)) {
            return null;
        }

        IBiometricValidateDialog validateDialog = AuthViewManager.getAuthDialog(activity);

        String popTitle = context.getString(R.string.fp_auth_title);

        if (authType == 2 && IFAAManagerAdaptor.isIgnoreFpIndex(context)) {
            return validateDialog;
        }
        // Every dialog action builds the response from AuthenticatorResponse(1, 1). Actions 1 and
        // 2 set result 102, actions 3 and 4 set 121, and any other action leaves the constructed
        // result unchanged.
        validateDialog.showDialog(type, popTitle, new IBiometricValidateDialog.IDialogActionListener() {
            @Override
            public void onAction(int action) {
                AuthenticatorLOG.fpInfo("action: " + action);

                AuthenticatorResponse authenticatorResponse = new AuthenticatorResponse(1, 1);
                switch (action) {
                    case 1:
                        AuthenticatorLOG.fpInfo("user cancel");
                        authenticatorResponse.setResult(102);
                        break;
                    case 2:
                        AuthenticatorLOG.fpInfo("system cancel");
                        authenticatorResponse.setResult(102);
                        break;
                    case 3:
                    case 4:
                        AuthenticatorLOG.fpInfo("fallback");
                        authenticatorResponse.setResult(121);
                        break;
                }
                // The authenticator is cancelled before the caller hears the result, so the
                // callback runs with fingerprint matching already stopped.
                authenticator.cancel();
                callback.onResult(authenticatorResponse);
            }
        });
        return validateDialog;
    }

    /**
     * Returns 0 once work has started asynchronously, otherwise an error code. A non-fingerprint
     * type, a message type other than 2 or 3, a missing authenticator or dialog, and any caught
     * throwable all return 111 without calling the callback. The KM path and the authentication
     * pre-check report their errors through the callback as well as the return value.
     */
    private int startVerify(Context context, AuthenticatorMessage authMsg, final Callback callback) {
        try {
            if (authMsg.getAuthenticatorType() == AuthenticatorConstants.AUTHTYPE_FINGERPRINT) {
                // On API 23 or higher, a message accepted by isValideKMIFAFMessage goes to
                // KMFpManager; if isKMFpOpen() is false, the request fails with 111 and the
                // callback receives it too.
                if (Build.VERSION.SDK_INT >= 23 && KMFpManager.isValideKMIFAFMessage(authMsg.getData())) {
                    int error;
                    if (KMFpAlipayApi.isKMFpOpen()) {
                        error = KMFpManager.startAuth(authMsg, callback, context);
                    } else {
                        AuthenticatorLOG.error("km_ifafMessage is Invalided");
                        error = 111;
                    }
                    if (error != 0) {
                        AuthenticatorResponse response = new AuthenticatorResponse();
                        response.setResult(error);
                        callback.onResult(response);
                        return error;
                    } else {
                        return 0;
                    }
                } else {
                    if (authMsg.getType() == 2 || authMsg.getType() == 3) {
                        AuthenticatorLOG.fpInfo("start to call startAuth...");
                        final IAuthenticator authenticator = createAuthenticator(AuthenticatorConstants.AUTHTYPE_FINGERPRINT);
                        // Authentication is checked before any dialog appears. A null
                        // authenticator, a null parsed IFAFMessage, or a server-data keyId whose
                        // checkUserStatus is not 2 sends result 101 to the callback and returns
                        // 101. Absent server data, or server data that parses to null, skips the
                        // status check.
                        if (authMsg.getType() == 3) {
                            int error = 0;
                            IFAFMessage ifafMessage = JSON.parseObject(authMsg.getData(), IFAFMessage.class);
                            if (authenticator == null || ifafMessage == null) {
                                error = 101;
                            } else {
                                String extInfo = ifafMessage.getHeader().getServerData();
                                if (extInfo != null) {
                                    ServerData serverData = JSON.parseObject(extInfo, ServerData.class);
                                    if (serverData != null) {
                                        int status = authenticator.checkUserStatus(serverData.keyId);
                                        if (status != AuthenticatorConstants.CLIENT_STATUS_OPEN) {
                                            error = 115;
                                        }
                                    }
                                }
                            }

                            if (error != 0) {
                                AuthenticatorResponse response = new AuthenticatorResponse();
                                response.setResult(101);
                                callback.onResult(response);
                                return 101;
                            }
                        }

                        // Bridges authenticator events to authNotify: statuses 1, 2, 100 and 103
                        // map to the start, process, success and no-match notifications, and other
                        // statuses are ignored.
                        AuthenticatorCallback authenticatorCallback = new AuthenticatorCallback() {
                            @Override
                            public void onStatus(int status) {
                                switch (status) {
                                    case 1:
                                        authNotify.onStartAuth(context);
                                        break;
                                    case 2:
                                        authNotify.onProcessAuth(context);
                                        break;
                                    case 100:
                                        authNotify.onAuthSuccess(context);
                                        break;
                                    case 103:
                                        authNotify.onAuthNoMatch(context);
                                        break;
                                    default:
                                        break;
                                }
                            }

                            @Override
                            public void onResult(AuthenticatorResponse response) {
                                // Results 100, 101 and 113 notify done, fail and timeout, while
                                // 103 and 129 both notify too-many-no-match; other results notify
                                // nothing here.
                                switch (response.getResult()) {
                                    case 100:
                                        authNotify.onAuthDone(context);
                                        break;
                                    case 101:
                                        authNotify.onAuthFail(context);
                                        break;
                                    case 113:
                                        authNotify.onAuthTimeout(context);
                                        break;
                                    case 103:
                                    case 129:
                                        authNotify.onAuthNoMatchTooMuch(context);
                                        break;
                                }

                                // Any result except 102 ends the run: the dialog is told to
                                // complete, the authenticator is cancelled and the caller gets the
                                // response. An authenticator 102 is dropped here, while the dialog
                                // listener in showAuthDialog sends 102 for its own cancel actions.
                                if (response.getResult() != 102) {
                                    authNotify.onCompleteAuth(context);
                                    authenticator.cancel();
                                    callback.onResult(response);
                                }
                            }
                        };

                        // Work starts only with an authenticator and an Activity context. For
                        // example, the Context overload of startAuth given an application context
                        // starts nothing and returns 111. process runs after authNotify is set, so
                        // the callbacks above have a listener to call.
                        if (authenticator != null && context instanceof Activity) {
                            // 验证框同时作为验证过程的通知对象
                            authNotify = showAuthDialog((Activity) context, AuthenticatorConstants.AUTHTYPE_FINGERPRINT, authMsg.getType(), authenticator, callback);
                            if (authNotify != null) {
                                authenticator.process(authMsg, authenticatorCallback);
                                return 0;
                            }
                        }
                    }
                }
            }
        } catch (Throwable t) {
            AuthenticatorLOG.fpInfo(t.toString());
        }

        // Reached by every path that neither started work nor returned an error itself, including
        // caught throwables.
        return 111;
    }

    @Override
    public String getPayData() {
        long startDate = System.currentTimeMillis();
        List<BICDataModel> dataList = new ArrayList<>();
        BICDataModel dataModel = getAuthModelByAuthType(AuthenticatorConstants.AUTHTYPE_FINGERPRINT, null);
        if (dataModel != null) {
            dataList.add(dataModel);
        }
        String result = BICDataUtil.toDataJson(dataList, context);
        long dateCost = System.currentTimeMillis() - startDate;
        AuthenticatorLOG.fpInfo("getAuthData exit [result:" + result + "] [timecost:" + dateCost + "]");
        return result;
    }

    @Override
    public String getRegData(String uid) {
        List<BICDataModel> dataList = new ArrayList<>();
        BICDataModel dataModel = getAuthModelByAuthType(AuthenticatorConstants.AUTHTYPE_FINGERPRINT, uid);
        if (dataModel != null) {
            dataList.add(dataModel);
        }
        return BICDataUtil.toDataJson(dataList, context);
    }


    @Override
    public boolean startBIOManager(int type) {
        if (type == AuthenticatorConstants.AUTHTYPE_FINGERPRINT) {
            IAuthenticator authenticator = createAuthenticator(type);
            if (authenticator != null) {
                return authenticator.startSystemEnrollManger();
            }
        }
        return false;
    }

    @Override
    public int startAuth(Activity activity, String traceId, String authRequest, int authenticatorType, Callback callback) {
        return startAuth(activity, traceId, authRequest, authenticatorType, null, callback);
    }

    @Override
    public int startAuth(Activity activity, String traceId, String authRequest, int authenticatorType, Map<String, String> resultCallbackData, Callback callback) {
        // Returns whatever startVerify returns.
        AuthenticatorMessage message = new AuthenticatorMessage(3, 1, authRequest);
        // Message type 3 selects the authentication branch in startVerify, including the keyId
        // status pre-check.
        message.setAuthenticatorType(authenticatorType);
        return startVerify(activity, message, callback);
    }

    @Override
    public int startReg(Activity activity, String registerRequest, int authenticatorType, Callback callback) {
        return startReg(activity, registerRequest, authenticatorType, null, callback);
    }

    @Override
    public int startReg(Activity activity, String registerData, int authenticatorType, String hintText, Callback callback) {
        // Type 2 marks registration, which in startVerify skips the keyId pre-check and may leave
        // the dialog unshown when isIgnoreFpIndex is true.
        AuthenticatorMessage message = new AuthenticatorMessage(2, 1, registerData);
        message.setAuthenticatorType(authenticatorType);
        // The hint text is stored before verification begins; it is null when this is reached
        // through the four-argument overload.
        PreDataHelper.getInstance().initClientText(hintText);
        return startVerify(activity, message, callback);
    }

    @Override
    public void startDeReg(String deregisterData, int authenticatorType, Callback callback) {
        AuthenticatorMessage message = new AuthenticatorMessage(4, 1, deregisterData);
        message.setAuthenticatorType(authenticatorType);
        if (Build.VERSION.SDK_INT >= 23 && KMFpManager.isValideKMIFAFMessage(message.getData())) {
            int error;
            if (KMFpAlipayApi.isKMFpOpen()) {
                error = KMFpManager.startAuth(message, callback, context);
            } else {
                error = 111;
                AuthenticatorLOG.error("km_ifafMessage is Invalided");
            }
            if (error != 0) {
                AuthenticatorResponse response = new AuthenticatorResponse();
                response.setResult(error);
                callback.onResult(response);
                return;
            }
        } else {
            final IAuthenticator authenticator = createAuthenticator(authenticatorType);
            AuthenticatorCallback authenticatorCallback = new AuthenticatorCallback() {
                @Override
                public void onStatus(int status) {

                }

                @Override
                public void onResult(AuthenticatorResponse response) {
                    // As in startVerify, a 102 result is neither forwarded nor followed by cancel.
                    if (response.getResult() != 102) {
                        authenticator.cancel();
                        callback.onResult(response);
                    }
                }
            };

            if (authenticator != null) {
                authenticator.process(message, authenticatorCallback);
            }
        }
    }

    //app请求验证时调用
    public int startAuth(Context context, String authData, final Callback callback) {
        PreDataHelper preDataHelper = PreDataHelper.getInstance();
        // A non-zero initData result fails at once with 101 through the callback. Otherwise the
        // render data, product type and verify id from PreDataHelper fill a type-3 message for
        // startVerify.
        int result = preDataHelper.initData(authData);
        if (result != 0) {
            AuthenticatorResponse response = new AuthenticatorResponse();
            response.setResult(101);
            callback.onResult(response);
            return 101;
        }

        String verifyData = preDataHelper.getRenderData();
        AuthenticatorMessage message = new AuthenticatorMessage(3, verifyData);
        message.setAuthenticatorType(preDataHelper.getProductType());
        message.setVerifyId(preDataHelper.getVerifyId());

        int authType = startVerify(context, message, callback);
        return authType;
    }

    @Override
    public void stopAuth(int type) {
        if (type == AuthenticatorConstants.AUTHTYPE_FINGERPRINT) {
            try {
                AuthenticatorLOG.fpInfo("cancel on background");
                IAuthenticator authenticator = createAuthenticator(type);
                if (authenticator != null) {
                    authenticator.cancel();
                }

                if (authNotify != null) {
                    authNotify.onCompleteAuth(context);
                }
            } catch (Throwable t) {
                AuthenticatorLOG.fpInfo(t.toString());
            }
        }
        authenticatorManager = null;
    }


    /**
     * Hooks for one verification run: startVerify calls them from the authenticator's status and
     * result events, and stopAuth also calls onCompleteAuth.
     */
    public interface AuthNotify {

        /**
         * 开始验证
         */
        void onStartAuth(Context context);

        /**
         * 逐次比对
         */
        void onProcessAuth(Context context);

        /**
         * 人脸验证不通过/指纹验证系统错误
         */
        void onAuthNoMatch(Context context);

        /**
         * 验证通过
         */
        void onAuthSuccess(Context context);

        /**
         * 指纹验证不通过，且错误达到上限
         */
        void onAuthNoMatchTooMuch(Context context);

        /**
         * 指纹验证不通过/人脸验证系统错误
         */
        void onAuthFail(Context context);

        /**
         * 验证超时
         */
        void onAuthTimeout(Context context);

        /**
         * 验证完结状态
         */
        void onAuthDone(Context context);

        /**
         * 准备好销毁
         */
        void onCompleteAuth(Context context);
    }
}

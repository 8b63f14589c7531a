/*
 * Runs a KM fingerprint authentication: startAuth converts an AuthenticatorMessage into a
 * FingerRequest through KMTransformUtil, submits it to the KM FingerProduct and relays the outcome
 * to the caller's Callback. Status updates from the product drive the verify dialog shown by
 * AuthViewManager. Dialog actions cancel the product and report a cancel or fallback result. The
 * static responded flag is reset by each startAuth so that only the first of the product result or
 * the dialog outcome reaches the callback. stopAuth runs after every product result to cancel the
 * product and close the dialog.
 */
package com.zenletra.kmfp.api;

import android.content.Context;
import android.widget.Toast;

import com.zenletra.core.env.logger.Logger;
import com.zenletra.core.framework.entity.FingerRequest;
import com.zenletra.core.framework.entity.FingerResponse;
import com.zenletra.core.framework.product.FingerProduct;
import com.zenletra.core.framework.product.ICallback;
import com.zenletra.core.protocol.model.AppletType;
import com.zenletra.kmfp.manager.ProductManager;
import com.zenletra.sdk.R;
import com.zenletra.sdk.api.Callback;
import com.zenletra.sdk.auth.AuthenticatorLOG;
import com.zenletra.sdk.auth.message.AuthenticatorMessage;
import com.zenletra.sdk.auth.message.AuthenticatorResponse;
import com.zenletra.sdk.auth.ui.AuthViewManager;
import com.zenletra.sdk.auth.ui.IBiometricValidateDialog;

import org.ifaa.ifaf.message.IFAFMessage;

public class KMFpManager {
    /**
     * Shared across all calls, so it tracks delivery for only one authentication at a time.
     */
    private static boolean responded = false;

    private static FingerProduct getFingerProduct() {
        // The cast expects the type-1 KM product to be a FingerProduct; if it is not, the
        // ClassCastException inside startAuth turns into a 111 return.
        return (FingerProduct) ProductManager.getInstance().getProduct(1, AppletType.IFAA_KM);
    }

    /**
     * Accepts a message only if it parses and its signed data uses the IFAFKMTLV scheme, the
     * scheme that transformResponse writes for KM-mode requests.
     */
    public static boolean isValideKMIFAFMessage(String authData) {
        if (authData == null) {
            return false;
        }
        IFAFMessage ifafMessage = IFAFMessage.parseIFAFMessage(authData);
        return ifafMessage != null && ifafMessage.getSignedData() != null
                && "IFAFKMTLV".equals(ifafMessage.getSignedData().getScheme());
    }

    public static int startAuth(final AuthenticatorMessage authenticatorMessage, final Callback callback, final Context context) {
        if (!KMFpAlipayApi.isKMFpOpen()) {
            // Returns 111 without contacting the product when KM fingerprint is unavailable.
            return 111;
        }

        try {
            // Reset before submitting so that the first outcome of this session is delivered.
            responded = false;
            final FingerProduct product = getFingerProduct();
            final FingerRequest fingerRequest;
            Logger.d("KMFpManager", "进入流程KM流程");
            fingerRequest = KMTransformUtil.transformRequest(authenticatorMessage.getVerifyId(), authenticatorMessage.getAuthenticatorType(),
                    authenticatorMessage.getType(), authenticatorMessage.getData(), authenticatorMessage.getExtraParams());
            product.processCommand(fingerRequest, new ICallback<FingerRequest, FingerResponse>() {
                @Override
                public void onResult(FingerRequest request, FingerResponse fingerResponse) {
                    AuthenticatorResponse authenticatorResponse;
                    // Code 100 carries a payload to convert. Any other code is passed through as
                    // the result with no data, and for action 2 requests a failure toast is also
                    // shown.
                    if (fingerResponse.resultCode == 100) {
                        authenticatorResponse = KMTransformUtil.transformResponse(fingerResponse);
                    } else {
                        authenticatorResponse = new AuthenticatorResponse();
                        authenticatorResponse.setResult(fingerResponse.resultCode);
                        if (fingerRequest.action == 2) {
                            Toast.makeText(context, R.string.fp_auth_failure, Toast.LENGTH_LONG).show();
                        }
                    }
                    // If a dialog action has already answered, this result is dropped, but
                    // stopAuth still runs to cancel the product and close the dialog.
                    if (!responded) {
                        callback.onResult(authenticatorResponse);
                        responded = true;
                    }
                    stopAuth();
                }

                @Override
                public void onStatus(int status) {
                    switch (status) {
                        // Status 1 opens the verify dialog. Its listener maps actions 1 and 2 to
                        // result 102 and actions 3 and 4 to 121; any other action keeps the result
                        // set by the constructor.
                        case 1:
                            AuthViewManager.getInstance().startFpVerifyUI(context,
                                    authenticatorMessage, new IBiometricValidateDialog.IDialogActionListener() {

                                        @Override
                                        public void onAction(int action) {
                                            AuthenticatorResponse authenticatorResponse = new AuthenticatorResponse(1, 1);
                                            switch (action) {
                                                case 1://用户取消
                                                    authenticatorResponse.setResult(102);
                                                    AuthenticatorLOG.fpInfo("user cancel");
                                                    break;
                                                case 2:
                                                    authenticatorResponse.setResult(102);
                                                    AuthenticatorLOG.fpInfo("system cancel");
                                                    break;

                                                case 4:
                                                    authenticatorResponse.setResult(121);
                                                    AuthenticatorLOG.fpInfo("switch_other");
                                                    break;
                                                case 3:
                                                    authenticatorResponse.setResult(121);
                                                    AuthenticatorLOG.fpInfo("fallback");
                                                    break;
                                            }
                                            // The product is cancelled whatever the action; the
                                            // responded check keeps a later product result from
                                            // reaching the callback a second time.
                                            product.cancel();
                                            if (!responded) {
                                                callback.onResult(authenticatorResponse);
                                                responded = true;
                                            }
                                        }
                                    });
                            break;
                        // Statuses 100, 113 and 102 update the dialog with true, statuses 2 and
                        // 103 update it with false, and any other status is ignored.
                        case 100:
                        case 113:
                        case 102:
                            AuthViewManager.getInstance().updateVerifyUI(context, status, true);
                            break;
                        case 2:
                        case 103:
                            AuthViewManager.getInstance().updateVerifyUI(context, status, false);
                            break;
                    }
                }

            });
        } catch (Exception e) {
            // Any exception while building or submitting the request is logged and reported as
            // 111.
            AuthenticatorLOG.debug("KMFpManager", e.toString());
            return 111;
        }
        // 0 only means the request was submitted; the outcome arrives later through the callback.
        return 0;
    }

    public static void stopAuth() {
        // Cancels the current KM product operation and closes any open verify dialog.
        FingerProduct product = getFingerProduct();
        product.cancel();
        AuthViewManager.getInstance().dismissDialog();
    }
}

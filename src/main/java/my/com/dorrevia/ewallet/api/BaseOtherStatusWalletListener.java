/*
 * Dispatches wallet responses by statusCode on the activity's UI thread, with more cases than a
 * success/error split. "XD" and "XT" go to handleSuccess. "23", "27", "28" and "AE" clear the
 * session and show a single OK dialog that returns to the home activity. "RC" and "RJ" pass
 * through the overridable handleSecurityFailure and handleRejection hooks, "A2" clears the cached
 * public key, and anything else becomes an error. handleError receives both the message and the
 * raw data.
 */
package my.com.dorrevia.ewallet.api;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import android.text.TextUtils;

import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.api.interceptor.SensitiveEncodeHelper;
import my.com.dorrevia.ewallet.biz.tngrpc.LogoutEventTracker;
import my.com.dorrevia.ewallet.commonui.dialog.DialogAction;
import my.com.dorrevia.ewallet.commonui.dialog.DialogHelper;
import my.com.dorrevia.ewallet.commonui.dialog.TNGDialog;
import my.com.dorrevia.ewallet.lib.commonbiz.BaseActivity;
import my.com.dorrevia.ewallet.model.BaseBean;
import my.com.dorrevia.ewallet.model.IBaseModel;
import my.com.dorrevia.ewallet.utils.LogUtils;
import my.com.dorrevia.ewallet.utils.SensitveEventTracker;
import my.com.dorrevia.ewallet.utils.UserExitUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * the handler of wallet request.
 */
public abstract class BaseOtherStatusWalletListener implements IBaseModel.OnWalletListener {

    /**
     * Host activity used for UI-thread posting, dialogs and resources. The dialog buttons cast it
     * to BaseActivity, which throws ClassCastException for any other activity type.
     */
    private AppCompatActivity activity;

    public BaseOtherStatusWalletListener(AppCompatActivity activity) {
        this.activity = activity;
    }

    /**
     * Last dialog shown, kept so that another logout status arriving while it is visible does not
     * open a second one.
     */
    private TNGDialog dialog;

    @Override
    public void onSuccess(final BaseBean bean) throws JSONException {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    final String data = bean.getData();
                    // A null or empty data string is treated as a timeout error before any JSON
                    // parsing is tried.
                    if (TextUtils.isEmpty(data)) { //返回null空字符处理
                        onError("Connection timed out. Please try again!", null);
                        return;
                    }
                    JSONObject jsonObject = new JSONObject(data);
                    LogUtils.info("统一处理钱包数据" + jsonObject);
                    String statusCode = jsonObject.optString("statusCode");
                    String message = jsonObject.optString("message");
                    if (TextUtils.equals("XD", statusCode) || TextUtils.equals("XT", statusCode)) {
                        handleSuccess(data);
                    } else if (TextUtils.equals("23", statusCode)) {
                        LogoutEventTracker.Logoutbehaviour.reportRpcLogout();
                        UserExitUtils.logoutAndClearSession();
                        // Status "23" shows a fixed string resource rather than the server
                        // message.
                        String external_login_other = activity.getResources().getString(R.string.external_login_other);

                        // Only one logout dialog at a time: a new one is created when none exists
                        // or the previous one is no longer showing.
                        if (dialog == null || !dialog.isShowing()) {
                            dialog = DialogHelper.createDialogWithCallbacks(activity, null, external_login_other, activity.getString(R.string.ok), null, new TNGDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(TNGDialog dialog, DialogAction which) {
                                    dialog.dismiss();
                                    ((BaseActivity) activity).hideLoading();
                                    // Loading is hidden and navigation home happens only when OK
                                    // is pressed; the session was already cleared when the status
                                    // arrived.
                                    UserExitUtils.openHomeActivity(activity);
                                }
                            }, null, false);

                        }
                    } else if (TextUtils.equals("27", statusCode) || TextUtils.equals("28", statusCode) || TextUtils.equals("AE", statusCode)) {
                        message = jsonObject.optString("message");
                        // Unlike "23", these statuses show the server's message in the dialog and
                        // send no logout tracking event.
                        UserExitUtils.logoutAndClearSession();

                        //弹窗
                        if (dialog == null || !dialog.isShowing()) {
                            dialog = DialogHelper.createDialogWithCallbacks(activity, null, message, activity.getString(R.string.ok), null, new TNGDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(TNGDialog dialog, DialogAction which) {
                                    dialog.dismiss();

                                    ((BaseActivity) activity).hideLoading();

                                    UserExitUtils.openHomeActivity(activity);
                                }
                            }, null, false);
                        }

                    } else if (TextUtils.equals("RC", statusCode)) {
                        // The securityId goes to handleSecurityFailure, whose default body uses
                        // only the message; an override can act on the id.
                        String securityRequestId = jsonObject.optString("securityId");
                        handleSecurityFailure(jsonObject, securityRequestId, data);
                    } else if (TextUtils.equals("RJ", statusCode)) {
                        handleRejection(jsonObject, data);
                    } else if (TextUtils.equals("A2", statusCode)) {
                        SensitveEventTracker.Events.reportExpiredPublicKeyQuery();
                        SensitiveEncodeHelper.getInstance().clearPublicKey();
                        message = jsonObject.optString("message");
                        onError(message, data);
                    } else {
                        message = jsonObject.optString("message");
                        onError(message, data);
                    }
                } catch (JSONException e) {
                    // Also catches a JSONException thrown by handleSuccess, which is reported with
                    // null data just like a parse failure.
                    onError("Connection timed out. Please try again!", null);
                }
            }
        });
    }

    /**
     * handle wallet Security failure.
     *
     * @param jsonObject
     */
    public void handleSecurityFailure(@NonNull JSONObject jsonObject, String securityRequestId, String data) {
        // By default the failure goes to onError with the server message and the raw data.
        String message = jsonObject.optString("message");
        onError(message, data);
    }

    /**
     * handle wallet rejection.
     *
     * @param jsonObject
     */
    public void handleRejection(@NonNull JSONObject jsonObject, String data) {
        // By default a rejection is handled the same way as a generic error.
        String message = jsonObject.optString("message");
        onError(message, data);
    }

    @Override
    public void onError(final String message, final String data) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // handleError runs at once when already on the UI thread, as it is when
                    // reached from onSuccess.
                    handleError(message, data);
                } catch (JSONException e) {
                    // one retry with the timeout message and null data, a further failure is
                    // logged
                    try {
                        handleError("Connection timed out. Please try again!", null);
                    } catch (JSONException e1) {
                        LogUtils.info("handleError failed: " + e1);
                    }
                }
            }
        });
    }

    /**
     * Deal with a successful wallet response.
     *
     * @param data the response data
     */
    protected abstract void handleSuccess(String data) throws JSONException;

    /**
     * Deal with a failed wallet response.
     *
     * @param message the error message
     * @param data    the response data, may be null
     * @throws JSONException
     */
    protected abstract void handleError(String message, String data) throws JSONException;

}

/*
 * Fetches app version and configuration data from the server through ApiManager.sendRequestType2,
 * stores it in TngSecurityStorage and then reports it to a HardVersionMvp view. The anonymous
 * BaseDealMasListerner carries the whole flow: showLoading and hideLoading forward to the view on
 * the UI thread, onMasDataReceived parses and persists the response, and onMasErrorReceived writes
 * a fixed set of fallback settings. The view field is the only state the callbacks share. Every
 * view call is guarded by a null check, but the storage writes in both outcomes run whether or not
 * a view is set.
 */
package my.com.dorrevia.ewallet.presenter;

import androidx.appcompat.app.AppCompatActivity;
import android.text.TextUtils;

import my.com.dorrevia.ewallet.api.ApiManager;
import my.com.dorrevia.ewallet.api.ApiUrl;
import my.com.dorrevia.ewallet.api.BaseDealMasListerner;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.impl.BasePresenter;
import my.com.dorrevia.ewallet.lib.data.local.TngSecurityStorage;
import my.com.dorrevia.ewallet.model.AppversionModel;
import my.com.dorrevia.ewallet.mvp.HardVersionMvp;
import my.com.dorrevia.ewallet.utils.Constantsutils;
import my.com.dorrevia.ewallet.utils.JsonUtils;
import my.com.dorrevia.ewallet.utils.LogUtils;

import org.json.JSONException;

public class HardVersionPresenter<V extends HardVersionMvp> extends BasePresenter {

    public HardVersionPresenter(HardVersionMvp view) {
        this.view = view;
    }

    /**
     * Public and non-final, so a caller can replace or null it after construction; each callback
     * reads whatever value it holds at the moment it runs.
     */
    public HardVersionMvp view;

    /**
     * Returns as soon as the request is handed to ApiManager; loginId and osType are passed
     * through unchanged, and all results arrive later through the listener callbacks.
     */
    public void checkVersion(final AppCompatActivity activity, String loginId, String osType) {
        ApiManager.getInstance().sendRequestType2(activity, loginId, osType, new BaseDealMasListerner(activity) {
            @Override
            public void showLoading() {
                // Posts to the UI thread so the view is touched there, whichever thread the
                // listener calls showLoading from.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (view != null) {
                            view.showLoading();
                        }
                    }
                });
            }

            @Override
            public void hideLoading() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (view != null) {
                            view.hideLoading();
                        }
                    }
                });

            }

            @Override
            protected void onMasDataReceived(String response) throws JSONException {
                LogUtils.info("HardVersionPresenter --- 版本请求数据 = " + response);
                // Unlike the hideLoading override, this calls the view directly on whichever
                // thread delivers the response.
                if (view != null) {
                    view.hideLoading();
                }
                AppversionModel appversionModel = JsonUtils.fromJson(response, AppversionModel.class);
                // saveDataList persists the model's lists, using the activity as context, before
                // any of the single keys below are written.
                appversionModel.saveDataList(activity);
                // Written unconditionally, unlike the keys below, which keep their previously
                // stored value when the response does not supply them.
                TngSecurityStorage.putString(activity, "contentVersion", String.valueOf(appversionModel.contentVersion));
                // The first two keys are skipped for both null and empty strings, because
                // TextUtils.isEmpty covers both cases. The version and amId keys below only skip
                // null, so an empty string from the server overwrites them.
                if (!TextUtils.isEmpty(appversionModel.is_rebuild_root)) {
                    TngSecurityStorage.putString(activity, Constantsutils.isRebuildRootKey, appversionModel.is_rebuild_root);
                }
                if (!TextUtils.isEmpty(appversionModel.mandatory_update_version)) {
                    TngSecurityStorage.putString(activity, Constantsutils.mandatoryVersionKey, appversionModel.mandatory_update_version);
                }
                if (appversionModel.version != null) {
                    TngSecurityStorage.putString(activity, Constantsutils.aPPVersionKey, appversionModel.version);
                }
                if (appversionModel.amId != null) {
                    // The amId value is stored under the "whiteliststate" key, not under a key
                    // named after amId.
                    TngSecurityStorage.putString(activity, "whiteliststate", appversionModel.amId);
                }
                // The view hears about the result only after every storage write, so it can read
                // the new values from storage.
                if (view != null) {
                    view.onVersionChecked(appversionModel);
                }
                LogUtils.info("HoneList 启动页面成功");
            }

            @Override
            protected void onMasErrorReceived(String errorCode, String errorInfo) throws JSONException {
                {
                    LogUtils.info("HoneList 启动页面失败");
                    // On any error the stored settings are reset to fixed defaults: the
                    // rebuild-root flag becomes "1", the primary and secondary URLs come from
                    // ApiUrl, three URL keys get literal values, whiteliststate is emptied and the
                    // remote-config flag is set to false. Later reads therefore see these values
                    // rather than whatever a previous successful response stored.
                    TngSecurityStorage.putString(activity, Constantsutils.isRebuildRootKey, "1");
                    TngSecurityStorage.putString(activity, Constantsutils.PRIMARY_URL, ApiUrl.DEFAULT_PRIMARY_URL);
                    TngSecurityStorage.putString(activity, Constantsutils.SECONDARY_URL, ApiUrl.DEFAULT_SECONDARY_URL);
                    TngSecurityStorage.putString(activity, Constantsutils.qrHeadUrlKey, "https://qr.ewallet.example/m/");
                    TngSecurityStorage.putString(activity, Constantsutils.tcUrlKey, "https://cdn.ewallet.example/s/tc_pages/ewallet_tc.html");
                    TngSecurityStorage.putString(activity, Constantsutils.jompayUrlKey, "http://www.jompay.com.my/");
                    TngSecurityStorage.putString(activity, "whiteliststate", "");
                    TngSecurityStorage.putBoolean(activity, Constantsutils.REMOTE_CONFIG_FLAG, false);
                    // Only the error code reaches the view; errorInfo is not forwarded.
                    if (view != null) {
                        view.hideLoading();
                        view.onVersionError(errorCode);
                    }
                }
            }
        });
    }

}

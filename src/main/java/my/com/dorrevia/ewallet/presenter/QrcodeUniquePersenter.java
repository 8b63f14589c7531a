/*
 * Requests a QR code through ApiManager.sendRequestWithType. On success it stores any returned
 * seeds in TngSecurityStorage, then hands the raw response to a QrcodeUniqueMvp view. Errors hand
 * the error code to the view, and every callback stops early when no view is attached.
 */
package my.com.dorrevia.ewallet.presenter;

import androidx.appcompat.app.AppCompatActivity;
import android.text.TextUtils;

import my.com.dorrevia.ewallet.api.ApiManager;
import my.com.dorrevia.ewallet.api.BaseDealMasListerner;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.impl.BasePresenter;
import my.com.dorrevia.ewallet.lib.data.local.TngSecurityStorage;
import my.com.dorrevia.ewallet.mvp.QrcodeUniqueMvp;
import my.com.dorrevia.ewallet.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class QrcodeUniquePersenter<V extends QrcodeUniqueMvp> extends BasePresenter {
    private QrcodeUniqueMvp view;

    public QrcodeUniquePersenter(V view) {
        this.view = view;
    }

    public void requestQrcodeUnique(final AppCompatActivity activity, String amount, String payload, String url) {
        ApiManager.getInstance().sendRequestWithType(activity, amount, payload, url, new BaseDealMasListerner(activity) {
            @Override
            protected void onMasDataReceived(String response) throws JSONException {
                if (view == null) {
                    return;
                }
                // Progress is hidden before parsing. If the response is not valid JSON, the
                // JSONObject constructor throws: the view gets no success call, but its spinner is
                // already gone.
                view.hideProgress();
                LogUtils.info("二维码数据" + response);
                //string转json
                JSONObject json = new JSONObject(response);
                // optString yields an empty string when the key is absent, and can yield the text
                // "null" for a JSON null, hence both checks. When seeds are present, the unique
                // flag is set to false and the seeds are saved under foreverseeds. Otherwise the
                // stored values are left as they were.
                String seeds = json.optString("seeds");
                if (!TextUtils.isEmpty(seeds) && !"null".equals(seeds)) {
                    TngSecurityStorage.putBoolean(activity, "unique", false);
                    TngSecurityStorage.putString(activity, "foreverseeds", seeds);
                }
                view.onQrCodeUniqueSuccess(response);


            }

            @Override
            protected void onMasErrorReceived(final String errorCode, String customMsg) throws JSONException {
                if (view == null) {
                    return;
                }
                view.hideProgress();
                view.onQrCodeUniqueError(errorCode);

            }


            @Override
            public void showLoading() {
                if (view == null) {
                    return;
                }
                // Progress changes are posted with runOnUiThread so the view is updated on the
                // main thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        view.showProgress();
                    }
                });
            }

            @Override
            public void hideLoading() {
                if (view == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        view.hideProgress();
                    }
                });
            }
        });
    }

}

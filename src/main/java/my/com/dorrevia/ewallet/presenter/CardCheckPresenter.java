/*
 * Sends a card check request and routes the reply to the view. Success passes the raw response
 * string through, and a plain error message becomes a toast. A status error is split at its first
 * dot into a title and a description for onCardCheckError. Progress is shown and hidden on the UI
 * thread by the listener's loading hooks and hidden again in each result handler.
 */
package my.com.dorrevia.ewallet.presenter;

import androidx.appcompat.app.AppCompatActivity;
import android.text.TextUtils;

import my.com.dorrevia.ewallet.api.ApiManager;
import my.com.dorrevia.ewallet.api.BaseDealWalletCardListerner;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.impl.BasePresenter;
import my.com.dorrevia.ewallet.mvp.CardCheckMvp;
import my.com.dorrevia.ewallet.utils.LogUtils;

import org.json.JSONException;

public class CardCheckPresenter<V extends CardCheckMvp> extends BasePresenter {
    /**
     * Public, unlike the view field in the other presenters here, so outside code can read or
     * replace it; each callback checks it for null.
     */
    public CardCheckMvp view;

    public CardCheckPresenter(V mView) {
        this.view = mView;
    }

    /**
     * 校验卡片
     */
    public void checkCard(final AppCompatActivity activity, String url, String requestData) {
        ApiManager.getInstance().sendRequestPreferMpass(activity, url, requestData, new BaseDealWalletCardListerner(activity) {
            @Override
            protected void handleData(String data) throws JSONException {
                if (view == null) return;
                if (activity == null) return;
                if (activity.isFinishing()) return;
                view.hideProgress();
                // The response is forwarded unparsed; interpreting it is left to the view.
                view.onCardCheckSuccess(data);
            }

            @Override
            protected void handleError(String errMsg, String errCode) throws JSONException {
                // This path checks only the view, not the activity, before hiding progress; an
                // empty errMsg reports nothing.
                if (view == null) return;
                view.hideProgress();
                if (!TextUtils.isEmpty(errMsg)) {
                    view.onCardCheckToastError(errMsg);
                }
            }

            @Override
            protected void handleStatusError(String code, String resultStatus, String memo, String retry) throws JSONException {
                if (view == null) return;
                if (activity == null) return;
                if (activity.isFinishing()) return;
                view.hideProgress();
                if (!TextUtils.isEmpty(resultStatus)) {
                    try {
                        // Splits at the first dot only: "Card blocked.Contact your bank." gives
                        // title "Card blocked" and description "Contact your bank."; a trailing
                        // dot gives an empty description, and a status with no dot goes to the
                        // toast instead.
                        int index = resultStatus.indexOf(".");
                        if (index != -1 && index < resultStatus.length()) {
                            String subTitle = resultStatus.substring(0, index);
                            String description = resultStatus.substring(index + 1, resultStatus.length());
                            view.onCardCheckError(subTitle, description);
                        } else {
                            view.onCardCheckToastError(resultStatus);
                        }
                    } catch (Exception e) {
                        LogUtils.logException(e);
                    }
                }
            }

            @Override
            public void showLoading() {
                if (view == null) return;
                // runOnUiThread keeps the progress call on the UI thread whichever thread the
                // listener uses.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        view.showProgress();
                    }
                });
            }

            @Override
            public void hideLoading() {
                if (view == null) return;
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

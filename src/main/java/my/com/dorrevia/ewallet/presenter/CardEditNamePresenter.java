/*
 * Sends a card rename request and reports the outcome to the view. The raw response goes to
 * onCardEditNameSuccess, and a plain error message goes to a toast. A status error becomes a title
 * and description when it contains a dot, or a toast when it does not. Each result handler ignores
 * a null view and a null or finishing activity, hides progress, then reports.
 */
package my.com.dorrevia.ewallet.presenter;

import androidx.appcompat.app.AppCompatActivity;
import android.text.TextUtils;

import my.com.dorrevia.ewallet.api.ApiManager;
import my.com.dorrevia.ewallet.api.BaseDealWalletCardListerner;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.impl.BasePresenter;
import my.com.dorrevia.ewallet.mvp.CardEditNameMvp;
import my.com.dorrevia.ewallet.utils.LogUtils;

import org.json.JSONException;

public class CardEditNamePresenter<V extends CardEditNameMvp> extends BasePresenter {
    /**
     * Callback target, held as the MVP interface type and checked for null in every hook.
     */
    private CardEditNameMvp view;

    public CardEditNamePresenter(V mView) {
        this.view = mView;
    }

    /**
     * 修改卡片名称
     */
    public void editCardName(final AppCompatActivity activity, String url, String requestData) {
        ApiManager.getInstance().sendRequestPreferMpass(activity, url, requestData, new BaseDealWalletCardListerner(activity) {
            @Override
            protected void handleData(String data) throws JSONException {
                if (view == null) return;
                if (activity == null) return;
                if (activity.isFinishing()) return;
                view.hideProgress();
                // The response is forwarded unparsed; the view decides what to read from it.
                view.onCardEditNameSuccess(data);
            }

            @Override
            protected void handleError(String errMsg, String errCode) throws JSONException {
                // Unlike the card check presenter, this error path also skips a finishing
                // activity; an empty errMsg hides progress and reports nothing.
                if (view == null) return;
                if (activity == null) return;
                if (activity.isFinishing()) return;
                view.hideProgress();
                if (!TextUtils.isEmpty(errMsg)) {
                    view.onCardEditNameToastError(errMsg);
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
                        // Example: "Name too long.Use fewer characters" gives title "Name too
                        // long" and description "Use fewer characters"; later dots stay in the
                        // description.
                        int index = resultStatus.indexOf(".");
                        if (index != -1 && index < resultStatus.length()) {
                            String subTitle = resultStatus.substring(0, index);
                            String description = resultStatus.substring(index + 1, resultStatus.length());
                            view.onCardEditNameError(subTitle, description);
                        } else {
                            view.onCardEditNameToastError(resultStatus);
                        }
                    } catch (Exception e) {
                        // Exceptions from the split or the view callbacks are logged only.
                        LogUtils.logException(e);
                    }
                }
            }

            @Override
            public void showLoading() {
                if (view == null) return;
                // Progress changes are posted with runOnUiThread so the view is updated on the UI
                // thread.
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

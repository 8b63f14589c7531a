/*
 * Queries a card balance through ApiManager.sendRequestPreferMpass and reports either the parsed
 * CardBalance or an error text to the view, tagged with the caller's request code. The listener's
 * loading hooks show and hide progress on the UI thread for every request. The result handlers
 * hide progress again only when the code equals 101.
 */
package my.com.dorrevia.ewallet.presenter;

import androidx.appcompat.app.AppCompatActivity;
import android.text.TextUtils;

import my.com.dorrevia.ewallet.api.ApiManager;
import my.com.dorrevia.ewallet.api.BaseDealWalletCardListerner;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.impl.BasePresenter;
import my.com.dorrevia.ewallet.model.CardBalance;
import my.com.dorrevia.ewallet.mvp.CardBalanceMvp;
import my.com.dorrevia.ewallet.utils.JsonUtils;

import org.json.JSONException;

public class CardBalancePresenter<V extends CardBalanceMvp> extends BasePresenter {
    /**
     * Code whose requests also hide progress in the result handlers; inside queryBalance the
     * requestCode parameter shadows it, so the field is reached through CardBalancePresenter.this.
     */
    private int requestCode = 101;
    private CardBalanceMvp view;

    public CardBalancePresenter(V mView) {
        this.view = mView;
    }

    /**
     * 查询卡余额
     */
    public void queryBalance(final AppCompatActivity activity, String requestUrl, String cardNo, final int requestCode) {
        ApiManager.getInstance().sendRequestPreferMpass(activity, requestUrl, cardNo, new BaseDealWalletCardListerner(activity) {
            @Override
            protected void handleData(String data) throws JSONException {
                if (view == null) return;
                if (activity == null) return;
                if (activity.isFinishing()) return;
                // For example, requestCode 101 hides progress here, while 102 leaves it to
                // hideLoading alone.
                if (requestCode == CardBalancePresenter.this.requestCode) {
                    view.hideProgress();
                }
                CardBalance cardBalance = JsonUtils.fromJson(data, CardBalance.class);
                // The parsed balance is passed on together with requestCode so the view can tell
                // which query answered.
                view.onCardBalanceSuccess(cardBalance, requestCode);
            }

            @Override
            protected void handleError(String errMsg, String errCode) throws JSONException {
                // No activity check on this path; an empty errMsg hides progress without reporting
                // anything.
                if (view == null) return;
                if (requestCode == CardBalancePresenter.this.requestCode) {
                    view.hideProgress();
                }
                if (!TextUtils.isEmpty(errMsg)) {
                    view.onCardBalanceError(errMsg);
                }
            }

            @Override
            protected void handleStatusError(String code, String resultStatus, String memo, String retry) throws JSONException {
                if (view == null) return;
                if (requestCode == CardBalancePresenter.this.requestCode) {
                    view.hideProgress();
                }
                // resultStatus, not memo, is used as the error text, and an empty status reports
                // nothing.
                if (!TextUtils.isEmpty(resultStatus)) {
                    view.onCardBalanceError(resultStatus);
                }
            }

            @Override
            public void showLoading() {
                if (view == null) return;
                // Posted through runOnUiThread so the view is touched on the UI thread whichever
                // thread calls this hook.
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

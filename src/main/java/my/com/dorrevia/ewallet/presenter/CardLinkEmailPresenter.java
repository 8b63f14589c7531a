/*
 * Sends a link-email request and reports through view methods named onCardLinkedQuantity, which
 * carry no response data. A plain error message goes to onCardLinkedQuantityError. A status error
 * containing a dot is split into a title and description for onCardLinkedQuantityTitleError. Every
 * hook here, loading hooks included, first drops the call for a null view or a null or finishing
 * activity.
 */
package my.com.dorrevia.ewallet.presenter;

import androidx.appcompat.app.AppCompatActivity;
import android.text.TextUtils;

import my.com.dorrevia.ewallet.api.ApiManager;
import my.com.dorrevia.ewallet.api.BaseDealWalletCardListerner;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.impl.BasePresenter;
import my.com.dorrevia.ewallet.mvp.CardLinkEmailMvp;
import my.com.dorrevia.ewallet.utils.LogUtils;

import org.json.JSONException;

public class CardLinkEmailPresenter<V extends CardLinkEmailMvp> extends BasePresenter {
    /**
     * Callback target; every hook returns early when it is null.
     */
    private CardLinkEmailMvp view;

    public CardLinkEmailPresenter(V mView) {
        this.view = mView;
    }

    /**
     * 关联邮箱
     */
    public void linkEmail(final AppCompatActivity activity, String url, String requestData) {
        ApiManager.getInstance().sendRequestPreferMpass(activity, url, requestData, new BaseDealWalletCardListerner(activity) {
            @Override
            protected void handleData(String data) {
                if (view == null) return;
                if (activity == null) return;
                if (activity.isFinishing()) return;
                view.hideProgress();
                // The response body is ignored; success only signals completion.
                view.onCardLinkedQuantitySuccess();
            }

            @Override
            protected void handleError(String errMsg, String errCode) {
                if (view == null) return;
                if (activity == null) return;
                if (activity.isFinishing()) return;
                view.hideProgress();
                // An empty errMsg still hides progress but reports no error.
                if (!TextUtils.isEmpty(errMsg)) {
                    view.onCardLinkedQuantityError(errMsg);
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
                        // Splits at the first dot: "Email invalid.Check the address" gives title
                        // "Email invalid" and description "Check the address"; with no dot the
                        // whole status is shown as a single message.
                        int index = resultStatus.indexOf(".");
                        if (index != -1 && index < resultStatus.length()) {
                            String subTitle = resultStatus.substring(0, index);
                            String description = resultStatus.substring(index + 1, resultStatus.length());
                            view.onCardLinkedQuantityTitleError(subTitle, description);
                        } else {
                            view.onCardLinkedQuantityError(resultStatus);
                        }
                    } catch (Exception e) {
                        // Exceptions from the split or the view callbacks are logged and go no
                        // further.
                        LogUtils.logException(e);
                    }
                }
            }

            @Override
            public void showLoading() {
                if (view == null) return;
                if (activity == null) return;
                // The loading hooks also skip a finishing activity, so nothing is posted to a
                // screen that is closing.
                if (activity.isFinishing()) return;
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
                if (activity == null) return;
                if (activity.isFinishing()) return;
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

/*
 * Loads two sets of member-get-member invitation data for a MgmHistoryMvp view: the invitation
 * history and a reward summary. Each request method passes its own anonymous listener to
 * ApiManager. Loading changes are posted to the UI thread. Success and error callbacks hide
 * loading themselves, then push results or the error code to the view. The reward summary is
 * parsed into MgmRewardBean, its cashback-chance awards are summed, and only non-zero or non-empty
 * figures are shown. Every callback returns early when no view was given.
 */
package my.com.dorrevia.ewallet.presenter;

import androidx.appcompat.app.AppCompatActivity;
import android.text.TextUtils;

import java.util.List;

import my.com.dorrevia.ewallet.api.ApiManager;
import my.com.dorrevia.ewallet.api.BaseDealWalletListerner;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.impl.BasePresenter;
import my.com.dorrevia.ewallet.mvp.MgmHistoryMvp;
import my.com.dorrevia.ewallet.ui.mgm.MgmRewardBean;
import my.com.dorrevia.ewallet.utils.JsonUtils;

import org.json.JSONException;

public class MgmInvitingHistoryPersenter<V extends MgmHistoryMvp> extends BasePresenter {
    /**
     * The one view used by both request methods; when it is null every callback skips its work.
     */
    private MgmHistoryMvp historyView;

    public MgmInvitingHistoryPersenter(V v) {
        this.historyView = v;
    }

    /**
     * 请求邀请相关信息
     */
    public void requestInvitingHistory(final AppCompatActivity activity, String userId, String type) {
        // The userId and type go to sendRequest unchanged as its second and third arguments.
        ApiManager.getInstance().sendRequest(activity, userId, type, new BaseDealWalletListerner(activity) {
            @Override
            public void showLoading() {
                if (historyView == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        historyView.showLoading();
                    }
                });
            }

            @Override
            public void hideLoading() {
                if (historyView == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        historyView.hideLoading();
                    }
                });
            }

            @Override
            protected void handleData(String data) throws JSONException {
                if (historyView == null) {
                    return;
                }
                // Loading is hidden before the raw response string is passed on, so the view
                // itself parses the history data.
                historyView.hideLoading();
                historyView.showInvitingHistory(data);
            }

            @Override
            protected void handleError(String code, String message) throws JSONException {
                if (historyView == null) {
                    return;
                }
                historyView.hideLoading();
                // Only the error code reaches the view; the message is dropped.
                historyView.showHistoryError(code);
            }
        });
    }

    /**
     * 请求奖励总数
     */
    public void requestRewardSummary(final AppCompatActivity activity, String accountId, String userId) {
        // Same listener shape as the history request, but the success path parses a reward summary
        // instead of forwarding raw data.
        ApiManager.getInstance().sendRequest(activity, accountId, userId, new BaseDealWalletListerner(activity) {

            @Override
            public void showLoading() {
                if (historyView == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        historyView.showLoading();
                    }
                });
            }

            @Override
            public void hideLoading() {
                if (historyView == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        historyView.hideLoading();
                    }
                });
            }

            @Override
            protected void handleData(String data) throws JSONException {
                if (historyView == null) {
                    return;
                }
                historyView.hideLoading();
                // If JsonUtils returns null, the view gets neither figures nor an error, only the
                // hidden loading indicator.
                MgmRewardBean bean = JsonUtils.fromJson(data, MgmRewardBean.class);
                if (bean != null) {
                    List<MgmRewardBean.EarnSummary> mgmList = bean.earnSummary;
                    int cashbackChanges = 0;

                    // Adds up totalEarn for every entry whose awardType is CASHBACK_CHANCE. Null
                    // entries and other award types are skipped, and TextUtils.equals treats a
                    // null awardType as no match. Example: entries CASHBACK_CHANCE 2, another type
                    // 5 and CASHBACK_CHANCE 3 give 5.
                    if (mgmList != null && mgmList.size() != 0) {
                        for (int i = 0; i < mgmList.size(); i++) {
                            MgmRewardBean.EarnSummary oneSummay = mgmList.get(i);
                            if (oneSummay != null && TextUtils.equals(oneSummay.awardType, "CASHBACK_CHANCE")) {
                                int totalEarn = oneSummay.totalEarn;
                                cashbackChanges += totalEarn;
                            }
                        }
                    }
                    // A total of zero does not call the view at all, including when earnSummary is
                    // null or empty. The information presenter shows zero instead.
                    if (cashbackChanges != 0) {
                        historyView.showCashbackChances(cashbackChanges);
                    }

                    // totalInvited is a string and is passed on only when it is neither null nor
                    // empty.
                    if (!TextUtils.isEmpty(bean.totalInvited)) {
                        historyView.showTotalInvited(bean.totalInvited);
                    }
                }
            }

            @Override
            protected void handleError(String code, String message) throws JSONException {
                if (historyView == null) {
                    return;
                }
                historyView.hideLoading();
                // This shares showHistoryError with the history request, so the view cannot tell
                // from the call which request failed.
                historyView.showHistoryError(code);
            }
        });
    }
}

/*
 * Requests member-get-member reward figures for a MgmInvitationsMvp view and reports the total
 * cashback chances earned. The listener posts loading changes to the UI thread. On success it
 * hides loading, parses the reply into MgmRewardBean and sums every CASHBACK_CHANCE award. On
 * failure it passes only the error code to the view. Callbacks return early when no view was
 * supplied.
 */
package my.com.dorrevia.ewallet.presenter;

import androidx.appcompat.app.AppCompatActivity;
import android.text.TextUtils;

import java.util.List;

import my.com.dorrevia.ewallet.api.ApiManager;
import my.com.dorrevia.ewallet.api.BaseDealWalletListerner;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.impl.BasePresenter;
import my.com.dorrevia.ewallet.mvp.MgmInvitationsMvp;
import my.com.dorrevia.ewallet.ui.mgm.MgmRewardBean;
import my.com.dorrevia.ewallet.utils.JsonUtils;

import org.json.JSONException;

public class MgmInvitingInformationPersenter<V extends MgmInvitationsMvp> extends BasePresenter {
    /**
     * May be null; each listener callback checks it before use.
     */
    private MgmInvitationsMvp informationView;

    public MgmInvitingInformationPersenter(V v) {
        this.informationView = v;
    }

    public void requestInvitingInformation(final AppCompatActivity activity, String accountId, String userId) {
        // accountId and userId are passed unchanged as the second and third arguments of
        // sendRequest.
        ApiManager.getInstance().sendRequest(activity, accountId, userId, new BaseDealWalletListerner(activity) {
            @Override
            public void showLoading() {
                if (informationView == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        informationView.showLoading();
                    }
                });
            }

            @Override
            public void hideLoading() {
                if (informationView == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        informationView.hideLoading();
                    }
                });
            }

            @Override
            protected void handleData(String data) throws JSONException {
                if (informationView == null) {
                    return;
                }
                informationView.hideLoading();
                // If parsing yields null, the view is not called again after loading is hidden.
                MgmRewardBean bean = JsonUtils.fromJson(data, MgmRewardBean.class);
                if (bean != null) {
                    List<MgmRewardBean.EarnSummary> mgmList = bean.earnSummary;
                    int cashbackChanges = 0;

                    // Only entries with awardType CASHBACK_CHANCE add their totalEarn; null
                    // entries and other types are skipped. Example: two CASHBACK_CHANCE entries of
                    // 1 and 4 give 5.
                    if (mgmList != null && mgmList.size() != 0) {
                        for (int i = 0; i < mgmList.size(); i++) {
                            MgmRewardBean.EarnSummary oneSummay = mgmList.get(i);
                            if (oneSummay != null && TextUtils.equals(oneSummay.awardType, "CASHBACK_CHANCE")) {
                                int totalEarn = oneSummay.totalEarn;
                                cashbackChanges += totalEarn;
                            }
                        }
                    }
                    // The total is shown even when it is zero, which is the result when
                    // earnSummary is null, empty or has no matching entries.
                    informationView.showCashbackChances(cashbackChanges);
                }
            }

            @Override
            protected void handleError(String code, String message) throws JSONException {
                if (informationView == null) {
                    return;
                }
                informationView.hideLoading();
                // Only the error code is forwarded; the message is ignored.
                informationView.showInvitationsError(code);
            }
        });
    }
}

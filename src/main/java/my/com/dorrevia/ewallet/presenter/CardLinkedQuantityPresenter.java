/*
 * Fetches how many cards are linked, plus two consent flags, and passes them to the view. The JSON
 * response is read with optInt and optBoolean, so missing fields fall back to defaults instead of
 * failing. An error passes both its code and message to the view. Loading hooks post progress
 * changes through runOnUiThread.
 */
package my.com.dorrevia.ewallet.presenter;

import androidx.appcompat.app.AppCompatActivity;

import my.com.dorrevia.ewallet.api.ApiManager;
import my.com.dorrevia.ewallet.api.BaseDealWalletListerner;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.impl.BasePresenter;
import my.com.dorrevia.ewallet.mvp.CardLinkedQuantityMvp;
import my.com.dorrevia.ewallet.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CardLinkedQuantityPresenter<V extends CardLinkedQuantityMvp> extends BasePresenter {
    /**
     * Callback target; each hook returns early when it is null.
     */
    private CardLinkedQuantityMvp view;

    public CardLinkedQuantityPresenter(V mView) {
        this.view = mView;
    }

    /**
     * 获取绑定卡的数量
     */
    public void fetchLinkedQuantity(final AppCompatActivity activity, String url, String requestData) {
        ApiManager.getInstance().sendRequestPreferMpass(activity, url, requestData, new BaseDealWalletListerner(activity) {
            @Override
            protected void handleData(String data) throws JSONException {
                if (view == null) return;
                if (activity == null) return;
                if (activity.isFinishing()) return;
                // Logs the full response before parsing.
                LogUtils.info(" CardLinkedQuantityPresenter  data=  " + data);
                view.hideProgress();
                // A malformed body throws JSONException out of handleData, as its signature
                // allows, after progress is already hidden.
                JSONObject jsonObject = new JSONObject(data);
                // A missing linkedCardQty becomes 0, so the view receives "0"; both consents
                // default to false. Example: {"linkedCardQty":2} yields ("2", false, false).
                int linkedQuantity = jsonObject.optInt("linkedCardQty");
                boolean autoDeductConsent = jsonObject.optBoolean("tollAutoDeductConsent", false);
                boolean dataShareConsent = jsonObject.optBoolean("tngCardDataSharingConsent", false);
                view.onCardLinkedQuantitySuccess(String.valueOf(linkedQuantity), autoDeductConsent, dataShareConsent);
            }

            @Override
            protected void handleError(String errMsg, String errCode) throws JSONException {
                if (view == null) return;
                view.hideProgress();
                // Both code and message are passed on even when empty, and there is no activity
                // check on this path.
                view.onCardLinkedQuantityError(errCode, errMsg);
            }

            @Override
            public void showLoading() {
                if (view == null) return;
                // Posted through runOnUiThread so the view is updated on the UI thread whichever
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

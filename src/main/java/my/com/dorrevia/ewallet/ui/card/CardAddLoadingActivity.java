/*
 * Runs a card check request behind a loading layout, then routes on the result. initViews reads
 * the session id, login id and program code from StorageHelper, builds the check JSON and calls
 * cardCheck on the presenter field that createPresenter sets, so it depends on that field being
 * assigned first. The activity passes itself to the presenter and implements the CardCheckMvp
 * callbacks. On success it opens CardAddActivity and finishes. On an error it shows a message and,
 * when a dialog is present, finishes once that dialog is dismissed. onLimit shows the limit
 * dialog.
 */
package my.com.dorrevia.ewallet.ui.card;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.iap.ac.android.gradient.c1.e;
import com.iap.ac.android.gradient.n2.a0;

import my.com.dorrevia.common.aliservice.storage.StorageHelper;
import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.api.ApiJsonBuilder;
import my.com.dorrevia.ewallet.api.ApiUrls;
import my.com.dorrevia.ewallet.lib.commonbiz.BaseActivity;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.presenter.IPresenter;
import my.com.dorrevia.ewallet.mvp.CardCheckMvp;

import org.json.JSONException;

/**
 * Desc: shows a loading screen while checking whether a card can be added
 *
 */
public class CardAddLoadingActivity extends BaseActivity implements CardCheckMvp {

    private a0<CardCheckMvp> cardCheckPresenter;

    /**
     * FLAG_ACTIVITY_NEW_TASK is added only for non-Activity contexts, such as an application
     * context, because Android will not start an activity from outside an Activity without it.
     */
    public static void startCardAddLoadingActivity(Context context) {
        Intent intent = new Intent(context, CardAddLoadingActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @NonNull
    @Override
    protected IPresenter createPresenter() {
        // Kept as a typed field so initViews can call cardCheck; the same object is handed back to
        // BaseActivity as its IPresenter.
        cardCheckPresenter = new a0<>(this);
        return cardCheckPresenter;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_deeplink_loading;
    }

    @Override
    protected void initViews() {
        String sessionId = StorageHelper.getString(this, "sessionId");
        String accountId = StorageHelper.getString(this, "loginId");
        String programCode = StorageHelper.getString(this, "programCode");
        String cardJson = ApiJsonBuilder.toCheckLinkCardJson(sessionId, accountId, programCode, "");
        // The loading state is shown before the request goes out, so it stays visible while the
        // check runs.
        showLoading();
        cardCheckPresenter.cardCheck(this, ApiUrls.CARD_CHECK_URL, cardJson);
    }

    @Override
    public void onCardCheckError(String response, String bizNo) throws JSONException {
        // Order matters here: bindDismissListener reads tngDialog, so it runs only after the
        // message has been shown.
        showToastWithTitleCard(response,bizNo);
        bindDismissListener();
    }

    /**
     * finish this page once the shown dialog is dismissed
     */
    private void bindDismissListener(){
        // The inherited tngDialog is read once into a local. When it is null, no listener is bound
        // and the page stays open after the message.
        Dialog tngDialog = this.tngDialog;
        if (tngDialog != null) {
            tngDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // The isFinishing check stops a second finish call when the page is already
                    // closing.
                    if (CardAddLoadingActivity.this != null && !CardAddLoadingActivity.this.isFinishing()) {
                        CardAddLoadingActivity.this.finish();
                    }
                }
            });
        }
    }

    @Override
    public void onCardCheckToastError(String response) {
        // Same pattern as onCardCheckError: show the message first, then tie finishing the page to
        // the dialog's dismissal.
        showToast(response);
        bindDismissListener();
    }

    @Override
    public void onCardCheckSuccess(String response) throws JSONException {
        // A result that arrives while the page is already finishing is ignored, so CardAddActivity
        // is not opened from a closing page.
        if (!this.isFinishing()) {
            CardAddActivity.startCardAddActivity(this, 10002);
            // The value stored in e.X0 is later passed, together with e.Y0, to e.getAddCardChannel
            // in CardAddSuccessActivity's tracking calls.
            e.X0 = "PROMOTION_H5_";
            finish();
        }
    }

    @Override
    public void onLimit() {
        showLimitDialog();
    }
}

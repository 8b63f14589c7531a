/*
 * Shows a loading state while the number of linked cards is requested, then hands off to another
 * screen and finishes. initViews reads sessionId and loginId from local storage, builds the JSON
 * body and passes it to mvpPresenter, with this activity as the callback target. The success
 * callback opens CardListActivity with the count or zero. The error callback opens
 * CardListActivity on a limit error and the home screen otherwise.
 */
package my.com.dorrevia.ewallet.ui.card;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.iap.ac.android.gradient.n2.d0;

import my.com.dorrevia.common.aliservice.storage.StorageHelper;
import my.com.dorrevia.common.util.ErrorCodeUtilsKt;
import my.com.dorrevia.common.util.LogUtil;
import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.api.ApiJsonBuilder;
import my.com.dorrevia.ewallet.api.ApiUrls;
import my.com.dorrevia.ewallet.lib.commonbiz.BaseActivity;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.presenter.IPresenter;
import my.com.dorrevia.ewallet.mvp.CardLinkedQuantityMvp;
import my.com.dorrevia.ewallet.ui.home.HomeListActivity;

import org.json.JSONException;

public class CardListLoadingActivity extends BaseActivity implements CardLinkedQuantityMvp {
    private d0<CardLinkedQuantityMvp> mvpPresenter;
    /**
     * Passed to every CardListActivity start; nothing here changes it from 0.
     */
    private int listMode = 0;

    @Override
    protected int getLayout() {
        return R.layout.activity_deeplink_loading;
    }

    @NonNull
    @Override
    protected IPresenter createPresenter() {
        mvpPresenter = new d0<>(this);
        return mvpPresenter;
    }

    @Override
    protected void initViews() {
        String sessionId = StorageHelper.getString(this, "sessionId");
        String loginId = StorageHelper.getString(this, "loginId");
        String linkedJson = ApiJsonBuilder.cardLinkQueryJson(sessionId, loginId);
        showLoading();
        mvpPresenter.cardLinkedQuantity(this, ApiUrls.CARD_LINK_QUANTITY, linkedJson);
    }

    public static void startCardListLoadingActivity(Context context) {
        Intent intent = new Intent(context, CardListLoadingActivity.class);
        // Non-Activity contexts need FLAG_ACTIVITY_NEW_TASK to start an activity.
        if(!(context instanceof Activity)){
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCardLinkedQuantityError(String errorCode, String errorMsg) throws JSONException {
        // A limit error still opens the card list, with a count of zero. Any other error goes to
        // the home screen.
        if(ErrorCodeUtilsKt.isLimitError(errorMsg)){
            CardListActivity.startCardListActivity(this, listMode, 0,true);
            finish();
        }else{
            HomeListActivity.startHomeActivity(this, "INTENT_NOTIFICATION_PROMOTION");
            finish();
        }
    }

    @Override
    public void onCardLinkedQuantitySuccess(String totalStr, boolean isTipsChecked, boolean requiringTips) throws JSONException {
        int currentTotal = 0;
        try {
            // A null or non-numeric total is logged and treated as 0.
            currentTotal = Integer.valueOf(totalStr);
        } catch (Exception e) {
            LogUtil.INSTANCE.e(e);
        }
        // If the activity is already finishing, nothing is started.
        if(isFinishing()){return;}
        // Example: a total of 3 with both tip flags false passes 3. The same total with either
        // flag true, or a total of 0, passes 0.
        if(currentTotal > 0 && !isTipsChecked && !requiringTips){
            CardListActivity.startCardListActivity(this, listMode, currentTotal,true);
        }else{
            CardListActivity.startCardListActivity(this, listMode, 0, true);
        }
        finish();

    }
}

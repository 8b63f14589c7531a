/*
 * Drives the guide screen shown before adding a card. It styles the cashback part of its headline.
 * When "add card" is tapped, it posts a card check through CardCheckPresenter, using session
 * values read from TngSecurityStorage, and it moves on to CardAddActivity only when
 * onCardCheckPassed runs. A failed check keeps the user here through showError or
 * showErrorMessage. The "next time" button and the back key both return to HomeListActivity with
 * the same extra and finish, while page tracking follows onResume, onPause and onDestroy.
 */
package my.com.dorrevia.ewallet.ui.card;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.api.ApiService;
import my.com.dorrevia.ewallet.api.ApiUrl;
import my.com.dorrevia.ewallet.lib.commonbiz.BaseActivity;
import my.com.dorrevia.ewallet.lib.commonbiz.EventTracking;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.presenter.IPresenter;
import my.com.dorrevia.ewallet.lib.data.local.TngSecurityStorage;
import my.com.dorrevia.ewallet.mvp.CardCheckMvp;
import my.com.dorrevia.ewallet.presenter.CardCheckPresenter;
import my.com.dorrevia.common.router.WebViewMicroApp;
import my.com.dorrevia.ewallet.ui.home.HomeListActivity;
import my.com.dorrevia.ewallet.utils.LogUtils;

import org.json.JSONException;

public class CardAddGuideActivity extends BaseActivity implements CardCheckMvp {

    private TextView cardNoText;

    private String sessionId;
    private String loginId;
    private String programCode;

    private CardCheckPresenter<CardCheckMvp> presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_card_add_guide;
    }

    @NonNull
    @Override
    protected IPresenter createPresenter() {
        // The presenter is kept in a field as well as returned, because onClick needs this
        // concrete type to call checkCard.
        presenter = new CardCheckPresenter<>(this);
        return presenter;
    }

    @Override
    protected void initView() {
        // findViews must run first, because bindSessionAndCashback writes to cardNoText. With the
        // view still null, setText would throw, the catch below would only log it, and the
        // headline would stay unstyled.
        findViews();
        bindSessionAndCashback();
    }

    private void bindSessionAndCashback() {
        // These three values are read once per initView and cached for the card-check request
        // built in onClick.
        sessionId = TngSecurityStorage.getString(this, "sessionId");
        loginId = TngSecurityStorage.getString(this, "loginId");
        programCode = TngSecurityStorage.getString(this, "programCode");

        String cardNoTextStr = getString(R.string.add_a_tng_card_into_your_tng_ewallet);
        String cashbackTextStr = getString(R.string._20cashback);
        try {
            // If the cashback text is not part of the headline, index is -1 and the view keeps the
            // text from its layout. For example, a cashback text starting at index 10 with length
            // 12 gets bold and colour over characters 10 to 21, since the span end of 22 is
            // exclusive.
            int index = cardNoTextStr.indexOf(cashbackTextStr);
            if (index != -1) {
                SpannableString spannable = new SpannableString(cardNoTextStr);
                spannable.setSpan(
                        new StyleSpan(Typeface.BOLD),
                        index,
                        index + cashbackTextStr.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                );
                spannable.setSpan(
                        new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_FF282828)),
                        index,
                        index + cashbackTextStr.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                );
                cardNoText.setText(spannable);
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }


    private void findViews() {
        // These three ids are the ones onClick switches on.
        addClickListener(findViewById(R.id.tv_guide_add_card));
        addClickListener(findViewById(R.id.tv_card_link_guide_support_site));
        addClickListener(findViewById(R.id.tv_guide_next_time));
        cardNoText = (TextView) findViewById(R.id.tv_card_card_no);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_guide_add_card: {
                EventTracking.trackClick(this, "a1025.b9049.c21666.d39730", "clicked", null);
                // These are static fields on EventTracking, so the page id and the cleared extras
                // set here are seen by any later reader of those fields, not only this screen.
                EventTracking.currentPageId="PROMOTION_REGISTER_GUIDE";
                EventTracking.pageExtraParams=null;
                String params = ApiService.buildSecurityIdJson(sessionId, loginId, programCode, "");
                // Loading is shown before the request starts. The CardCheckMvp methods below are
                // what this screen implements for the check's result.
                showLoading();
                presenter.checkCard(this, ApiUrl.CARD_CHECK, params);
                break;
            }
            case R.id.tv_card_link_guide_support_site: {
                WebViewMicroApp.splicingContainerParameters(this, ApiUrl.CARD_LINK_SUPPORT_SITE, getString(R.string.title_terms_and_conditions));
                break;
            }
            case R.id.tv_guide_next_time: {
                HomeListActivity.startWithExtra(this, "INTENT_RELOAD_GUIDE");
                finish();
                break;
            }
        }
    }

    @Override
    public void onCardCheckPassed(String params) throws JSONException {
        // The params argument is not read. The guide finishes after starting CardAddActivity with
        // request code 10002, so it is not left on the back stack beneath it.
        CardAddActivity.startForResult(this, 10002);
        finish();
    }

    @Override
    public void onCardCheckFailed(String errorCode, String errorMsg) throws JSONException {
        showError(errorCode, errorMsg);
    }

    @Override
    public void onCardCheckError(String errorMsg) {
        showErrorMessage(errorMsg);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back acts like the "next time" button instead of
        // only closing this screen.
        HomeListActivity.startWithExtra(this, "INTENT_RELOAD_GUIDE");
        finish();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, CardAddGuideActivity.class);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not an Activity, such as an application context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the page opened in onResume under the same page id, so each pause ends one visit.
        EventTracking.endPage(this, "a1025.b9049", "pageEnd", null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to this screen from another one records a new page
        // start and exposure.
        EventTracking.startPage(this, "a1025.b9049");
        EventTracking.trackExposure(this, "a1025.b9049.c21666", "exposure", null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventTracking.destroyPage(this);
    }
}

/*
 * Runs the linked-cards screen. It shows the cards in a horizontally swiping list with dot
 * indicators, or a first-card or grayscale empty state, and lets the user add a card, accept the
 * auto-deduct protocol and answer a data-sharing consent dialog. initViews runs a fixed order:
 * initView binds views, initCardAdapter needs cardRecyclerView, and initPresenter must precede
 * initData because initData sends the quantity and list requests. The replies are handled by the
 * CardListMvp, CardCheckMvp and CardBalanceMvp methods here, which switch view visibility and
 * request one balance per card, written back into cardList by position. cardList, firstClickOnCard
 * and a static grayscale check are shared by most of these paths and by the lifecycle methods.
 */
package my.com.dorrevia.ewallet.ui.card;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.plus.android.cdp.ui.CdpLayout;
import com.alipay.plus.android.cdp.ui.ICdpView;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.iap.ac.android.gradient.c1.e;
import com.iap.ac.android.gradient.g1.b;
import com.iap.ac.android.gradient.m1.d;
import com.iap.ac.android.gradient.n2.a0;
import com.iap.ac.android.gradient.n2.e0;
import com.iap.ac.android.gradient.n2.z;
import com.iap.ac.android.gradient.s2.c;
import com.torlador.uikitsdk.view.Check;
import com.torlador.uikitsdk.view.FontTextView;
import com.torlador.uikitsdk.view.TButton;
import com.torlador.uikitsdk.view.TNGDTextLinks;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import my.com.dorrevia.common.aliservice.cdp.CdpWrapView;
import my.com.dorrevia.common.aliservice.storage.StorageHelper;
import my.com.dorrevia.common.multilingual.TNGLanguageEnumType;
import my.com.dorrevia.common.multilingual.MultilingualHelper;
import my.com.dorrevia.common.router.WebViewMicroApp;
import my.com.dorrevia.common.util.ClickGuard;
import my.com.dorrevia.common.util.LogUtil;
import my.com.dorrevia.common.util.SpanStringUtils;
import my.com.dorrevia.common.util.TngCardTextUtils;
import my.com.dorrevia.ewallet.App;
import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.adapter.CardAdapter;
import my.com.dorrevia.ewallet.api.ApiJsonBuilder;
import my.com.dorrevia.ewallet.api.ApiUrls;
import my.com.dorrevia.ewallet.biz.cdp.CdpModule;
import my.com.dorrevia.ewallet.commonui.button.CommentBottomButton;
import my.com.dorrevia.ewallet.commonui.dialog.DialogHelper;
import my.com.dorrevia.ewallet.commonui.dialog.TNGDialog;
import my.com.dorrevia.ewallet.constant.AppConfig;
import my.com.dorrevia.ewallet.inface.OnItemClickListener;
import my.com.dorrevia.ewallet.lib.commonbiz.BaseActivity;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.presenter.IPresenter;
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil;
import my.com.dorrevia.ewallet.model.CardBalance;
import my.com.dorrevia.ewallet.model.CardListBean;
import my.com.dorrevia.ewallet.mvp.CardBalanceMvp;
import my.com.dorrevia.ewallet.mvp.CardCheckMvp;
import my.com.dorrevia.ewallet.mvp.CardListMvp;
import my.com.dorrevia.ewallet.router.TngCardMicroApp;
import my.com.dorrevia.ewallet.ui.home.HomeListActivity;
import my.com.dorrevia.ewallet.view.BannerLayoutManager;
import my.com.dorrevia.ewallet.view.CardLayoutManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen controller that implements three view contracts at once, so the same instance is handed
 * to all three presenters and receives list, card-check and balance replies through the overridden
 * methods below.
 */
public class CardListActivity extends BaseActivity implements CardListMvp, CardCheckMvp, CardBalanceMvp {

    /**
     * Sends the linked-quantity, card-list, protocol-update and consent-update requests; every
     * call passes this activity as the first argument.
     */
    private e0<CardListMvp> cardListPresenter;
    /**
     * Sends the add-card eligibility check started from addCard.
     */
    private a0<CardCheckMvp> cardCheckPresenter;
    /***
     * 是否首次进入(尚未点击过卡片)
     */
    private boolean  firstClickOnCard;
    /**
     * Created once in initCardAdapter and given to CardAdapter; afterwards the code here only
     * clears and refills this same instance, then calls notifyDataSetChanged, so the adapter and
     * balance callbacks always index the list the user sees.
     */
    private  List<CardListBean.CardList> cardList;
    private CardLayoutManager cardLayoutManager;
    private CardAdapter cardAdapter;
    /**
     * Requests each card's balance; the request carries the card's list position so
     * onCardBalanceSuccess can write the result to the right entry.
     */
    private z cardBalancePresenter;
    private View protocolLayout, protocolPromotionLayout , grayscaleProtocolPromotionLayout;
    private FontTextView faqText, cannotReloadText,  touchTitleText, balanceIntroductionText, ewalletBalanceText, balanceText;
    private ImageView learnMoreImage, learnMoreIcon;
    private CommentBottomButton protocolButton;
    private  CdpWrapView noCardsCdpView;
    private  CdpWrapView addedCardsCdpView;
    private TextView noPromotionText,contactText;
    private VideoView  protocolVideoView, cardVideoView;
    private LinearLayout touchBottomLayout;
    private TButton addCardButton;
    private View cardListBackground, balanceLayout, balanceIntroView, existenceCardGroup,grayscaleGuideView,cashBackView,cashBackLineView;
    private TNGDialog limitDialog;
    /**
     * Starts from the "card_link_size" intent extra and is overwritten by the server's
     * linkedCardQty in cardLinkedQuantity; zero makes updateProtocolView return without touching
     * the protocol layouts.
     */
    private int linkedCardQty;
    /**
     * Read from the "home_to_card_link" extra; when it is 0 and the pay-direct flag is off,
     * exitPage opens the home screen before finishing.
     */
    private int homeToCardLink;
    private RecyclerView cardRecyclerView;
    private LinearLayout indicatorLayout;
    /**
     * Index of the dot currently drawn as selected, plus pixel sizes filled in initData from 8dp,
     * 4dp and 6dp; initIndicators and selectIndicator use them for dot widths, heights and
     * margins.
     */
    private int currentIndicatorIndex = 0, indicatorSpacing, indicatorSelectedWidth, indicatorMargin;
    private Drawable indicatorSelected, indicatorNotSelected;
    private View.OnClickListener consentClickListener;
    private Check consentCheckbox;
    /**
     * Session values read from StorageHelper in initData and sent with every request; an empty
     * tngPlusConsent means the user has not yet answered the consent dialog.
     */
    private String tngPlusConsent, sessionId, loginId, programCode;
    private TNGDialog consentDialog;
    /**
     * One-shot request from the launching intent to show the consent dialog; showConsentDialog
     * clears it after showing so later list refreshes do not open it again.
     */
    private boolean showConsent;
    private TNGDialog learnMoreDialog;
    private LinearLayout reminderHintLayout;

    @Override
    protected void initStatusBar() {
        // The base setup runs first, then on API 23 and later the layout extends under the status
        // bar with dark status icons, which is why the header gets a cutout margin in initView.
        super.initStatusBar();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * 显示同意声明对话框
     */
    private void showConsentDialog() {
        // One listener is created lazily and shared by the close icon, the checkbox and the
        // positive button; checkbox clicks fall to the default branch and only let the checkbox
        // toggle itself.
        if (consentClickListener == null) {
            consentClickListener = view -> {
                switch (view.getId()) {
                    case R.id.dialog_common_btn_positive:
                        // The checkbox state at the moment of pressing the button decides the
                        // value sent; the dialog stays open until
                        // onCardUpdateTngPlusConsentSuccess dismisses it, so a failed update
                        // leaves it on screen.
                        if (consentCheckbox.isChecked()) {
                            updateTngPlusConsent("1");
                        } else {
                            updateTngPlusConsent("0");
                        }
                        break;
                    case R.id.dialog_common_btn_close:
                        dismissConsentDialog();
                        break;
                    default:
                        break;
                }
            };
        }

        // The dialog and its views are built only on the first call and reused later;
        // consentCheckbox is bound here, so the listener above must not fire before this block has
        // run.
        if (consentDialog == null) {
            // Both texts come from remote copywriting keys with local string resources as
            // fallback; terms must appear inside content for the clickable span to land on it.
            String content = MultilingualHelper.INSTANCE.getCopyWritingString("tngcard.dialog.checkbox.data_with_plus", getString(R.string.transportation_tng_plus_consent_content)),
                    terms = MultilingualHelper.INSTANCE.getCopyWritingString("tngcard.dialog.checkbox.data_with_plus-tnc", getString(R.string.transportation_tng_plus_consent_content_tnc));
            consentDialog = new TNGDialog.Builder(CardListActivity.this)
                    .customView(R.layout.dialog_common_btn_vertical, false)
                    .backgroundDrawable(android.R.color.transparent)
                    .build();
            ImageView iconImage = consentDialog.findViewById(R.id.dialog_common_icon);
            iconImage.setImageResource(R.drawable.transportation_icon_consent);
            TextView title = consentDialog.findViewById(R.id.dialog_common_title);
            title.setText(MultilingualHelper.INSTANCE.getCopyWritingString("tngcard.dialog.text.presonal_data_consent", getString(R.string.transportation_tng_plus_consent_title)));
            TextView contnet = consentDialog.findViewById(R.id.dialog_common_content);
            // The terms part of the content becomes a tappable span that opens a web page in the
            // web container.
            contnet.setText(SpanStringUtils.INSTANCE.setClickable(CardListActivity.this, content,
                    terms, view -> WebViewMicroApp.Companion.splicingContainerParameters(CardListActivity.this, b.H)));
            // Without LinkMovementMethod the TextView would not pass taps to the clickable span.
            contnet.setMovementMethod(LinkMovementMethod.getInstance());
            ImageView close = consentDialog.findViewById(R.id.dialog_common_btn_close);
            close.setOnClickListener(consentClickListener);
            consentCheckbox = consentDialog.findViewById(R.id.dialog_common_checkbox);
            consentCheckbox.setOnClickListener(consentClickListener);
            CommentBottomButton positiveBtn = consentDialog.findViewById(R.id.dialog_common_btn_positive);
            positiveBtn.setText(MultilingualHelper.INSTANCE.getCopyWritingString("tngcard.dialog.button.procced", getString(R.string.paymentorder_removeandadd)));
            positiveBtn.setOnClickListener(consentClickListener);
        }
        // Shown only when the launching intent asked for it and no answer is stored yet; clearing
        // showConsent makes this a single showing per launch.
        if (showConsent && TextUtils.isEmpty(tngPlusConsent)) {
            consentDialog.show();
            showConsent = false;
        }

    }
    /**
     * 灰度无卡状态,隐藏卡片相关视图
     */
    private void showGrayscaleEmptyState(){
        // Hides every view of the linked-card layout so only the grayscale guide shown by
        // onCardFirst remains, then records the page start and exposure and shows the no-card CDP
        // popup.
        faqText.setVisibility(View.GONE);
        touchBottomLayout.setVisibility(View.GONE);
        addedCardsCdpView.setVisibility(View.GONE);
        touchTitleText.setVisibility(View.GONE);
        learnMoreImage.setVisibility(View.GONE);
        balanceLayout.setVisibility(View.GONE);
        addCardButton.setVisibility(View.GONE);
        e.spmMonitorOnStart(this, "a1025.b9041");
        e.spmMonitorExpose(this, "a1025.b9041.c21652", "exposure", null);
        existenceCardGroup.setVisibility(View.GONE);
        CdpModule.setCdpPopupView(this, "TNG_CARD_NO_CARD_POPUP");
    }
    /**
     * 跳转到CardList页面
     */
    private void goToCardList() {
        // Relaunches this screen with the same homeToCardLink, a card count of 0 and no consent
        // request, and finishes this instance so the fresh one reloads everything from initViews.
        startCardListActivity(this, homeToCardLink, 0);
        finish();
    }

    /**
     * 查看高速公路覆盖要
     */
    private void openHighwayCoverage() {
        // Sends the click event, then opens the supported highways page in the web container.
        c.a_2.onHighWayCoverageTextLinkClick(this);
        WebViewMicroApp.Companion.splicingContainerParameters(this, ApiUrls.HIGHWAY_COVERAGE_URL);
    }

    /**
     * 停止在播放视频
     */
    private void stopVideos() {
        // Both videos are stopped together; any exception is logged so onDestroy can continue with
        // its remaining cleanup.
        try {
            protocolVideoView.stopPlayback();
            cardVideoView.stopPlayback();
        } catch (Exception e) {
            LogUtil.INSTANCE.e(e);
        }
    }

    private void exitPage() {
        // The home screen is opened only outside the pay-direct flow and when this screen was not
        // opened with a non-zero homeToCardLink.
        if (!TngCardMicroApp.isPayDirect && homeToCardLink == 0) {
            HomeListActivity.startHomeActivity(this,  "INTENT_CRADLINK_CARDLIST");
        }
        // The pay-direct flag is reset on every exit so the next entry does not inherit it.
        TngCardMicroApp.isPayDirect = false;
        finish();
    }

    /**
     * 更新TNG+ consent状态
     *
     * @param value "0"不允许,"1"允许
     */
    private void updateTngPlusConsent(String value) {
        // Builds the request body from the session values plus the chosen value, "0" or "1".
        String consentJson = ApiJsonBuilder.toTngPlusConsentJson(sessionId, loginId, programCode, value);
        // The value is passed again next to the JSON; on success onCardUpdateTngPlusConsentSuccess
        // stores the answer and closes the dialog.
        cardListPresenter.updateTngPlusConsent(this, "com.torlador.wallet.customer.consent.tngplus", consentJson, value);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // The dot sizes are converted to pixels once here and reused whenever initIndicators
        // rebuilds the dots.
        indicatorMargin = TngDensityUtil.dp2px(8);
        indicatorSpacing = TngDensityUtil.dp2px(4);
        indicatorSelectedWidth = TngDensityUtil.dp2px(6);
        indicatorSelected = ContextCompat.getDrawable(this, R.drawable.indicator_selected);
        indicatorNotSelected = ContextCompat.getDrawable(this, R.drawable.indicator_not_selected);
        sessionId = StorageHelper.getString(this, "sessionId");
        loginId = StorageHelper.getString(this, "loginId");
        programCode = StorageHelper.getString(this, "programCode");
        tngPlusConsent = StorageHelper.getString(this, "tngPlusConsent");
        // Defaults to true when nothing is stored, so a first visit with cards shows the tap guide
        // overlay and locks scrolling until onGuideDismissed stores false.
        firstClickOnCard = StorageHelper.getBoolean(this,"firstclickonthe_card",true);
        String  balance = StorageHelper.getString(this, "balance");
        String str = getString(R.string.rm);
        // Shows the stored wallet balance after the currency label with one space between, so a
        // stored "12.50" is shown as that label, a space, and "12.50".
        balanceText.setText(str + " " +balance);

        // Promotion copy comes from a remote key with a local fallback; the cashback phrase is
        // looked up inside it.
        String tollStr20Rebate = MultilingualHelper.INSTANCE.getCopyWritingString("tngcard.promot.label.acknowledge",getString(R.string.add_a_tng_card_into_your_tng_ewallet)),
                str20CashBack = getString(R.string._20cashback);
        try {
            // The cashback phrase is styled only if found in the copy: for a phrase at index 4
            // with length 5, both spans cover characters 4 to 9 (end exclusive); with no match
            // noPromotionText keeps its layout text.
            int str20CashBackIndex = tollStr20Rebate.indexOf(str20CashBack);
            if(str20CashBackIndex!=-1){
                SpannableString spannableString = new SpannableString(tollStr20Rebate);
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), str20CashBackIndex, str20CashBackIndex
                        + str20CashBack.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this,R.color
                        .color_FF000000)), str20CashBackIndex, str20CashBackIndex
                        + str20CashBack.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                noPromotionText.setText(spannableString);
            }
        } catch (Exception e) {
           LogUtil.INSTANCE.e(e);
        }

        // Extras default to the current field values (0 on first run) and showConsent to false, so
        // a plain start with no extras shows no consent dialog.
        if (getIntent() != null) {
            linkedCardQty = getIntent().getIntExtra("card_link_size", linkedCardQty);
            homeToCardLink = getIntent().getIntExtra("home_to_card_link", homeToCardLink);
            showConsent = getIntent().getBooleanExtra("show_consent", false);
        }
        // Two requests go out back to back, each calling showLoading: the card list and then the
        // linked quantity; their replies are handled separately in onCardListSuccess or
        // onCardFirst and in cardLinkedQuantity.
        loadCardListData();
        loadCardList();
        //可能俩个同时出现或者没有
        if(com.iap.ac.android.gradient.b1.c.getTollCashBackGrayScaleStatus()){
            cashBackView.setVisibility(View.VISIBLE);
        }else{
            cashBackView.setVisibility(View.GONE);
            cashBackLineView.setVisibility(View.GONE);
        }
        // Contact text from remote config wins whenever it is non-empty; otherwise the copywriting
        // key with the local pilot-testing string is used.
        String remoteContactNo = TngCardTextUtils.getTngcardContactText();
        if(!TextUtils.isEmpty(remoteContactNo)){
            contactText.setText(remoteContactNo);
        }else{
            String str1 = getString(R.string.during_the_duke_highway_pilot_testing);
            contactText.setText(MultilingualHelper.INSTANCE.getCopyWritingString("tngcard.promot.label.use_tngcard_pay_toll", str1));
        }

    }
    /**
     * 设置card header等多语言文案
     */
    private void initLanguage() {
        // Each header text uses a remote copywriting key first and the local string resource as
        // fallback.
        touchTitleText.setText(MultilingualHelper.INSTANCE.getCopyWritingString("tngcard.header.txt", getString(R.string.touch_n_go_cards)));
        ewalletBalanceText.setText(MultilingualHelper.INSTANCE.getCopyWritingString("tngcard.ewallet.balance.txt", getString(R.string.ewallet_balance)));
        balanceIntroductionText.setText(MultilingualHelper.INSTANCE.getCopyWritingString("tngcard.text.insuffient_your_toll_fares", getString(R.string.if_your_ewallet)));
        cannotReloadText.setText(MultilingualHelper.INSTANCE.getCopyWritingString("tngcard.text.from_your_ewallet_app", getString(R.string.tngcard_reminder_hit)));
        faqText.setText(MultilingualHelper.INSTANCE.getCopyWritingString("tngcard.text.faq", getString(R.string.faq)));
    }
    /**
     * 初始化Presenter
     */
    private void initPresenter() {
        // Each presenter receives this activity; the activity answers all three presenters'
        // replies through its own interface methods.
        cardListPresenter = new e0<>(this);
        cardCheckPresenter = new a0<>(this);
        cardBalancePresenter = new z<>(this);
    }

    private void initView() {
        // The header view is kept only for updateTopMarginDisplayCutout at the end of this method.
        View headerView = findViewById(R.id.title_menu_view);
        faqText = findViewById(R.id.tv_title_faq);
        // The activity itself is the click listener for most views registered here; onClick
        // switches on the view id.
        faqText.setOnClickListener(this);
        findViewById(R.id.ll_title_back).setOnClickListener(this);
        cardRecyclerView = findViewById(R.id.rv_card_list);
        indicatorLayout = findViewById(R.id.ll_card_list_indicator);
        addCardButton = findViewById(R.id.tv_card_list_add);
        balanceText = findViewById(R.id.tv_first_balance);
        ewalletBalanceText = findViewById(R.id.tv_card_list_ewallet);
        cardListBackground = findViewById(R.id.group_card_list_background);
        cashBackView = findViewById(R.id.tv_card_list_cash_back);
        touchTitleText = findViewById(R.id.tv_card_list_touch);
        balanceIntroductionText = findViewById(R.id.tv_card_list_balance_introduction);
        cannotReloadText = findViewById(R.id.tng_card_cannot_reload);
        learnMoreImage = findViewById(R.id.iv_learn_more);
        //add multilingual
        MultilingualHelper.INSTANCE.setStrInMultilingual("promotion.button.add_tngcard", getString(R.string.add_a_tng_card), addCardButton);
        // Only the MY, EN and CN languages choose a learn-more image; any other language keeps the
        // background from the layout.
        if (MultilingualHelper.INSTANCE.getCurrentLanguage().equals(TNGLanguageEnumType.MY.getLanguage())) {
            learnMoreImage.setBackgroundResource(R.drawable.learnmore_bm);

        }
        if (MultilingualHelper.INSTANCE.getCurrentLanguage().equals(TNGLanguageEnumType.EN.getLanguage())) {
            learnMoreImage.setBackgroundResource(R.drawable.learnmore_en);

        }
        if (MultilingualHelper.INSTANCE.getCurrentLanguage().equals(TNGLanguageEnumType.CN.getLanguage())) {
            learnMoreImage.setBackgroundResource(R.drawable.learnmore_cn);

        }
        // The same title and step texts exist in two layouts, the grayscale guide and the normal
        // one, so each key is applied to both copies.
        FontTextView tvTitle_disturb = (FontTextView)findViewById(R.id.guide_title_tv);
        MultilingualHelper.INSTANCE.setStrInMultilingual("promotion.label.toll_payment", getString(R.string.guide_tollrebates_title), tvTitle_disturb);
        TextView tvTitle = (FontTextView) findViewById(R.id.tngcard_guide_tollrebates_title);
        MultilingualHelper.INSTANCE.setStrInMultilingual("promotion.label.toll_payment", getString(R.string.guide_tollrebates_title), tvTitle);
        TextView guide_label_steps_1 = (FontTextView) findViewById(R.id.promotion_label_steps_1);
        MultilingualHelper.INSTANCE.setStrInMultilingual("promotion.label.steps_1", getString(R.string.tngcard_tollrebates_content_one), guide_label_steps_1);
        TextView guide_label_steps_2 = (FontTextView) findViewById(R.id.promotion_label_steps_2);
        MultilingualHelper.INSTANCE.setStrInMultilingual("promotion.label.steps_2", getString(R.string.tngcard_tollrebates_content_two), guide_label_steps_2);
        TextView guide_label_steps_3 = (FontTextView) findViewById(R.id.promotion_label_steps_3);
        MultilingualHelper.INSTANCE.setStrInMultilingual("promotion.label.steps_3", getString(R.string.tngcard_tollrebates_content_tree), guide_label_steps_3);
        TextView label_steps_1 = (FontTextView) findViewById(R.id.label_steps_1);
        MultilingualHelper.INSTANCE.setStrInMultilingual("promotion.label.steps_1", getString(R.string.tngcard_tollrebates_content_one), label_steps_1);
        TextView label_steps_2 = (FontTextView) findViewById(R.id.label_steps_2);
        MultilingualHelper.INSTANCE.setStrInMultilingual("promotion.label.steps_2", getString(R.string.tngcard_tollrebates_content_two), label_steps_2);
        TextView label_steps_3 = (FontTextView) findViewById(R.id.label_steps_3);
        MultilingualHelper.INSTANCE.setStrInMultilingual("promotion.label.steps_3", getString(R.string.tngcard_tollrebates_content_tree), label_steps_3);
        TextView tvDisturb = (FontTextView) findViewById(R.id.tv_card_list_background);
        MultilingualHelper.INSTANCE.setStrInMultilingual("tngcard.hud.title.check_detail", getString(R.string.tap_your_tng_card_to_check_the_last_5_transactions), tvDisturb);
        //cash
        cashBackView.setOnClickListener(this);
        TNGDTextLinks coverage = findViewById(R.id.tl_coverage);
        // Icon 0 is passed to the link view before its text and click handler are set; a tap opens
        // the highway coverage page.
        coverage.setIcon(0);
        coverage.setContentText(MultilingualHelper.INSTANCE.getCopyWritingString("tngcard.highway.txt", getString(R.string.supported_highways)));
        coverage.setOnClickListener(v -> openHighwayCoverage());
        protocolLayout = findViewById(R.id.cl_card_list_protocol);
        protocolPromotionLayout = findViewById(R.id.cl_card_list_protocol_promotion);
        grayscaleProtocolPromotionLayout = findViewById(R.id.grayscale_cl_card_list_protocol_promotion);
        protocolButton = findViewById(R.id.btn_card_list_protocol);
        findViewById(R.id.btn_card_list_protocol_promotion).setOnClickListener(this);
        existenceCardGroup = findViewById(R.id.group_card_list_existence_card);
        grayscaleGuideView = findViewById(R.id.include_card_list_guide_grayscale);
        cashBackLineView = findViewById(R.id.view_ard_list_cash_back_line);
        protocolButton.setOnClickListener(this);
        contactText = findViewById(R.id.tv_card_card_tap);
        protocolVideoView = findViewById(R.id.video_card_list_protocol);
        cardVideoView = findViewById(R.id.video_card_list);
        balanceLayout = findViewById(R.id.cl_card_list_balance);
        balanceIntroView = findViewById(R.id.tv_card_list_balance_introduction);
        noPromotionText = findViewById(R.id.tv_card_card_no_promotion);
        findViewById(R.id.tv_card_card_tap_promotion).setOnClickListener(this);
        touchBottomLayout = findViewById(R.id.ll_tng_card_touch_bottom);
        // learnMoreIcon and learnMoreImage are bound to the same view id, so visibility changes on
        // one and the click handler on the other affect the same view.
        learnMoreIcon = findViewById(R.id.iv_learn_more);
        learnMoreIcon.setOnClickListener(this);
        addCardButton.setOnClickListener(this);
        TextView gryScalrViewAllHigh = (FontTextView)findViewById(R.id.tv_grayscale_participating_highways);
        MultilingualHelper.INSTANCE.setStrInMultilingual("promotion.button.view_all_highways", getString(R.string.view_participating_highways), gryScalrViewAllHigh);
        //灰度添加
        TextView cashBackAddCard = findViewById(R.id.btn_cashback_grayscale_addcard);
        MultilingualHelper.INSTANCE.setStrInMultilingual("promotion.button.add_tngcard", getString(R.string.add_a_tng_card), cashBackAddCard);
        cashBackAddCard.setOnClickListener(this);
        gryScalrViewAllHigh.setOnClickListener(this);
        findViewById(R.id.btn_cardlist_protocol_grayscale).setOnClickListener(this);

        // initLanguage needs the text fields bound above, so it must stay after them.
        initLanguage();
        noCardsCdpView = findViewById(R.id.cdpwrap_tng_nocards);
        // Each CDP wrapper gets its own announcement and banner keys: one set for the no-card
        // page, one for the page with cards.
        noCardsCdpView.initWithAnnouncementAndBannerView("TNGCARD_PAGE_NOCARD_STRIPE_ANNOUNCEMENT","TNGCARD_PAGE_NOCARD_BANNER_VIEW");
        addedCardsCdpView = findViewById(R.id.cdpwrap_tng_added_cards);
        reminderHintLayout = findViewById(R.id.ll_tngcard_reminder_hint);
        addedCardsCdpView.initWithAnnouncementAndBannerView("TNGCARD_PAGE_ADDEDCARD_STRIPE_ANNOUNCEMENT","TNGCARD_PAGE_ADDEDCARD_BANNER_VIEW");
        // The header is pushed below the display cutout because initStatusBar lets content draw
        // under the status bar.
        updateTopMarginDisplayCutout(headerView);
    }

    /**
     * 调用接口查询已绑卡数量及协议状态
     */
    private void loadCardList() {
        // The loading state is raised here; cardLinkedQuantity handles the reply and may show the
        // protocol layouts.
        showLoading();
        String loadListJson = ApiJsonBuilder.cardLinkQueryJson(sessionId, loginId);
        cardListPresenter.cardLinkedQuantity(this, loadListJson);
    }

    /**
     * 切换点
     * @param i 选中的位置
     */
    private void selectIndicator(int i) {
        // Selecting the current dot does nothing; a position with no matching dot child also
        // returns, leaving currentIndicatorIndex unchanged.
        if (i == currentIndicatorIndex) {
            return;
        }
        View currentIndicator = indicatorLayout.getChildAt(i);
        View lastIndicator = indicatorLayout.getChildAt(currentIndicatorIndex);
        if (currentIndicator == null || lastIndicator == null) {
            return;
        }
        // The new dot gets the selected drawable and the wider width (8dp); the previous dot gets
        // the unselected drawable and the 4dp width.
        currentIndicator.setBackground(indicatorSelected);
        ViewGroup.LayoutParams currentLayoutParams = currentIndicator.getLayoutParams();
        currentLayoutParams.width = indicatorMargin;
        currentIndicator.setLayoutParams(currentLayoutParams);
        lastIndicator.setBackground(indicatorNotSelected);
        ViewGroup.LayoutParams layoutParams = lastIndicator.getLayoutParams();
        layoutParams.width = indicatorSpacing;
        // Updated last, so the early returns above leave the previous selection in place.
        currentIndicatorIndex = i;
    }

    /**
     * 隐藏同意栏对话框
     */
    private void dismissConsentDialog() {
        // Safe to call before the dialog was ever built.
        if (consentDialog != null) {
            consentDialog.dismiss();
        }
    }

    private boolean isViewVisible(View view) {
        // Null-safe visibility check; the lifecycle methods use it on grayscaleGuideView to decide
        // which tracking object to call.
        return (view != null && view.getVisibility() == View.VISIBLE);
    }

    /**
     * 添加卡check
     */
    private void addCard() {
        // Logs the add-card event first, then disables the button so repeated taps cannot send a
        // second check; onCardCheckSuccess, onCardCheckError and onCardCheckToastError all
        // re-enable it.
        logAddCardEvent();

        showLoading();
        addCardButton.setEnabled(false);
        // The card number argument is an empty string for this eligibility check.
        String checkJson = ApiJsonBuilder.toCheckLinkCardJson(sessionId, loginId, programCode, "");
        cardCheckPresenter.cardCheck(this, ApiUrls.CARD_CHECK_URL, checkJson);
        // Records the add-card view against the application context.
        com.iap.ac.android.gradient.c1.b.a.addTngCardView(getApplicationContext());
    }

    /**
     * 隐藏导航页
     */
    private void onGuideDismissed() {

        // Storing false means later list loads skip the overlay, allow scrolling and show the
        // added-card CDP popup and consent dialog.
        StorageHelper.putBoolean(this,"firstclickonthe_card",false);
        cardListBackground.setVisibility(View.GONE);
        cardLayoutManager.setScrollEnabled(true);
    }

    /**
     * 初始化卡片列表适配器
     */
    private void initCardAdapter() {
        // The list instance created here is the one the adapter uses for the life of the activity.
        cardList = new ArrayList<>();
        cardAdapter = new CardAdapter(this, cardList);
        cardRecyclerView.setAdapter(cardAdapter);
        // 0: 横向
        cardLayoutManager = new CardLayoutManager(this, 0);
        cardRecyclerView.setLayoutManager(cardLayoutManager);
        cardAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position is checked against the list size, so a click that arrives after the
                // list has been cleared does nothing.
                if (cardList != null && cardList.size() > position) {
                    c.a_2.onTngCardSwipe(position);
                    Intent intent = new Intent(CardListActivity.this, CardDetailActivity.class);
                    // The card entry is cast to Serializable to pass it as the "CARDLINKDETAIL"
                    // extra; the entry type must stay serializable.
                    Serializable data = (Serializable) cardList.get(position);
                    intent.putExtra("CARDLINKDETAIL", data);
                    // Request code 10000 is matched in onActivityResult, where result 10001
                    // reloads the screen.
                    startActivityForResult(intent, 10000);

                    // Opening any card also dismisses the first-visit guide and unlocks scrolling.
                    onGuideDismissed();
                }
            }
        });
    }

    /**
     * 点初始化
     */
    private void initIndicators() {
        // Old dots are removed first so a reload never duplicates them; dots are shown only when
        // there are two or more cards.
        indicatorLayout.removeAllViews();
        if (cardList.size() > 1) {
            indicatorLayout.setVisibility(View.VISIBLE);
            // With three cards, three dots are added: the first is 8dp wide and 4dp tall with the
            // selected drawable, the others 4dp square; every dot gets 4dp left and right and 6dp
            // top and bottom margins.
            for (int i = 0; i < cardList.size(); i++) {
                View indicator = new View(this);
                // The view is added before its layout params are read, because the params are
                // created by the LinearLayout when the child is added.
                indicatorLayout.addView(indicator);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) indicator.getLayoutParams();
                if (i == 0) {
                    indicator.setBackground(indicatorSelected);
                    layoutParams.width = indicatorMargin;
                    layoutParams.height = indicatorSpacing;
                } else {
                    indicator.setBackground(indicatorNotSelected);
                    layoutParams.width = layoutParams.height = indicatorSpacing;
                }
                layoutParams.setMargins(indicatorSpacing, indicatorSelectedWidth, indicatorSpacing, indicatorSelectedWidth);
            }
            // Scrolling to a card moves the selected dot; the size check ignores positions past
            // the end of the list.
            cardLayoutManager.setOnSelectedViewListener(new BannerLayoutManager.OnSelectedViewListener() {
                @Override
                public void onSelectedView(View view, int position) {
                    if (cardList.size() > position) {
                        selectIndicator(position);
                    }
                }
            });

        } else {
            indicatorLayout.removeAllViews();
            indicatorLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 有绑卡时显示自动扣费协议视图
     */
    private void updateProtocolView() {
        // Runs from initViews with the intent's card count and from cardLinkedQuantity with the
        // server count; zero linked cards leaves all protocol layouts as they are.
        if (linkedCardQty == 0) {
            return;
        }
        // Grayscale status picks which of the three protocol layouts is visible; only the
        // non-grayscale path starts the looping protocol video.
        if(com.iap.ac.android.gradient.b1.c.getTollCashBackGrayScaleStatus()){
            protocolLayout.setVisibility(View.GONE);
            protocolPromotionLayout.setVisibility(View.GONE);
            grayscaleProtocolPromotionLayout.setVisibility(View.VISIBLE);
        }else{
            playLoopVideo(protocolVideoView);
            protocolLayout.setVisibility(View.VISIBLE);
            protocolPromotionLayout.setVisibility(View.GONE);
            grayscaleProtocolPromotionLayout.setVisibility(View.GONE);
        }

    }

    public static void startCardListActivity(Context context) {
        Intent intent = new Intent(context, CardListActivity.class);
        // A context that is not an Activity cannot start an activity without
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // CLEAR_TOP removes activities above an existing instance of this screen in the task; this
        // overload sends no extras, so initData falls back to defaults.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    public static void startCardListActivity(Context context, int homeToCardLink, int cardLinkSize) {
        // Delegates with showConsent set to false.
        startCardListActivity(context, homeToCardLink, cardLinkSize, false);
    }

    public static void startCardListActivity(Context context, int homeToCardLink, int cardLinkSize, boolean showConsent) {
        Intent intent = new Intent(context, CardListActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // These extras are read back in initData: homeToCardLink, linkedCardQty and showConsent.
        intent.putExtra("home_to_card_link", homeToCardLink);
        intent.putExtra("card_link_size", cardLinkSize);
        intent.putExtra("show_consent", showConsent);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_card_list;
    }

    @Override
    protected void initViews() {

        // The main-view record is sent before any view is bound.
        com.iap.ac.android.gradient.c1.b.a.tngCardMainView(getApplicationContext());
        // Order matters: views first, then the adapter (needs the RecyclerView), presenters, data
        // loading (sends requests through the presenters), and the protocol view using the
        // intent's card count.
        initView();
        initCardAdapter();
        initPresenter();
        initData();
        updateProtocolView();
        // Marks the screen as open; onDestroy clears it and onNewIntent sets it again.
        AppConfig.isCardListOpen = true;
    }

    @Override
    @NonNull
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //卡详情页返回刷新结果时,重新加载卡列表
        if (requestCode == 10000 && resultCode == 10001) {
            goToCardList();
        }
    }

    /**
     * 更新自动扣费协议成功
     */
    @Override
    public void onCardUpdateProtocolSuccess() {
        // After the protocol is accepted, the tap guide overlay is shown and scrolling locked, and
        // all three protocol layouts are hidden.
        cardListBackground.setVisibility(View.VISIBLE);
        cardLayoutManager.setScrollEnabled(false);
        protocolLayout.setVisibility(View.GONE);
        protocolPromotionLayout.setVisibility(View.GONE);
        grayscaleProtocolPromotionLayout.setVisibility(View.GONE);
    }

    /**
     * 已绑卡数量查询结果,未同意协议时显示协议视图
     *
     * @param response 响应数据
     */
    @Override
    public void cardLinkedQuantity(String response) {
        // An empty response is ignored; linkedCardQty defaults to 0 and both consent flags to
        // false when their keys are missing.
        if (!TextUtils.isEmpty(response)) {
            try {
                JSONObject responseJson = new JSONObject(response);
                linkedCardQty = responseJson.optInt("linkedCardQty");
                boolean tollAutoDeductConsent = responseJson.optBoolean("tollAutoDeductConsent", false),
                        tngCardDataSharingConsent = responseJson.optBoolean("tngCardDataSharingConsent", false);
                // The protocol layouts are shown only when neither consent has been given; if
                // either is true, their visibility is left unchanged.
                if (!tollAutoDeductConsent && !tngCardDataSharingConsent) {
                    updateProtocolView();
                }
            } catch (Exception e) {
                // A malformed JSON reply is only logged; the fields keep their earlier values.
                LogUtil.INSTANCE.e("cardLinkedQuantity " + e.getCause() + " " + e.getMessage());
            }
        }
    }

    @Override
    public void onLimit() {
        // Delegates to showLimit, which also clears the loading state.
        showLimit();
    }

    /**
     * 更新TNG+ consent成功后,关闭对话框
     *
     * @param tngPlusConsent "0"/"1"
     */
    @Override
    public void onCardUpdateTngPlusConsentSuccess(String tngPlusConsent) {
        // The answer is kept in memory and in storage, so a later launch with show_consent set
        // finds it non-empty and does not show the dialog.
        this.tngPlusConsent = tngPlusConsent;
        StorageHelper.putString(this, "tngPlusConsent", tngPlusConsent);
        dismissConsentDialog();
    }

    /**
     * 获取绑定卡的列表失败
     *
     * @param message message
     */
    @Override
    public void onCardListError(String message) throws JSONException {

        // A message with a period is split into title and body: "Title.Body" gives the title
        // "Title" and the body "Body"; "Title." gives an empty body. A message without a period is
        // shown as a plain toast.
        if (!TextUtils.isEmpty(message)) {
            int periodIndex = message.indexOf(".");
            if (periodIndex != -1 && periodIndex < message.length()) {
                showToastWithTitleCard(message.substring(0, periodIndex), message.substring(periodIndex + 1));
            } else {
                showToast(message);
            }
        }
    }

    /**
     * 获取绑定卡的列表结果
     *
     * @param cardListBean 绑定的卡列表
     */
    @Override
    public void onCardListSuccess(CardListBean cardListBean) throws JSONException {
        // The list is cleared and the reminder hint hidden before the result is checked, so a null
        // or empty result leaves an empty list and the hint hidden.
        cardList.clear();
        //刷新数据隐藏
        reminderHintLayout.setVisibility(View.GONE);
        if(cardListBean!=null&&cardListBean.getCardList()!=null&&cardListBean.getCardList().size()!=0){
            // Switches from the guide and empty views to the linked-card layout and resets the add
            // button's copy and enabled state, which onCardOnly3 may have changed.
            e.spmMonitorOnStart(this, "a1025.b9042");

            grayscaleGuideView.setVisibility(View.GONE);
            existenceCardGroup.setVisibility(View.VISIBLE);
            addCardButton.setVisibility(View.VISIBLE);
            touchBottomLayout.setVisibility(View.VISIBLE);
            addedCardsCdpView.setVisibility(View.VISIBLE);
            touchTitleText.setVisibility(View.VISIBLE);
            learnMoreImage.setVisibility(View.VISIBLE);
            balanceLayout.setVisibility(View.VISIBLE);
            faqText.setVisibility(View.VISIBLE);
            addCardButton.setText(MultilingualHelper.INSTANCE.getCopyWritingString("tngcard.button.add_new_card", getString(R.string.add_a_new_card)));
            addCardButton.setEnabled(true);
            cardList.addAll(cardListBean.getCardList());
            // On a first visit the guide overlay covers the list and scrolling stays locked until
            // a card is opened, which calls onGuideDismissed.
            if(firstClickOnCard){
                cardLayoutManager.setScrollEnabled(false);
                cardListBackground.setVisibility(View.VISIBLE);
            }else{
                cardLayoutManager.setScrollEnabled(true);
                cardListBackground.setVisibility(View.GONE);
            }
            //加载list余额
            for(int i =0;i<cardList.size();i++){
                CardListBean.CardList carItemBean = cardList.get(i);
                if(carItemBean!=null){
                    String balanceJson =ApiJsonBuilder.toBalanceLinkCardJson(sessionId, loginId, programCode, carItemBean.getMfgNo());
                    cardBalancePresenter.cardBalanceData(this, ApiUrls.CARD_BALANCE_URL, balanceJson,i);
                }
            }
            // The adapter is refreshed, the list scrolls back to the start and the dot index is
            // reset to 0 before the dots are rebuilt, so the first dot and the first card match.
            cardAdapter.notifyDataSetChanged();
            //滚动到第一个位置
            cardRecyclerView.scrollToPosition(0);
            currentIndicatorIndex = 0;
            initIndicators();
            reminderHintLayout.setVisibility(View.VISIBLE);
            // The added-card popup and the consent dialog appear only once the first-visit guide
            // has been dismissed in an earlier session; the listener only logs show and close.
            if(!firstClickOnCard){
                CdpModule.setCdpPopupView(this, "TNG_CARD_ALREADY_ADDED_CARD_POPUP", new CdpLayout.CdpViewListener() {
                    @Override
                    public void onClose(@NonNull ICdpView iCdpView) {
                        LogUtil.INSTANCE.d("CDP onClose()");
                    }

                    @Override
                    public void onShow(@NonNull ICdpView iCdpView) {
                        LogUtil.INSTANCE.d("CDP onShow()");
                    }
                });
                // Shows the consent dialog only if the launching intent asked for it and no answer
                // is stored.
                showConsentDialog();
            }
        }
    }

    @Override
    public void onCardFirst() {
        // Handles the no-card reply: grayscale status chooses between the grayscale guide with its
        // empty state and the first-card layout.
        if (com.iap.ac.android.gradient.b1.c.getTollCashBackGrayScaleStatus()){
            grayscaleGuideView.setVisibility(View.VISIBLE);
            showGrayscaleEmptyState();
        }else{
            showFirstCardState();
        }
    }
    /**
     * Shows the first-card layout: the add button labelled with the got-it copy, the balance
     * without its introduction, and the looping card video; the existing-card group is hidden and
     * the no-card CDP popup shown.
     */
    private void showFirstCardState(){
        faqText.setVisibility(View.VISIBLE);
        addCardButton.setVisibility(View.VISIBLE);
        addCardButton.setText(MultilingualHelper.INSTANCE.getCopyWritingString("tngcard.button.add.txt",getString(R.string.got_it)));
        grayscaleGuideView.setVisibility(View.GONE);
        touchBottomLayout.setVisibility(View.VISIBLE);
        addedCardsCdpView.setVisibility(View.VISIBLE);
        touchTitleText.setVisibility(View.VISIBLE);
        learnMoreImage.setVisibility(View.VISIBLE);
        balanceLayout.setVisibility(View.VISIBLE);
        balanceIntroView.setVisibility(View.GONE);
        cardVideoView.setVisibility(View.VISIBLE);
        playLoopVideo(cardVideoView);
        existenceCardGroup.setVisibility(View.GONE);
        CdpModule.setCdpPopupView(this, "TNG_CARD_NO_CARD_POPUP");
    }
    /**
     * 获取cardCheck错误
     *
     * @param message message
     */
    @Override
    public void onCardCheckError(String errorCode, String message) throws JSONException {
        // The button is re-enabled before the finishing check, so it is never left disabled; no
        // toast is shown once the activity is finishing.
        addCardButton.setEnabled(true);
        if (isFinishing()) {
            return;
        }
        //加错误信息
        showToastWithTitleCard(errorCode, message);
    }

    /**
     * CardCheck接口通过跳转到AddCard
     *
     * @param response 服务器响应
     */
    @Override
    public void onCardCheckSuccess(String response) throws JSONException {
        // A passed check opens the add-card screen and re-enables the button for when the user
        // comes back.
        CardAddActivity.startCardAddActivity(this);
        addCardButton.setEnabled(true);
    }

    /**
     * 获取卡余额失败
     *
     * @param message message
     */
    @Override
    public void onCardBalanceError(String message) throws JSONException {

    }

    /**
     * 获取cardlist余额
     *
     * @param balance balance
     */
    @Override
    public void onCardBalanceSuccess(CardBalance balance,int i) throws JSONException {
        //加载信息
        if(cardList.size()>i){
            // The balance is turned into a String by concatenating it with an empty string; each
            // reply refreshes the whole adapter.
            cardList.get(i).setBalance(""+balance.getBalance());
            cardList.get(i).setBalanceUpdatedDateTIme(balance.getBalanceUpdatedDateTime());
            cardList.get(i).setExpiryDate(balance.getExpiryDate());
            cardAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCardOnly3() {
        // When the card limit is reached, the add button is disabled and its text replaced with
        // the limit copy; a later onCardListSuccess sets both back.
        addCardButton.setEnabled(false);
        addCardButton.setText(MultilingualHelper.INSTANCE.getCopyWritingString("tngcard.button.support_3cards", getString(R.string.one_ewallet_can_only)));
    }


    @Override
    public void onCardListToastError(String msg) {
        showToast(msg);
    }

    @Override
    public void onCardCheckToastError(String msg) {
        showToast(msg);
        // A toast error from the card check also re-enables the button that addCard disabled.
        addCardButton.setEnabled(true);
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View view) {
        // Handling continues only when ClickGuard.isFastClick() returns true; otherwise the click
        // is dropped.
        if (!ClickGuard.INSTANCE.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_title_back:
                if(isViewVisible(grayscaleGuideView)){
                    c.b.onBackBtnClick(this);
                }else{
                    c.a_2.onBackBtnClick(this);
                }
                // Back in the title bar goes through exitPage, the same path as the hardware back
                // key.
                exitPage();
                break;
            case R.id.tv_title_faq:
                c.a_2.onFaqBtnClick(this);
                // The FAQ page is opened by appending a fixed landing path and query to b.J, with
                // an empty title.
                WebViewMicroApp.Companion.splicingContainerParameters(this,
                        b.J+ "landing?id=landingList-6&title=Toll&field=PayDirect", "");
                break;
            // All three protocol buttons send the same update request; onCardUpdateProtocolSuccess
            // handles the success.
            case R.id.btn_card_list_protocol:
            case R.id.btn_card_list_protocol_promotion:
            case R.id.btn_cardlist_protocol_grayscale:
                showLoading();
                String updateJson = ApiJsonBuilder.toProtocolLinkCardJson(sessionId, loginId, programCode);
                cardListPresenter.updateProtocol(this, ApiUrls.UPDATE_PROTOCOL_URL, updateJson);
                break;
            // This case has no break, so the grayscale add-card button also runs the regular
            // add-card steps below.
            case R.id.btn_cashback_grayscale_addcard:
                c.b.onAddTngCardBtn(this);
            case R.id.tv_card_list_add:
                c.a_2.onNextBtnClick(this);
                e.spmMonitorOnClick(this, "a1025.b9042.c21653.d39712", "clicked", null);
                // Static fields on e are set before the check starts.
                e.X0 = "PROMOTION_CARDLINK_CARDLIST";
                e.Y0 =null;
                addCard();
                break;
            case R.id.tv_card_list_cash_back:
                c.a_2.onTollRebateTextLinkClick(this);
                e.spmMonitorOnClick(this, "a1025.b9042.c21653.d39714", "clicked", null);
                // The source parameter is appended as a query parameter, so a cashback URL with no
                // query becomes that URL followed by "?source=tng_card_list".
                Uri.Builder builder = Uri.parse(ApiUrls.TOLL_CASHBACK_URL).buildUpon();
                builder.appendQueryParameter("source", "tng_card_list");
                WebViewMicroApp.Companion.splicingContainerParameters(this, builder.build().toString(),
                        getString(R.string.toll_cashback));
                break;
            case R.id.tv_grayscale_participating_highways:
                c.b.onHighwayTextLinkClick(this);
                WebViewMicroApp.Companion.splicingContainerParameters(this, ApiUrls.HIGHWAY_COVERAGE_URL);
                break;
            case R.id.tv_card_card_tap_promotion:
                // The terms title uses the same copy key as the consent dialog's terms link, with
                // a different local fallback.
                String terms = MultilingualHelper.INSTANCE.getCopyWritingString("tngcard.dialog.checkbox.data_with_plus-tnc", getString(R.string.title_terms_and_conditions));
                c.b.onTncBtnClick(this);
                WebViewMicroApp.Companion.splicingContainerParameters(this, ApiUrls.TERMS_AND_CONDITIONS_URL,
                        terms);
                break;
            case R.id.view_card_list_background:
                onGuideDismissed();
                break;
            case R.id.iv_learn_more:
                c.a_2.onLeanMoreBtnClick(this);
                c.a_2.onLearnMorePopup(this);
                // The learn-more dialog is built on the first tap only and shown again on later
                // taps; both of its buttons dismiss it.
                if (learnMoreDialog != null) {
                    learnMoreDialog.show();
                } else {
                    // The layout is inflated with a null parent, then passed to DialogHelper.show
                    // together with the background, dialog margin and other options.
                    View learnMoreView = LayoutInflater.from(this).inflate(R.layout.dialog_card_list_learn_more, null);
                    learnMoreDialog = DialogHelper.show(CardListActivity.this, learnMoreView, R.drawable.
                            bg_transparent, false, null, R.dimen.dialog_margin);
                    TextView gotItBtn = learnMoreView.findViewById(R.id.tv_get_it);
                    ImageView closeImageView = learnMoreView.findViewById(R.id.iv_close);
                    FontTextView learnMoreText = learnMoreView.findViewById(R.id.tv_learn_more_dialog_text);
                    FontTextView activateText = learnMoreView.findViewById(R.id.tv_activate);
                    FontTextView tollFaresText = learnMoreView.findViewById(R.id.tv_toll_fares_deducted);
                    FontTextView relaodText = learnMoreView.findViewById(R.id.tv_reload_easily);
                    FontTextView keepTollText = learnMoreView.findViewById(R.id.keep_track_txt);
                    //add multilingual
                    MultilingualHelper.INSTANCE.setStrInMultilingual("learn_more.dialog.title", getString(R.string.card_list_adding_tng_card), learnMoreText);
                    MultilingualHelper.INSTANCE.setStrInMultilingual("learn_more.dialog.text.activate", getString(R.string.activate_pay_direct), activateText);
                    MultilingualHelper.INSTANCE.setStrInMultilingual("learn_more.dialog.text.have_toll_fares", getString(R.string.toll_fares_deducted_directly), tollFaresText);
                    MultilingualHelper.INSTANCE.setStrInMultilingual("learn_more.dialog.text.reload_ewallet_easily", getString(R.string.reload_ewallet_and_conveniently), relaodText);
                    MultilingualHelper.INSTANCE.setStrInMultilingual("learn_more.dialog.text.keep_track_of_toll", getString(R.string.keep_expenses_and_card_balance), keepTollText);
                    MultilingualHelper.INSTANCE.setStrInMultilingual("learn_more.dialog.button.got_it", getString(R.string.got_it), gotItBtn);
                    // Got-it and close each send their own click event; both only dismiss, so the
                    // built dialog stays available for reuse.
                    gotItBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            c.a_2.onLearnMorePopupPositiveBtnClick(CardListActivity.this);
                            if (learnMoreDialog != null) {
                                learnMoreDialog.dismiss();
                            }
                        }
                    });
                    closeImageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            c.a_2.onLearnMorePopupCloseBtnClick(CardListActivity.this);
                            if (learnMoreDialog != null) {
                                learnMoreDialog.dismiss();
                            }
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the open flag, sends the page-destroy record when there were cards or grayscale
        // is on, stops both videos and cancels the limit dialog.
        super.onDestroy();
        AppConfig.isCardListOpen = false;
        if(cardList!=null&&cardList.size()!=0){
            e.spmMonitorOnDestroy(this);
        }else if(com.iap.ac.android.gradient.b1.c.getTollCashBackGrayScaleStatus()){
            e.spmMonitorOnDestroy(this);
        }
        stopVideos();
        // The grayscale guide's visibility at destroy time decides which tracking object receives
        // the page-destroy call.
        if(isViewVisible(grayscaleGuideView)){
            c.b.onPageDestroy(this);
        }else{
            c.a_2.onPageDestroy(this);
        }
        // The limit dialog is cancelled so it does not outlive the activity's window.
        if (limitDialog != null) {
            limitDialog.cancel();
        }

    }

    @Override
    protected void onDisplayCutoutChanged(int displayCutoutMarginTop) {
        super.onDisplayCutoutChanged(displayCutoutMarginTop);
        // The three top images in the protocol layouts are pushed below the display cutout by the
        // reported margin.
        updateTopMargin(findViewById(R.id.video_card_list_protocol), displayCutoutMarginTop);
        updateTopMargin(findViewById(R.id.iv_card_list_protocol_promotion), displayCutoutMarginTop);
        updateTopMargin(findViewById(R.id.iv_card_list_protocol_promotion_grayscale), displayCutoutMarginTop);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and handled by exitPage, so it may open the home screen before
        // finishing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitPage();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent marks the screen open again; in the pay-direct flow it clears the flag and
        // closes, otherwise it relaunches for a fresh load.
        AppConfig.isCardListOpen = true;
        if (TngCardMicroApp.isPayDirect) {
            TngCardMicroApp.isPayDirect = false;
            finish();
            return;
        }
        goToCardList();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Page-end events mirror onResume: the grayscale guide's visibility selects the tracking
        // object, and the card list or grayscale status selects the page code.
        if(isViewVisible(grayscaleGuideView)){
            c.b.onPageEnd(this);
        }else{
            c.a_2.onPageEnd(this);
        }
        if(cardList!=null&&cardList.size()!=0){
            e.spmMonitoronPause(this, "a1025.b9042", "pageEnd", null);
        }else if(com.iap.ac.android.gradient.b1.c.getTollCashBackGrayScaleStatus()){
            e.spmMonitoronPause(this, "a1025.b9041", "pageEnd", null);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The grayscale guide's visibility decides which page-start calls are made; the grayscale
        // path also records an exposure.
        if(isViewVisible(grayscaleGuideView)){
            c.b.onPageStart(this);
            c.b.onExposure(this);
        }else{
            c.a_2.onPageStart(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancelling here as well as in onDestroy closes the limit dialog whenever the screen
        // leaves the foreground.
        if (limitDialog != null) {
            limitDialog.cancel();
        }
    }

    /**
     * 显示限制弹窗
     */
    public void showLimit() {
        // Hides the loading state left by a pending request, and shows the dialog only while the
        // activity is alive; its callback finishes this screen.
        hideLoading();
        if (!isDestroyed() && !isFinishing()) {
            limitDialog = d.a.showLimit(this,
                    true, this::finish);
        }
    }

    /**
     * log产生的动作
     */
    private static void logAddCardEvent() {
        // The app is activated with the logger before the event is sent; the same event name is
        // also sent to Firebase Analytics with an empty bundle.
        AppEventsLogger.activateApp(App.getInstance());
        AppEventsLogger.newLogger(App.getInstance()).logEvent("TNG_CARD_ADD");
        FirebaseAnalytics.getInstance(App.getInstance()).logEvent("TNG_CARD_ADD", new Bundle());
    }

    /**
     * 加载绑卡列表
     */
    private void loadCardListData() {
        // The reply comes back in onCardListSuccess, or in onCardFirst when there are no cards.
        String cardListDateJson = ApiJsonBuilder.toListLinkCardJson(sessionId, loginId, programCode);
        showLoading();
        cardListPresenter.cardListData(this, ApiUrls.CARD_LIST_URL, cardListDateJson);
    }

    private  void playLoopVideo(VideoView videoView){
        // The video source is an android.resource URI built from this package name and a fixed
        // numeric resource id.
        videoView.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/2131755022"));
        MediaController mediaController = new MediaController(this);
        // A MediaController is attached but kept invisible, so no playback controls appear.
        mediaController.setVisibility(View.INVISIBLE);
        videoView.setMediaController(mediaController);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // The placeholder background is removed only once the video is ready, then
                // playback starts.
                videoView.setBackground(null);
                videoView.start();
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // The first completion restarts playback and turns on looping; later plays repeat
                // through looping.
                mp.start();
                mp.setLooping(true);
            }
        });
    }
}

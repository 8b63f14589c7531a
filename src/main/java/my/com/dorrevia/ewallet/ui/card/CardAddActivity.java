/*
 * Runs the screen where a user links a physical card by typing its serial number, an optional card
 * name and a consent checkbox, above a swipeable guide of card types with dot indicators. A text
 * watcher regroups the number as "123 456 7890"; once the text reaches full length the presenter
 * checks the number, and its cardActive reply, together with the checkbox, decides whether submit
 * is enabled. Submit first sends a consent update; only its success callback sends the add-link
 * request, whose success callbacks open the result page and finish. Error callbacks turn a
 * "title.content" message into a reused dialog or a toast. Back may first open a remote-configured
 * web page, gated by several flags.
 */
package my.com.dorrevia.ewallet.ui.card;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Selection;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alipay.iap.android.common.log.MonitorWrapper;
import com.sellania.mobile.component.common.facade.base.MobileEnvInfo;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.iap.ac.android.gradient.analytics.AddCardAnalytics;
import com.iap.ac.android.gradient.config.RemoteConfigHelper;
import com.iap.ac.android.gradient.model.CardGuideItem;
import com.iap.ac.android.gradient.presenter.CardAddPresenter;
import com.iap.ac.android.gradient.tracking.CardEventReporter;
import com.iap.ac.android.gradient.tracking.RegistrationTracker;
import com.iap.ac.android.gradient.web.WebPageOpener;
import com.torlador.uikitsdk.view.Check;
import com.torlador.uikitsdk.view.FontTextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import my.com.dorrevia.common.aliservice.cdp.CdpWrapView;
import my.com.dorrevia.common.aliservice.storage.StorageHelper;
import my.com.dorrevia.common.internal.opmpaasexpress.processor.lbsprocessor.MobileEnvInfoProvider;
import my.com.dorrevia.common.multilingual.MultilingualHelper;
import my.com.dorrevia.common.util.AnalyticsUtil;
import my.com.dorrevia.common.util.ClickGuard;
import my.com.dorrevia.common.util.LogUtil;
import my.com.dorrevia.common.util.CodeUtils;
import my.com.dorrevia.ewallet.App;
import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.api.ApiJsonBuilder;
import my.com.dorrevia.ewallet.api.ApiUrls;
import my.com.dorrevia.ewallet.biz.cdp.CdpModule;
import my.com.dorrevia.ewallet.commonui.button.CommentBottomButton;
import my.com.dorrevia.ewallet.commonui.dialog.DialogAction;
import my.com.dorrevia.ewallet.commonui.dialog.DialogHelper;
import my.com.dorrevia.ewallet.commonui.dialog.TNGDialog;
import my.com.dorrevia.ewallet.commonui.edittext.CustomEditText;
import my.com.dorrevia.ewallet.commonui.edittext.OnFocusListener;
import my.com.dorrevia.ewallet.lib.commonbiz.BaseActivity;
import my.com.dorrevia.ewallet.lib.commonbiz.cardlink.result.CardLinkResult;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.presenter.IPresenter;
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil;
import my.com.dorrevia.ewallet.model.CardLinkBean;
import my.com.dorrevia.ewallet.mvp.CardAddMvp;
import my.com.dorrevia.ewallet.router.TngCardMicroApp;
import my.com.dorrevia.ewallet.tracker.PageTracker;
import my.com.dorrevia.ewallet.ui.home.HomeListActivity;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 添加TNG卡页面
 */
public class CardAddActivity extends BaseActivity implements CardAddMvp,
        CompoundButton.OnCheckedChangeListener {

    /**
     * Number of digits in each displayed group of the serial number.
     */
    private final int groupLength = 3;

    /**
     * Digit count at which a third group starts: 3 * 2 + 1 = 7, so seven digits show as "123 456
     * 7".
     */
    private final int groupedMinLength = groupLength * 2 + 1;

    private ViewPager guidePager;

    /**
     * One indicator dot per guide page, at the same index as guideItems, so onPageSelected can
     * highlight by position.
     */
    private ArrayList<View> dotViews;

    private List<CardGuideItem> guideItems;

    /**
     * Pixel size of each dot and of the gap before every dot but the first, set from 10dp in
     * initData.
     */
    private int dotSize;

    /**
     * Kept so showCallDialog does not open a second call dialog while one is on screen.
     */
    private TNGDialog tngDialog;

    private Check termsCheck;

    /**
     * Mirrors the checkbox, and is one of the two conditions updateSubmitState needs to enable
     * submit.
     */
    private boolean isTermsChecked;

    private int cardNumberEditHeight = 72;

    /**
     * Length cap on the field text, spaces included: ten digits grouped as "123 456 7890" take
     * exactly 12 characters.
     */
    private int cardNumberMaxLength = 12;

    // LinearLayout container
    private LinearLayout bannerContainer;

    private CustomEditText cardNumberInput;

    private CustomEditText cardNameInput;

    private CommentBottomButton submitButton;

    private EditText cardNumberEdit;

    private EditText cardNameEdit;

    private ImageView deleteIcon;

    private int cardNameEditHeight = 56;

    /**
     * The name text is cut back to this many characters in its text watcher.
     */
    private int cardNameMaxLength = 17;

    private MobileEnvInfo mobileEnvInfo;

    /**
     * sessionId, loginId and programCode are read from storage in initData and put into every
     * request this screen builds.
     */
    private String sessionId;

    private String loginId;

    private String programCode;

    /**
     * Error dialog built once in initErrorDialog and refilled by showDialogMessage for each error.
     */
    private Dialog dialog;

    private CommentBottomButton dialogContactButton;

    private CommentBottomButton dialogOkButton;

    private FontTextView cancelText;

    /**
     * Taken from the "guide_to_card_add_key" extra; a nonzero value makes exitPage open the home
     * screen, and it is passed on to the success page.
     */
    private int guideType = 0;

    /**
     * Full display length, spaces included, at which the number is sent for a status check.
     */
    private int cardNumberLength = 12;

    /**
     * Code of the last T1 error, read when the dialog's OK button is tapped to choose between
     * refocusing and clearing the fields.
     */
    private String lastErrorCode;

    /**
     * Captured when the consent update succeeds, so againCard resends the same values even if the
     * fields change afterwards.
     */
    private String submittedCardNumber, submittedCardName;

    // card number status check
    private String lastCardNumber = "";

    /**
     * Set only from a cardActive reply and reset to false by edits, so submit stays disabled until
     * the server confirms the current number.
     */
    private boolean isCardNumberValid;

    private CardAddPresenter presenter;

    private TextView dialogTitleText;

    private TextView dialogContentText;

    private FontTextView subtitleText;

    private FontTextView autoReloadText;

    private FontTextView enterCardDetailsText;

    private CdpWrapView cdpWrapView;

    private String mobileNumber;

    // KYU
    private boolean isKyuEnvOk = true;

    private boolean isKyuEnabled = false;

    private String kyuUrl = "";

    /**
     * Parallel to cardTypeTexts: the same index gives one guide page's image and caption, so both
     * arrays must stay the same length.
     */
    private int[] cardImages = {R.drawable.tngcard_mycard, R.drawable.tngcard_mykad};

    private int[] cardTypeTexts = {R.string.tngcard_physical, R.string.tngcard_mykad};

    /**
     * Built once in initData from the device environment and added to each add-link request.
     */
    private String envInfoJson;

    private String lastCardName = "";

    /**
     * Keeps the returned presenter in a field so the click handlers and callbacks below can call
     * it.
     */
    @Override
    @NonNull
    protected IPresenter createPresenter() {
        presenter = new CardAddPresenter<>(this);
        return presenter;
    }

    /**
     * Order matters: initView binds the views that the input setup and initData use, and the error
     * dialog must exist before any error callback shows it.
     */
    @Override
    protected void initViews() {
        initView();
        initCardNumberInput();
        initNameInput();
        initData();
        initErrorDialog();
        // Appsflyer Event
        AnalyticsUtil.addAppsFlyerTrackEvent(this,
                AnalyticsUtil.appsFlyerEvents.addCardStart);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_card_add;
    }

    /**
     * Copies mfgNo, name, balance and status into a CardLinkResult before opening the success
     * page; a null bean or a null card inside it leaves the page open with nothing shown.
     */
    @Override
    public void onAblCardAddSuccess(CardLinkBean cardBean) {
        // Analytics
        AddCardAnalytics.INSTANCE.tngCardLinkRequestSuccess();
        if (null != cardBean) {
            CardLinkBean.CardBean cardBean1 = cardBean.getCard();
            if (cardBean1 != null) {
                // Appsflyer + FireBase Event : TNG_CARD_ADD_COMPLETE
                trackAddCardComplete();

                CardLinkResult linkCardBean = new CardLinkResult();
                CardLinkResult.CardBean cardlinkBean = new CardLinkResult.CardBean();
                cardlinkBean.mfgNo = cardBean1.getMfgNo();
                cardlinkBean.name = cardBean1.getName();
                cardlinkBean.balance = cardBean1.getBalance();
                cardlinkBean.status = cardBean1.getStatus();
                linkCardBean.card = cardlinkBean;
                CardAddSuccessActivity.startCardAddSuccessActivity(this,
                        guideType, linkCardBean);
                finish();
            }
        }
    }

    /**
     * Same ending as onAblCardAddSuccess, but the result already has the shape the success page
     * takes.
     */
    @Override
    public void onCardAddSuccess(CardLinkResult linkCardBean) {
        // Analytics
        AddCardAnalytics.INSTANCE.tngCardLinkRequestSuccess();
        if (null != linkCardBean) {
            // Appsflyer + FireBase Event : TNG_CARD_ADD_COMPLETE
            trackAddCardComplete();
            CardAddSuccessActivity.startCardAddSuccessActivity(this,
                    guideType, linkCardBean);
            finish();
        }
    }

    /**
     * Splits at the first dot: "Card blocked. Call us" becomes title "Card blocked" and content "
     * Call us"; a message without a dot is shown as a plain toast, and an empty one shows nothing.
     */
    @Override
    public void onCardAddError(String errorMessage) {
        if (!TextUtils.isEmpty(errorMessage)) {
            int dotIndex = errorMessage.indexOf(".");
            if ((dotIndex != -1) && (dotIndex < errorMessage.length())) {

                String title = errorMessage.substring(0, dotIndex);
                String content = errorMessage.substring(dotIndex + 1);
                showToastWithTitleCard(title, content);
            } else {
                showToast(errorMessage);
            }
        }
    }

    /**
     * Opens the dialog in its cancel-and-contact form, with no OK button.
     */
    @Override
    public void onCardAddErrorInactive(String errorMessage) {
        showErrorDialog(errorMessage, false);
    }

    /**
     * Only the inactive-card code hides the OK button; the already-added code and any other code
     * keep it.
     */
    @Override
    public void onCardAddError31Code(String errorMessage, String httpCode) {
        if (!TextUtils.isEmpty(errorMessage)) {
            if (TextUtils.equals(httpCode,
                    getString(R.string.card_already_added))) {
                showErrorDialog(errorMessage, true);
            } else if (TextUtils.equals(httpCode,
                    getString(R.string.card_incative))) {
                showErrorDialog(errorMessage, false);
            } else {
                showErrorDialog(errorMessage, true);
            }
        }
    }

    @Override
    public void onCardAddErrorT1Code(String errorMessage, String httpCode) {
        // Stored before the empty check so the OK button handler sees the code even when no dialog
        // is shown.
        lastErrorCode = httpCode;
        if (!TextUtils.isEmpty(errorMessage)) {
            if (TextUtils.equals(httpCode,
                    getString(R.string.invalid_card_number))) {
                showErrorDialog(errorMessage, true);
            } else if (TextUtils.equals(httpCode,
                    getString(R.string.invalid_card_type))) {
                showErrorDialog(errorMessage, true);
            } else {
                showErrorDialog(errorMessage, true);
            }
        }
    }

    @Override
    public void onCardAddErrorNotExisted(String errorMessage) {
        showErrorDialog(errorMessage, true);
    }

    /**
     * Splits the message the same way as onCardAddError; the dialog, and so showOkButton, applies
     * only to messages that contain a dot, the rest become toasts.
     */
    private void showErrorDialog(String errorMessage,
                                 final boolean showOkButton) {
        if (!TextUtils.isEmpty(errorMessage)) {
            if (!TextUtils.isEmpty(errorMessage)) {
                int dotIndex = errorMessage.indexOf(".");
                if ((dotIndex != -1) && (dotIndex < errorMessage.length())) {

                    String title = errorMessage.substring(0, dotIndex);
                    String content = errorMessage.substring(dotIndex + 1);
                    showDialogMessage(title, content, showOkButton);
                } else {
                    showToast(errorMessage);
                }
            }
        }
    }

    @Override
    public void onCardAddToastError(String errorMessage) {
        showToast(errorMessage);
    }

    @Override
    public void onClick(View v) {
        // Localized text for the unsupported card type, compared with the current dialog title
        // when OK is tapped.
        String stringUnsupport = MultilingualHelper.multilingualText
                .getCopyWritingString(
                        "add_tngcard.result.unsupport_cardtype",
                        getString(R.string.unsupported_card_type));
        switch (v.getId()) {
            case R.id.tng_addcard_back:
                // The web page may take over the back tap; the screen is left only when it does
                // not.
                boolean isHandlingKyu = openKyuPage();
                if (!isHandlingKyu) {
                    // Analytics.
                    AddCardAnalytics.INSTANCE.backBtnClicked(this);
                    exitPage();
                }
                break;
            case R.id.dialog_card_ok:
                String dialogTitle = dialogTitleText.getText().toString();
                // A serial-number error, matched by dialog title or stored code, sends the user
                // back to the number field; a card-type error clears both fields instead.
                if (TextUtils.equals(
                        dialogTitle,
                        getResources().getString(
                                R.string.incorrect_serial_number))
                        || TextUtils.equals(lastErrorCode,
                        getString(R.string.invalid_card_number))) {

                    // get focus on serial no and get display keyboard.
                    final Handler handler = new Handler();
                    // Runs 500 ms later, after the dismiss further down in this click has already
                    // run.
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            cardNumberEdit.setFocusableInTouchMode(true);
                            cardNumberEdit.requestFocus();
                            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            if (inputManager != null) {
                                // The flag value 1 is InputMethodManager.SHOW_IMPLICIT.
                                inputManager.showSoftInput(cardNumberEdit, 1);
                            }
                        }
                    }, 500);
                } else if (TextUtils.equals(dialogTitle, stringUnsupport)
                        || TextUtils.equals(lastErrorCode,
                        getString(R.string.invalid_card_type))) {
                    // Clearing the number runs its watcher, which marks the number invalid and
                    // disables submit.
                    cardNumberEdit.setText("");
                    cardNameEdit.setText("");
                }
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                break;
            case R.id.dialog_card_cancel:
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                break;
            case R.id.dialog_card_contact:
                // Opens the call dialog, then closes the error dialog under it.
                showCallDialog();
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                break;
            case R.id.tv_add_card:
                // The submit runs only when ClickGuard.isFastClick returns true.
                if (ClickGuard.INSTANCE.isFastClick()) {
                    RegistrationTracker.spmMonitorOnClick(this, "a1025.b9043.c21654.d39713", "clicked", RegistrationTracker.getAddCardChannel(RegistrationTracker.CHANNEL_SUBMIT, RegistrationTracker.CHANNEL_PAGE));
                    // Analytics
                    AddCardAnalytics.INSTANCE.submitButtonClicked(this);
                    // If the number field held focus, its focus listener runs now and may reset
                    // validity and resend the status check.
                    cardNumberEdit.clearFocus();
                    cardNameEdit.clearFocus();
                    // First step of submit: only the consent update is sent here; the add-link
                    // request follows in onCardAddUpdateProtocolSuccess.
                    String protocolLinkJson = ApiJsonBuilder
                            .toProtocolLinkCardJson(sessionId, loginId, programCode);
                    showLoading();
                    presenter.updateProtocolStatus(this,
                            ApiUrls.UPDATE_PROTOCOL_URL,
                            protocolLinkJson);
                    PageTracker.clickTracker.click(this);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        RegistrationTracker.spmMonitorOnStart(this, "a1025.b9043");
        RegistrationTracker.spmMonitorExpose(this, "a1025.b9043.c21654", "exposure", RegistrationTracker.getAddCardChannel(RegistrationTracker.CHANNEL_PAGE));
        PageTracker.onPageStart(this);
        PageTracker.exposure(this);
        AddCardAnalytics.INSTANCE.onExposure(this);
        AddCardAnalytics.INSTANCE.onPageStart(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        RegistrationTracker.spmMonitoronPause(this, "a1025.b9043", "pageEnd", RegistrationTracker.getAddCardChannel(RegistrationTracker.CHANNEL_PAGE));
        PageTracker.onPageEnd(this);
        AddCardAnalytics.INSTANCE.onPageEnd(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RegistrationTracker.spmMonitorOnDestroy(this);
        AddCardAnalytics.INSTANCE.onPageDestroy(this);
        PageTracker.onPageDestroy(this);
        // Drops tracker parameters when the screen is destroyed.
        PageTracker.clearParams();
    }

    @Override
    public void onBackPressed() {
        // Same web page gate as the on-screen back button, but without the back-button analytics
        // event.
        boolean isHandlingKyu = openKyuPage();
        if (!isHandlingKyu) {
            exitPage();
        }
    }

    /**
     * With guideType 0 it only finishes; otherwise, if TngCardMicroApp.isPayDirect is set the flag
     * is cleared and the screen finishes, and if not the home screen is opened first.
     */
    private void exitPage() {
        if (guideType != 0) {
            if (TngCardMicroApp.isPayDirect) {
                TngCardMicroApp.isPayDirect = false;
            } else {
                HomeListActivity.startHomeActivity(this,
                        "INTENT_CRADLINK_ADDCARD");
            }
        }
        finish();
    }

    public static void startCardAddActivity(Context context) {
        startCardAddActivity(context, 0);
    }

    /**
     * A non-Activity context has no task to start into, so Android requires FLAG_ACTIVITY_NEW_TASK
     * there; the type is read back in initData.
     */
    public static void startCardAddActivity(Context context, final int type) {

        Intent intent = new Intent(context, CardAddActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("guide_to_card_add_key", type);
        context.startActivity(intent);

    }

    private void initView() {
        View titleView = findViewById(R.id.title_menu_view);
        findViewById(R.id.tng_addcard_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.tng_addcard_title))
                .setText(MultilingualHelper.multilingualText.getCopyWritingString(
                        "add_tngcard.title.txt", getString(R.string.add_tng_card)));

        subtitleText = (FontTextView) findViewById(R.id.add_tngcard_subtitle);
        autoReloadText = (FontTextView) findViewById(R.id.add_tngcard_autoReload_text);
        enterCardDetailsText = (FontTextView) findViewById(R.id.enter_your_card_details);
        cardNumberInput = (CustomEditText) findViewById(R.id.input_add_card_num);
        cardNameInput = (CustomEditText) findViewById(R.id.input_add_card_name);
        submitButton = (CommentBottomButton) findViewById(R.id.tv_add_card);
        guidePager = (ViewPager) findViewById(R.id.addcard_viewpage);
        submitButton.setOnClickListener(this);
        cardNameEdit = cardNameInput.getEditText();
        cardNumberEdit = cardNumberInput.getEditText();
        deleteIcon = cardNumberInput.getIvDelete();
        termsCheck = (Check) findViewById(R.id.cb_tc);
        bannerContainer = (LinearLayout) findViewById(R.id.ll_banner_container);
        termsCheck.setOnCheckedChangeListener(this);
        // Reads the starting state because the checked-change listener only fires on later
        // changes.
        isTermsChecked = termsCheck.isChecked();
        // cdp
        CdpModule.setCdpPopupView(this, "TNG_CARD_ADD_CARD_POPUP");
        cdpWrapView = (CdpWrapView) findViewById(R.id.cdpwrap_add_tng_card);
        cdpWrapView.initWithAnnouncementAndBannerView(
                "ADDTNGCARD_PAGE_STRIPE_ANNOUNCEMENT",
                "ADDTNGCARD_PAGE_BANNER_VIEW");

        updateTopMarginDisplayCutout(titleView);

        initLanguage();
    }

    /**
     * Each text uses its multilingual key and falls back to the bundled string resource.
     */
    private void initLanguage() {
        subtitleText.setText(MultilingualHelper.multilingualText.getCopyWritingString(
                "add_tngcard.text.how_to_find", getString(R.string.only_support_physical_card_or_mykad)));
        autoReloadText.setText(MultilingualHelper.multilingualText.getCopyWritingString(
                "add_tngcard.text.auto_reload", getString(R.string.addcard_hinttext_autoreload)));
        enterCardDetailsText.setText(MultilingualHelper.multilingualText.getCopyWritingString(
                "add_tngcard.text.enter_your_card", getString(R.string.addcard_enter_card)));
        termsCheck.setText(MultilingualHelper.multilingualText.getCopyWritingString(
                "add_tngcard.checkbox.consent_for", getString(R.string.i_hereby_agree_and_give)));
        MultilingualHelper.multilingualText.setStrInMultilingual(
                "add_tngcard.button.submit", getString(R.string.card_add_submit), submitButton);
    }

    /**
     * 数据初始化
     */
    @SuppressWarnings("unchecked")
    private void initData() {
        // Builds one guide item and one dot per entry in cardImages; the first dot starts in the
        // pressed style to match page 0.
        dotViews = new ArrayList();
        guideItems = new ArrayList<>();
        dotSize = TngDensityUtil.dp2px(10);
        for (int i = 0; i < cardImages.length; i++) {
            CardGuideItem guideItem = new CardGuideItem();
            guideItem.imageRes = cardImages[i];
            guideItem.textRes = cardTypeTexts[i];
            guideItems.add(guideItem);
            View view = new View(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    dotSize, dotSize);
            // Every dot after the first gets a left margin equal to its size, so two 10dp dots sit
            // 10dp apart.
            if (i != 0) {
                view.setBackgroundResource(R.drawable.shape_banner_default_redot);
                params.leftMargin = dotSize;
            } else {
                view.setBackgroundResource(R.drawable.shape_banner_press_redot);
            }
            view.setLayoutParams(params);
            dotViews.add(view);
            bannerContainer.addView(view);
        }

        sessionId = StorageHelper.getString(this, "sessionId");
        loginId = StorageHelper.getString(this, "loginId");
        programCode = StorageHelper.getString(this, "programCode");
        mobileNumber = StorageHelper.getString(this, "mobileNumber");
        mobileEnvInfo = MobileEnvInfoProvider.getMobileEnvInfo();
        envInfoJson = ApiJsonBuilder.toEnvironmentInfoJson(mobileEnvInfo);
        // KYU Pop on CardAdd Exit .
        isKyuEnabled = RemoteConfigHelper.getAddCardKyu();

        kyuUrl = RemoteConfigHelper.getMapValue("KYU_Url_Config", "Add_Card_URL");

        LogUtil.logger.d("KYU KYU GrayScaleStatus: " + isKyuEnabled + "; kyu url: " + kyuUrl);

        // The environment check runs only when the feature is on and a page URL exists; otherwise
        // isKyuEnvOk stays true.
        if (!TextUtils.isEmpty(kyuUrl) && isKyuEnabled) {
            checkKyuEnvironment();
        }

        Intent intentData = getIntent();
        if (intentData != null) {
            // Keeps the default 0 when the extra is missing.
            guideType = intentData.getIntExtra(
                    "guide_to_card_add_key", guideType);
        }

        // Set after guideItems is filled, because getCount reads it.
        guidePager.setAdapter(new GuidePagerAdapter());
        guidePager.addOnPageChangeListener(new GuidePageChangeListener());
    }

    /**
     * Keeps the dot highlight in step with the visible guide page.
     */
    class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Analytics.
            AddCardAnalytics.INSTANCE.serialNoGuideSwipe(CardAddActivity.this, position);
            // Exactly one dot, the one at the selected position, gets the pressed style; all
            // others are reset.
            for (int i = 0; i < dotViews.size(); i++) {
                if (i == position) {
                    dotViews.get(position).setBackgroundResource(
                            R.drawable.shape_banner_press_redot);
                } else {
                    dotViews.get(i).setBackgroundResource(
                            R.drawable.shape_banner_default_redot);
                }
            }
        }
    }

    class GuidePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            if (guideItems != null) {
                return guideItems.size();
            }
            return 0;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself, so the key and the view are the same
            // object.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            // Each page is inflated fresh from item_tngcard_guide and filled from the guide item
            // at that position.
            View viewGroup = View.inflate(CardAddActivity.this,
                    R.layout.item_tngcard_guide, null);
            ImageView imageView = (ImageView) viewGroup
                    .findViewById(R.id.iv_tngcard_image);
            TextView textView = (FontTextView) viewGroup
                    .findViewById(R.id.tv_tngcard_desc);
            CardGuideItem guideItem = guideItems.get(position);
            if (guideItem != null) {
                imageView.setImageResource(guideItem.imageRes);
                textView.setText(guideItem.textRes);
            }
            container.addView(viewGroup);
            return viewGroup;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((ImageView) object);
        }
    }

    /**
     * Returns CodeUtils' cleaned form of each inserted chunk, which replaces that chunk in the
     * name field; which characters are kept is decided in CodeUtils.cardFilter.
     */
    class EditStrFilter implements InputFilter {

        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            return CodeUtils.cardFilter.editStrFilter(source.toString());
        }
    }

    /**
     * Regroups the digits by calling setText, which re-enters this watcher; the nested
     * onTextChanged reports count equal to the new text length, so for longer text only
     * afterTextChanged acts on it.
     */
    private TextWatcher cardNumberWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            String editString = s.toString();
            int length = editString.length();
            // count 0 means characters were removed and none inserted.
            if (count == 0) {
                // A deletion that leaves exactly 3 or 7 characters has just removed the space
                // after a full group, so one more digit goes too: "123 " backspace gives "123",
                // which is set to "12".
                if (length == groupLength) {
                    String verifyCodePost = s.subSequence(0, groupLength - 1)
                            .toString();
                    cardNumberEdit.setText(verifyCodePost);
                }
                if (length == groupedMinLength) {
                    String verifyCodePost = s.subSequence(0, groupedMinLength - 1)
                            .toString();
                    cardNumberEdit.setText(verifyCodePost);
                }

                // Regroups after a deletion in the middle: deleting the 4 in "123 456 7890" leaves
                // "123567890", which becomes "123 567 890".
                String text = cardNumberEdit.getText().toString().replace(" ", "");
                if (text.length() >= groupedMinLength) {
                    String prefix = text.subSequence(0, groupLength).toString();
                    String center = text.subSequence(groupLength, groupLength + groupLength).toString();
                    String postfix = text.subSequence(groupLength + groupLength, text.length()).toString();
                    cardNumberEdit.setText(prefix + " " + center + " " + postfix);
                } else if (text.length() == groupedMinLength - 1) {
                    String prefix = text.subSequence(0, groupLength).toString();
                    String center = text.subSequence(groupLength, groupLength + groupLength).toString();
                    String postfix = "";
                    cardNumberEdit.setText(prefix + " " + center + " " + postfix);
                } else if (text.length() > groupLength) {
                    String prefix = text.subSequence(0, groupLength).toString();
                    String postfix = text.subSequence(groupLength, text.length()).toString();
                    cardNumberEdit.setText(prefix + " " + postfix);
                }
            }
            // count 1 means a single character was inserted.
            if (count == 1) {
                String editTextDisplay = s.toString().replace(" ", "");
                int length1 = editTextDisplay.length();
                // The third digit gets a trailing space ("12" plus "3" gives "123 "); lengths 4 to
                // 6 need no change because that space is already there.
                if (length1 == groupLength) {
                    String prefix = editTextDisplay.subSequence(0, groupLength)
                            .toString();
                    String postfix = editTextDisplay.subSequence(groupLength, length1)
                            .toString();
                    cardNumberEdit.setText(prefix + " " + postfix);
                }
                // From seven digits on, all three groups are rebuilt: "123 4567" becomes "123 456
                // 7".
                if (length1 >= groupedMinLength) {
                    String prefix = editTextDisplay.subSequence(0, groupLength).toString();
                    String center = editTextDisplay.subSequence(groupLength, groupLength + groupLength).toString();
                    String postfix = editTextDisplay.subSequence(groupLength + groupLength, length1).toString();
                    cardNumberEdit.setText(prefix + " " + center + " " + postfix);
                }

                // Passes the digit count, not the display length.
                onCardNumberInputChanged(editTextDisplay.length());
            }

        }

        @Override
        public void afterTextChanged(Editable editable) {
            String editString = editable.toString();
            // Any text hides the error and shows the clear icon; an empty field hides the icon.
            if (editString.length() > 0) {
                deleteIcon.setVisibility(View.VISIBLE);
                showInputError(cardNumberInput, false);
            } else {
                deleteIcon.setVisibility(View.GONE);
            }

            // Only text with no space at all is grouped here, such as a number set in one go:
            // "1234567890" becomes "123 456 7890".
            if (!editString.contains(" ")) {
                int length = editString.length();
                if (length >= groupedMinLength) {
                    String prefix = editString.subSequence(0, groupLength)
                            .toString();
                    String center = editString.subSequence(groupLength, groupLength + groupLength)
                            .toString();
                    String postfix = editString.subSequence(groupLength + groupLength, length).toString();
                    cardNumberEdit.setText(prefix + " " + center + " " + postfix);
                } else if (length > groupLength) {
                    String preFix = editString.subSequence(0, groupLength).toString();
                    String postFix = editString.subSequence(groupLength, length).toString();
                    cardNumberEdit.setText(preFix + " " + postFix);
                }
            }

            // Passes the display length, so a full "123 456 7890" of 12 characters can start the
            // status check.
            onCardNumberInputChanged(cardNumberEdit.getText().length());

            // setText moves the cursor to the start, so it is put back at the end; the EditText's
            // text is an Editable, which is Spannable.
            CharSequence text = cardNumberEdit.getText();
            Spannable spanText = (Spannable) text;
            Selection.setSelection(spanText, cardNumberEdit.getText().toString()
                    .length());
        }
    };

    /**
     * Sets up the optional name field: hint, right-side "optional" label, character filter and a
     * 17-character cap.
     */
    private void initNameInput() {
        String defaultName = MultilingualHelper.multilingualText.getCopyWritingString(
                "add_tngcard.input.preferred_card_name", getString(R.string.preferred_card_name));
        cardNameInput.setEditHeight(cardNameEditHeight);
        cardNameEdit.setHint(defaultName);
        cardNameEdit.setTextColor(ContextCompat.getColor(this,
                R.color.details_color));
        InputFilter[] filters = new InputFilter[1];
        filters[0] = new EditStrFilter();
        cardNameEdit.setFilters(filters);
        cardNameInput.initData("", defaultName, "", "");
        cardNameInput.showRightHint(true);
        cardNameInput.setRightHintText(MultilingualHelper.multilingualText.getCopyWritingString(
                "add_tngcard.input.optional", getString(R.string.optional)));
        cardNameInput
                .setLineColor(R.color.color_FF787878);
        cardNameEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                String editString = s.toString();
                // Cutting the text back re-enters this watcher with 17 characters, which stops the
                // loop; the cursor is then moved to the end.
                if (editString.length() > cardNameMaxLength) {
                    String newText = editString
                            .substring(0, cardNameMaxLength);
                    cardNameEdit.setText(newText);
                    cardNameEdit
                            .setSelection(cardNameEdit.getText().length());
                }
            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }

        });
    }

    /**
     * Sets up the number field: digits-only key input, a numeric keyboard, the 12-character cap,
     * the grouping watcher, focus checks and the clear icon.
     */
    private void initCardNumberInput() {
        String defaultHint = MultilingualHelper.multilingualText.getCopyWritingString(
                "add_tngcard.input.dight_card_serial_no", getString(R.string.digit_card));
        cardNumberInput.setEditHeight(cardNumberEditHeight);
        cardNumberEdit.setHint(defaultHint);
        cardNumberEdit.setTextColor(ContextCompat.getColor(this,
                R.color.details_color));
        cardNumberEdit.setKeyListener(DigitsKeyListener
                .getInstance("0123456789"));
        cardNumberEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        // setFilters replaces the field's filter list, so this length filter is the only one; it
        // also counts the spaces the watcher inserts.
        cardNumberEdit
                .setFilters(new InputFilter[]{new InputFilter.LengthFilter(
                        cardNumberMaxLength)});
        cardNumberInput.initData(defaultHint, defaultHint, "", "");
        cardNumberInput.setLineColor(R.color.color_FF787878);
        cardNumberEdit.addTextChangedListener(cardNumberWatcher);

        cardNumberInput.setOnFocusListener(new OnFocusListener() {
            @Override
            public void onFocus(View view, boolean isFocus) {
                // Gaining focus clears the error; on leaving, an empty field shows no error, a
                // full one is marked invalid and checked again, and a partial one shows the error.
                if (isFocus) {
                    showInputError(cardNumberInput, false);
                } else {
                    if (cardNumberEdit.getText().length() == 0) {
                        showInputError(cardNumberInput, false);
                    } else if (cardNumberEdit.getText().length() == cardNumberLength) {
                        isCardNumberValid = false;
                        updateSubmitState();
                        checkCardNumberStatus();
                    } else {
                        showInputError(cardNumberInput, true);
                    }
                }
            }
        });

        deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AddCardAnalytics.INSTANCE.tenDigitInputClearBtn(CardAddActivity.this);
                // Clearing the text runs the watcher, which hides the icon and invalidates the
                // number.
                cardNumberEdit.setText("");
            }
        });
    }

    private void showInputError(CustomEditText editText, boolean isError) {
        showInputErrorMessage(editText, isError, null);
    }

    /**
     * With isError, shows the given message or the default localized error and hides the clear
     * icon; without it, clears the error and shows the icon only while the number field has text.
     */
    private void showInputErrorMessage(CustomEditText editText, boolean isError, String message) {
        String error = MultilingualHelper.multilingualText.getCopyWritingString(
                "add_tngcard.input.invalid_card_serial_no", getString(R.string.digit_card_error));
        String defaultHint = MultilingualHelper.multilingualText.getCopyWritingString(
                "add_tngcard.input.dight_card_serial_no", getString(R.string.digit_card));
        if (isError) {
            editText.setShowRightImage(true);
            if (TextUtils.isEmpty(message)) {
                editText.showError(true, defaultHint, defaultHint, error, "");
            } else {
                editText.showError(true, defaultHint, defaultHint, message, "");
            }
            deleteIcon.setVisibility(View.GONE);
        } else {
            editText.setShowRightImage(false);
            editText.showError(false, defaultHint, defaultHint, error, "");
            if (cardNumberEdit.getText().length() != 0) {
                deleteIcon.setVisibility(View.VISIBLE);
            } else {
                deleteIcon.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Analytics .
        AddCardAnalytics.INSTANCE.checkBoxStatusClicked(this, isChecked);
        isTermsChecked = isChecked;
        updateSubmitState();
    }

    @Override
    public void cardActive(String cardNo, boolean isActive, String showErrorTip) {
        // Drops replies for a number that was edited after the request: a reply for 1234567890 is
        // ignored once lastCardNumber has become "123456789".
        if (cardNumberEdit == null || !TextUtils.equals(lastCardNumber, cardNo)) {
            return;
        }
        isCardNumberValid = isActive;
        // Uses the server's tip as the error text when one is given, otherwise the default error
        // text.
        if (TextUtils.isEmpty(showErrorTip)) {
            showInputError(cardNumberInput, !isActive);
        } else {
            showInputErrorMessage(cardNumberInput, !isActive, showErrorTip);
        }
        updateSubmitState();
    }

    // Checks the number once it reaches full length; otherwise marks it as not yet valid.
    private void onCardNumberInputChanged(int length) {
        // A value equal to lastCardNumber is skipped, so the nested watcher calls caused by
        // setText do not resend the same check.
        String cardNumber = cardNumberEdit.getText().toString().trim();
        AddCardAnalytics.INSTANCE.cardIdValueChanged(cardNumber);
        String digits = cardNumber.replace(" ", "");
        // Below full length the number is marked invalid and remembered, which disables submit
        // until a full number is confirmed.
        if (length != cardNumberLength) {
            if (TextUtils.equals(lastCardNumber, digits)) {
                return;
            }
            isCardNumberValid = false;
            lastCardNumber = digits;
            updateSubmitState();
            return;
        }
        if (TextUtils.equals(lastCardNumber, digits)) {
            return;
        }
        checkCardNumberStatus();
    }

    /**
     * Records the digits before the request so cardActive can tell whether its reply still matches
     * the field.
     */
    private void checkCardNumberStatus() {
        String cardNumber = cardNumberEdit.getText().toString().trim()
                .replace(" ", "");
        lastCardNumber = cardNumber;
        String addCardNumberCheckJson = ApiJsonBuilder
                .addCardNumberStatusCheck(loginId, cardNumber,
                        sessionId, programCode);
        presenter.addCardNumberStatusCheck(this,
                addCardNumberCheckJson, cardNumber);
    }

    /**
     * Submit is enabled only when the terms are checked and the server has confirmed the current
     * number.
     */
    private void updateSubmitState() {
        if (isTermsChecked && isCardNumberValid) {
            submitButton.setCanClick(true);
        } else {
            submitButton.setCanClick(false);
        }
    }

    /**
     * Second step of submit: the field values are read now, not at the click, and stored for a
     * possible againCard resend.
     */
    @Override
    public void onCardAddUpdateProtocolSuccess() {
        submittedCardNumber = cardNumberEdit.getText().toString().trim()
                .replace(" ", "");
        submittedCardName = cardNameEdit.getText().toString().trim();

        CardEventReporter.INSTANCE.addTngCard(submittedCardNumber);
        // Analytics .
        AddCardAnalytics.INSTANCE.tngCardLinkRequest();

        // The two empty strings sit where againCard puts its vcc and vc values.
        String addCardJson = ApiJsonBuilder.toAddLinkCardJson(sessionId, loginId, programCode, submittedCardNumber, submittedCardName, "", "", envInfoJson);

        presenter.ablCardListData(this,
                ApiUrls.ADD_LINK_CARD_URL, addCardJson);
    }

    @Override
    public void onCardAddUpdateProtocolError(String error) {
        showToast(error);
    }

    /**
     * Resends the add-link request with the values stored at the consent step plus the vcc and vc
     * values handed in by the presenter.
     */
    @Override
    public void againCard(String vcc, String vc) {
        // Analytics .
        AddCardAnalytics.INSTANCE.tngCardLinkRequest();

        String addCardJson = ApiJsonBuilder.toAddLinkCardJson(sessionId, loginId, programCode, submittedCardNumber, submittedCardName, vcc, vc, envInfoJson);
        presenter.ablCardListData(this,
                ApiUrls.ADD_LINK_CARD_URL, addCardJson);
    }

    /**
     * Returns true, which skips the page, when there is no account id or the preferences read
     * fails; otherwise reports whether the account id is in the "EXIT_ADD_CARD_KYU" set, which
     * reads as empty when the key is absent.
     */
    private boolean isKyuAlreadyLoaded() {
        String uid = StorageHelper.getString(this, "accountId");
        if (TextUtils.isEmpty(uid)) {
            return true;
        }
        try {
            SharedPreferences sharedPreferences = getSharedPreferences("KYU_SP", Context.MODE_PRIVATE);
            Set<String> alreadyLoaded = sharedPreferences.getStringSet("EXIT_ADD_CARD_KYU", new HashSet<String>());
            LogUtil.logger.e("KYU check load history.");
            return alreadyLoaded.contains(uid);
        } catch (ClassCastException e) {
            LogUtil.logger.e("checkKyuLoadedAlready error. " + e.getMessage());
        } catch (Throwable e) {
            LogUtil.logger.e(e.getMessage());
        }
        return true;
    }

    /**
     * Sends an asynchronous GET to a second configured URL; the callback runs on an OkHttp worker
     * thread and updates isKyuEnvOk; nothing is sent when that URL is empty.
     */
    private void checkKyuEnvironment() {
        String kyuCheckUrl = RemoteConfigHelper.getMapValue("KYU_Url_Config", "Add_Card_Env_Check_URL");
        if (TextUtils.isEmpty(kyuCheckUrl)) {
            return;
        }
        try {
            OkHttpClient client = new OkHttpClient();
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(kyuCheckUrl).get();
            Call call = client.newCall(requestBuilder.build());
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    LogUtil.logger.e("KYU Service check onFailure: " + e);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    LogUtil.logger.e("KYU Service check onResponse: " + response.code());
                    // The response is closed after its status is read so its connection is
                    // released.
                    if (null != response) {
                        isKyuEnvOk = !response.isSuccessful();
                        response.close();
                    }
                }
            });
        } catch (IllegalArgumentException e) {
            LogUtil.logger.e("KYU Service check exception: " + e);
        } catch (Throwable e) {
            LogUtil.logger.e("KYU Service check exception: " + e);
        }
    }

    /**
     * Returns true when it opened the web page, so the caller stays on this screen; it logs an
     * Alert_Web_Load event with the URL, then opens the page without a title bar, on a transparent
     * background.
     */
    private boolean openKyuPage() {
        if (shouldSkipKyu()) return false;
        LogUtil.logger.d("KYU load kyu");

        HashMap<String, String> paramsAnalytics = new HashMap<>();
        paramsAnalytics.put("url", kyuUrl + "");
        MonitorWrapper.behaviour("Alert_Web_Load", "", paramsAnalytics);

        Bundle extras = new Bundle();
        extras.putBoolean("showTitleBar", false);
        extras.putBoolean("transparent", true);
        extras.putBoolean("titleVerticalDivider", false);
        WebPageOpener.INSTANCE.openUrl(this, kyuUrl, extras);
        return true;
    }

    private boolean shouldSkipKyu() {
        // Skips when the feature is off, no page URL is configured, isKyuEnvOk is true, or
        // isKyuAlreadyLoaded reports the page as already shown.
        if (!isKyuEnabled || TextUtils.isEmpty(kyuUrl) || isKyuEnvOk || isKyuAlreadyLoaded()) {
            return true;
        }
        return false;
    }

    /**
     * Facebook, Firebase and Appsflyer TNG card add complete events
     */
    private void trackAddCardComplete() {
        // facebook
        AppEventsLogger.activateApp(App.getInstance());
        AppEventsLogger logger = AppEventsLogger.newLogger(App.getInstance());
        logger.logEvent("TNG_CARD_ADD_COMPLETE");

        // firebase - add card complete
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(App.getInstance());
        // Logs the add-complete and reload-start events with empty bundles; both success callbacks
        // call this before opening the result page.
        mFirebaseAnalytics.logEvent("TNG_CARD_ADD_COMPLETE", new Bundle());
        // firebase - auto reload start
        mFirebaseAnalytics.logEvent("RELOAD_START", new Bundle());

        AnalyticsUtil.addAppsFlyerTrackEvent(this, AnalyticsUtil.appsFlyerEvents.addCardComplete);
    }


    /**
     * Builds the error dialog once; its OK, cancel and contact buttons all route to this
     * activity's onClick.
     */
    private void initErrorDialog() {
        if (dialog == null) {
            dialog = new TNGDialog.Builder(this).customView(R.layout.dialog_common_btn_horizontal, false).build();
            dialogTitleText = (TextView) dialog.findViewById(R.id.dialog_title);
            dialogContentText = (TextView) dialog.findViewById(R.id.dialog_content);
            dialogOkButton = (CommentBottomButton) dialog.findViewById(R.id.dialog_card_ok);
            cancelText = (FontTextView) dialog.findViewById(R.id.dialog_card_cancel);
            dialogContactButton = (CommentBottomButton) dialog.findViewById(R.id.dialog_card_contact);
            dialogContactButton.setText(MultilingualHelper.multilingualText.getCopyWritingString(
                    "add_tngcard.dialog.button.contact", getString(R.string.tngcard_contact)));
            dialogOkButton.setOnClickListener(this);
            cancelText.setOnClickListener(this);
            dialogContactButton.setOnClickListener(this);
        }
    }

    /**
     * Reuses the single dialog: a showing copy is dismissed before being refilled; showOkButton
     * picks the OK-only form, otherwise cancel and contact are shown.
     */
    private void showDialogMessage(String title, String contentMsg, boolean showOkButton) {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialogTitleText.setText(title);
            if (!TextUtils.isEmpty(contentMsg)) {
                contentMsg = contentMsg.trim();
            }
            dialogContentText.setText(contentMsg);
            if (showOkButton) {
                dialogOkButton.setVisibility(View.VISIBLE);
                cancelText.setVisibility(View.GONE);
                dialogContactButton.setVisibility(View.GONE);
            } else {
                dialogOkButton.setVisibility(View.GONE);
                cancelText.setVisibility(View.VISIBLE);
                dialogContactButton.setVisibility(View.VISIBLE);

            }
            dialog.show();
        }
    }

    private void showCallDialog() {
        // Opens a new call dialog only when none exists or the last one is closed.
        if (tngDialog == null || !tngDialog.isShowing()) {
            tngDialog = DialogHelper.show(
                    this,
                    getString(R.string.call_this_number_now),
                    getString(R.string.new_service_dialog_phone),
                    getString(R.string.call),
                    getString(R.string.cancel),
                    new TNGDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull TNGDialog dialog,
                                            @NonNull DialogAction action) {
                            try {
                                // ACTION_DIAL opens the dialer with the number filled in without
                                // placing the call; a device with no dialer throws
                                // ActivityNotFoundException, which is logged.
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getString(R.string.new_service_dialog_phone)));
                                startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                LogUtil.logger.e(e);
                            }
                        }
                    }, new TNGDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull TNGDialog dialog,
                                            @NonNull DialogAction action) {
                            dialog.dismiss();
                        }
                    }, true);
        }
    }

}

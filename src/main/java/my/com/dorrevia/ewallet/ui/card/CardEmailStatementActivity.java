/*
 * Lets the user request an emailed statement for one card over a date range. initViews first binds
 * the views, title and presenter. It then fills in the card name and number from the launching
 * Intent, prefills the email last saved for that card, and defaults the range to the 90 days
 * ending today. Each date field opens a DatePickDialog whose limits come from the other field, and
 * a picked date is kept both as dd/MM/yyyy for display and as ddMMyyyy for the request. Submit
 * checks the trimmed email and passes a JSON body to presenter3; the success callback saves the
 * email per login and card, shows a done dialog and closes the screen after two seconds.
 */
package my.com.dorrevia.ewallet.ui.card;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alipay.iap.android.aplog.track.api.ViewTools;
import com.iap.ac.android.gradient.n2.c0;
import com.torlador.uikitsdk.view.FontTextView;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import my.com.dorrevia.common.aliservice.storage.StorageHelper;
import my.com.dorrevia.common.multilingual.MultilingualHelper;
import my.com.dorrevia.common.util.CodeUtils;
import my.com.dorrevia.common.util.LogUtil;
import my.com.dorrevia.common.util.TimeUtils;
import my.com.dorrevia.common.view.DatePickDialog;
import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.api.ApiJsonBuilder;
import my.com.dorrevia.ewallet.api.ApiUrls;
import my.com.dorrevia.ewallet.commonui.button.CommentBottomButton;
import my.com.dorrevia.ewallet.commonui.edittext.CustomEditText;
import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;
import my.com.dorrevia.ewallet.commonui.view.CustomTextSelectLayout;
import my.com.dorrevia.ewallet.lib.commonbiz.BaseActivity;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.presenter.IPresenter;
import my.com.dorrevia.ewallet.mvp.CardLinkEmailMvp;
import my.com.dorrevia.ewallet.utils.JsonUtils;

/**
 * @dec 关联卡邮件账单
 */
public class CardEmailStatementActivity extends BaseActivity implements CardLinkEmailMvp {

    private CommonTitleView titleView;
    private FontTextView cardLinkNameText;
    private FontTextView cardLinkNumText;
    private CustomEditText emailInput;
    private FontTextView bottomNotice;
    private CustomTextSelectLayout startDateLayout;
    private CustomTextSelectLayout endDateLayout;
    private FontTextView tngCardTitle;
    private CommentBottomButton submitButton;
    private EditText emailEditText;
    private String sessionId;
    private String loginId;
    private String programCode;
    private String cardLinkNum;
    private String email;
    private c0<CardLinkEmailMvp> presenter3;
    private Dialog succeedDialog;
    /**
     * Maps each card number to the last email submitted successfully for it, parsed from and
     * written back to storage under loginId + "user_card_number_mailbox"; it stays null until a
     * parse works or the first success creates it.
     */
    private Map<String, String> cardEmailMap;
    private TextView toastOkText;
    /**
     * Created on each success to close the screen after a delay; kept as a field so onDestroy can
     * cancel a pending close.
     */
    private Timer timer;
    //日期选择
    private String startDate;
    private String endDate;
    /**
     * Slash-free ddMMyyyy copies of the shown dates, and these are what the request sends; the
     * default pair keeps the initial 90-day range and is never changed by picking.
     */
    private String startDateCompact;
    private String endDateCompact;
    private String defaultStartDateCompact;
    private String defaultEndDateCompact;
    /**
     * Lower and upper limits passed to DatePickDialog, parsed in showDatePicker from the compact
     * strings; they keep their earlier values (0 at first) when a string is too short to parse.
     */
    private int startDay;
    private int startMonth;
    private int startYear;
    private int endDay;
    private int endMonth;
    private int endYear;
    /**
     * Date the picker opens on, taken from the default start or the default end depending on which
     * field was tapped.
     */
    private int pickerDay;
    private int pickerMonth;
    private int pickerYear;
    private final int modeStart = 0;
    private final int modeEnd = 1;
    /**
     * Length of a ddMMyyyy string, for example "05" + "03" + a four-digit year gives 8 characters;
     * shorter strings are skipped rather than parsed.
     */
    private final int compactDateLength = 8;

    /**
     * Builds the launch Intent with the card name and number that initData reads back under the
     * same extra keys.
     */
    public static void startCardEmailStatementActivity(final Context context, String cardNum, String cardName) {
        Intent intent = new Intent(context, CardEmailStatementActivity.class);
        if (!(context instanceof Activity)) {
            // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a non-Activity
            // context such as an application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("card_link_name", cardName);
        intent.putExtra("card_link_num", cardNum);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_card_email_statement;
    }

    @Override
    protected void initViews() {
        // initView must run before initData, because initData writes into views (including
        // emailEditText, which is only assigned inside setupEmailInput) that initView binds.
        initView();
        setupTitle();
        initPresenter();
        initData();
    }

    private void initData() {
        // Session, login and program code come from local storage and go unchanged into the submit
        // request.
        sessionId = StorageHelper.getString(this, "sessionId");
        loginId = StorageHelper.getString(this, "loginId");

        programCode = StorageHelper.getString(this, "programCode");
        // The key is prefixed with loginId, so each login keeps its own card-to-email map.
        String json = StorageHelper.getString(this,
                loginId + "user_card_number_mailbox");

        if (!TextUtils.isEmpty(json)) {
            try {
                // If parsing fails the error is only logged and cardEmailMap stays null, so no
                // email is prefilled.
                cardEmailMap = (Map<String, String>) JSON.parse(json);
            } catch (Exception e) {
                LogUtil.INSTANCE.e(e);
            }
        }

        Intent intent = getIntent();
        if (null != intent) {
            String cardName = intent.getStringExtra("card_link_name");
            cardLinkNum = intent.getStringExtra("card_link_num");

            // With no name extra the name row is hidden, while the number is always set, even when
            // null.
            if (TextUtils.isEmpty(cardName)) {
                cardLinkNameText.setVisibility(View.GONE);
            } else {
                cardLinkNameText.setText(cardName);
            }
            cardLinkNumText.setText(cardLinkNum);
            // Prefills the email only when this card number has a saved, non-empty address.
            if (null != cardEmailMap) {
                String addressMail = cardEmailMap.get(cardLinkNum);
                if (!TextUtils.isEmpty(addressMail)) {
                    emailEditText.setText(addressMail);
                }
            }
        }

        // Must run before the updateState calls below, which would otherwise show null dates.
        initDates();

        String startDateString = MultilingualHelper.INSTANCE.getCopyWritingString(
                "email_tng card_statement.text.start_date",
                getString(R.string.start_date));
        String endDateString =
                MultilingualHelper.INSTANCE.getCopyWritingString("email_tng card_statement.text.end_date",
                        getString(R.string.end_date));
        startDateLayout.setLableInfo(startDateString);
        endDateLayout.setLableInfo(endDateString);
        // Both fields start in the selected state, showing the default 90-day range.
        startDateLayout.updateState(CustomTextSelectLayout.State.SELECTED, startDate);
        endDateLayout.updateState(CustomTextSelectLayout.State.SELECTED, endDate);
    }

    private void initPresenter() {
        presenter3 = new c0<>(this);
    }

    private void initView() {
        titleView = findViewById(R.id.title_card_email);
        cardLinkNameText = findViewById(R.id.tv_card_email_name);
        cardLinkNumText = findViewById(R.id.tv_card_email_num);
        emailInput = findViewById(R.id.et_card_email);
        bottomNotice = findViewById(R.id.bottom_notice);
        startDateLayout = findViewById(R.id.select_card_email_start_date);
        endDateLayout = findViewById(R.id.select_card_email_end_date);
        tngCardTitle = findViewById(R.id.tv_tng_card_title);

        // All three clickable views are routed to onClick, which tells them apart by view id.
        startDateLayout.setOnClickListener(this);
        endDateLayout.setOnClickListener(this);

        submitButton = findViewById(R.id.btn_card_email);
        submitButton.setOnClickListener(this);

        applyMultilingualText();
        setupEmailInput();
        initTrace();
    }

    private void initTrace() {
        // Tags the submit button with a fixed trace id for view tracking.
        ViewTools.setTraceId(submitButton, "cardEmailStatement.btnSubmit");
    }

    private void applyMultilingualText() {
        MultilingualHelper.INSTANCE.setStrInMultilingual(
                "email_tng card_statement.text.tng_card",
                getString(R.string.TNG_Card), tngCardTitle);
        MultilingualHelper.INSTANCE.setStrInMultilingual(
                "email_tng card_statement.tip.day_only",
                getString(R.string.you_can_email_transaction_history_up_to_90_days),
                bottomNotice);
        MultilingualHelper.INSTANCE.setStrInMultilingual(
                "email_tng card_statement.button.submit", getString(R.string.submit),
                submitButton);
    }

    /**
     * 默认开始日期90天前
     * 结束日期当前日期
     */
    private void initDates() {
        // End is today and start is 90 days earlier, both in dd/MM/yyyy, matching the tip text
        // about 90 days.
        endDate = TimeUtils.INSTANCE.stampToDate(System.currentTimeMillis() + "", "dd/MM/yyyy");
        startDate = TimeUtils.INSTANCE.getBeforeDate("dd/MM/yyyy", 90);
        // Removing the slashes turns dd/MM/yyyy into ddMMyyyy, the format sent in the request and
        // parsed by showDatePicker.
        defaultStartDateCompact = startDate.replace("/", "");
        defaultEndDateCompact = endDate.replace("/", "");
        startDateCompact = defaultStartDateCompact;
        endDateCompact = defaultEndDateCompact;
    }

    private void setupEmailInput() {
        String placeholder =
                MultilingualHelper.INSTANCE.getCopyWritingString("email_tng card_statement.text.enter_email",
                        getString(R.string.enter_email));
        final String warningHint =
                MultilingualHelper.INSTANCE.getCopyWritingString("email_tng card_statement.text.invalid_email",
                        getString(R.string.email_address_format_is_wrong));

        emailInput.setEditHeight(56);
        emailInput.setLineColor(R.color.color_FF787878);
        emailInput.initData(placeholder, placeholder, warningHint, "");
        emailInput.showRightHint(false);
        emailInput.setErrorTextAllVisible(false);
        // The inner EditText is taken from the custom view so size, key listener, input type,
        // length filter and watcher can be set on it directly.
        emailEditText = emailInput.getEditText();
        emailEditText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f);
        emailEditText.setKeyListener(DigitsKeyListener.getInstance(
                "1234567890abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ "));
        emailEditText.setInputType(InputType.TYPE_CLASS_TEXT);
        // Caps the input at 150 characters.
        emailEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(150)});

        emailEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any edit hides the invalid-email error, so it shows only until the user changes
                // the text after a failed submit.
                emailInput.showError(false);
            }
        });
    }

    private void setupTitle() {
        titleView.setOnLeftClick(new CommonTitleView.OnLeftClick() {
            @Override
            public void onLeftClick(View view) {
                // The back button in the title bar simply closes the screen without sending
                // anything.
                finish();
            }
        });

        String emailTNGCardStatement =
                MultilingualHelper.INSTANCE.getCopyWritingString("email_tng card_statement.title",
                        getString(R.string.email_tng_card_statement));
        titleView.setTitleVisible(emailTNGCardStatement);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_card_email:
                // The trimmed email is kept in a field because the success callback saves it for
                // this card.
                email = emailEditText.getText().toString().trim();
                // An empty or invalid email only shows the error and sends nothing.
                if (TextUtils.isEmpty(email) || !CodeUtils.INSTANCE.isEmail(email)) {
                    emailInput.showError(true);
                    break;
                }
                // The compact ddMMyyyy dates are sent, not the slashed ones shown on screen.
                String params = ApiJsonBuilder.toEmailLinkCardJson(sessionId, loginId,
                        programCode, cardLinkNum, email + "", startDateCompact, endDateCompact);
                showLoading();
                // The request goes to ApiUrls.CARD_LINK_EMAIL with the JSON body built above.
                presenter3.cardLinkEmail(this, ApiUrls.CARD_LINK_EMAIL, params);
                break;

            case R.id.select_card_email_start_date:
                showDatePicker(modeStart);
                break;

            case R.id.select_card_email_end_date:
                showDatePicker(modeEnd);
                break;

            default:
                break;
        }
    }


    @Override
    public void onCardLinkedQuantitySuccess() {
        // The map is created lazily when nothing could be loaded from storage.
        if (cardEmailMap == null) {
            cardEmailMap = new HashMap<>();
        }
        // Overwrites any earlier email for this card, then reserializes the whole map under the
        // per-login key.
        cardEmailMap.put(cardLinkNum, email);
        StorageHelper.putString(this, loginId + "user_card_number_mailbox",
                JsonUtils.toJson(cardEmailMap));
        // The dialog is inflated once and reused on later successes; only its text is reset each
        // time.
        if (null == succeedDialog) {
            succeedDialog = new Dialog(this, R.style.AlertDialogStyle);
            View view = View.inflate(this, R.layout.dialog_remove_succeed, null);
            toastOkText = view.findViewById(R.id.toast_ok);
            succeedDialog.setContentView(view);
        }
        String title =
                MultilingualHelper.INSTANCE.getCopyWritingString("email_tngcard.hud.all_done",
                        getString(R.string.all_done));
        toastOkText.setText(title);
        succeedDialog.show();
        // After 2000 ms the task dismisses the dialog if it is still showing, finishes the
        // activity and cancels its own timer.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (null != succeedDialog && succeedDialog.isShowing()) {
                    succeedDialog.dismiss();
                }
                finish();
                timer.cancel();
            }
        }, 2000);

    }

    @Override
    public void onCardLinkedQuantityError(String errorMsg) {
        // Error callbacks only show a toast and leave the screen open, so the user can edit and
        // submit again.
        showToast(errorMsg);
    }

    @Override
    public void onCardLinkedQuantityTitleError(String errorTitle, String errorMsg) {
        showToastWithTitleCard(errorTitle, errorMsg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops a pending delayed finish when the screen is left before the two
        // seconds pass; the dialog is also cancelled and released.
        if (null != timer) {
            timer.cancel();
        }
        if (null != succeedDialog) {
            succeedDialog.cancel();
            succeedDialog = null;
        }
    }

    @Override
    @NonNull
    protected IPresenter createPresenter() {
        return null;
    }

    /**
     * 显示日期选择, mode为start或end. 同时需要pre-select第一个选择日期为默认日期, 即开始日期90天前, 结束日期当天
     */
    private void showDatePicker(final int mode) {
        try {
            // In start mode the picker opens on the default start (90 days ago), and the upper
            // limit is the currently chosen end date.
            if (mode == modeStart) {//start date checking
                if (!TextUtils.isEmpty(defaultStartDateCompact)
                        && defaultStartDateCompact.length() >= compactDateLength) {
                    // Fixed slices of ddMMyyyy: for "0503" followed by a year, characters 0–2 give
                    // day 5, 2–4 give month 3, and 4–8 give the year.
                    startDay = Integer.parseInt(defaultStartDateCompact.substring(0, 2));
                    startMonth = Integer.parseInt(defaultStartDateCompact.substring(2, 4));
                    startYear = Integer.parseInt(defaultStartDateCompact.substring(4, 8));
                    pickerDay = startDay;
                    pickerMonth = startMonth;
                    pickerYear = startYear;
                }
                if (!TextUtils.isEmpty(endDateCompact) && endDateCompact.length() >= compactDateLength) {
                    endDay = Integer.parseInt(endDateCompact.substring(0, 2));
                    endMonth = Integer.parseInt(endDateCompact.substring(2, 4));
                    endYear = Integer.parseInt(endDateCompact.substring(4, 8));
                }
            } else if (mode == modeEnd) {//end date checking
                // In end mode the lower limit is the currently chosen start date, and the picker
                // opens on the default end (today), which is also the upper limit.
                if (!TextUtils.isEmpty(startDateCompact)
                        && startDateCompact.length() >= compactDateLength) {
                    startDay = Integer.parseInt(startDateCompact.substring(0, 2));
                    startMonth = Integer.parseInt(startDateCompact.substring(2, 4));
                    startYear = Integer.parseInt(startDateCompact.substring(4, 8));
                }

                if (!TextUtils.isEmpty(defaultEndDateCompact)
                        && defaultEndDateCompact.length() >= compactDateLength) {
                    endDay = Integer.parseInt(defaultEndDateCompact.substring(0, 2));
                    endMonth = Integer.parseInt(defaultEndDateCompact.substring(2, 4));
                    endYear = Integer.parseInt(defaultEndDateCompact.substring(4, 8));
                    pickerDay = endDay;
                    pickerMonth = endMonth;
                    pickerYear = endYear;
                }

            }

            // The picker gets its opening date in the constructor, and the limits are chained on
            // afterwards.
            final DatePickDialog dialog =
                    new DatePickDialog(this, R.style.AlertDialogStyle, pickerDay, pickerMonth,
                            pickerYear);
            dialog.setStartDate(startYear, startMonth, startDay).setEndDate(endYear, endMonth,
                    endDay);
            dialog.show();
            dialog.setTitle(getString(R.string.select_date));

            // Cancelling only closes the dialog and leaves both dates unchanged.
            dialog.setOnCancelOnclickListener(new DatePickDialog.OnCancelOnclickListener() {
                @Override
                public void onCancelClick() {
                    dialog.dismiss();
                }
            });

            dialog.setOnOkclickListener(new DatePickDialog.OnOkClickListener() {
                private int padThreshold = 10;
                @Override
                public void onOKClick(int selectYear, int selectMonth, int selectDay) {

                    String day = selectDay + "";
                    // Pads one-digit values to two characters: day 5 and month 3 become "05" and
                    // "03", giving "05/03/" plus the year for display.
                    if (selectDay < padThreshold) {
                        day = "0" + selectDay;
                    }
                    String month = selectMonth + "";
                    if (selectMonth < padThreshold) {
                        month = "0" + selectMonth;
                    }
                    String normalDate = day + "/" + month + "/" + selectYear;
                    // The same parts without slashes, "0503" plus a four-digit year, give the
                    // 8-character form the request uses and showDatePicker parses.
                    String compactDate = day + month + selectYear + "";

                    // Only the field that opened the picker is updated; the other date keeps its
                    // value.
                    if (mode == modeStart) {
                        startDateCompact = compactDate;
                        startDate = normalDate;
                        startDateLayout.updateState(CustomTextSelectLayout.State.SELECTED, startDate);
                    } else {
                        endDateCompact = compactDate;
                        endDate = normalDate;
                        endDateLayout.updateState(CustomTextSelectLayout.State.SELECTED, endDate);
                    }

                    dialog.dismiss();
                }
            });

        } catch (Exception e) {
        }
    }


}

/*
 * Renders the detail screen for one card history entry passed in the launching Intent. initViews
 * runs in a fixed order. First the title bar and all view fields are looked up. Then
 * loadIntentData reads the extras, picks a title and hands the CardHistoryInfoBean to
 * bindCardHistory or bindWalletHistory, depending on isTxnCardType. Finally initLanguage applies
 * multilingual labels. The two bind methods share the view fields and currentStatus, and each
 * shows one of the two container layouts while hiding the other. startCardHistroyListInfo builds
 * the Intent with the same extra keys that loadIntentData reads.
 */
package my.com.dorrevia.ewallet.ui.card;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.common.aliservice.storage.StorageHelper;
import my.com.dorrevia.common.multilingual.MultilingualHelper;
import my.com.dorrevia.ewallet.library.utils.TngMoneyUtils;
import my.com.dorrevia.common.util.LogUtil;
import my.com.dorrevia.common.util.TimeUtils;
import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.lib.commonbiz.BaseActivity;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.presenter.IPresenter;
import my.com.dorrevia.ewallet.model.CardHistoryInfoBean;

public class CardHistoryListInfoActivity extends BaseActivity {
    /**
     * Vehicle class codes compared against infoBean.vehicleClass in bindWalletHistory; each one
     * selects a single string resource for walletVehicleClassText.
     */
    private final String vehicleClassNaCode = "0";
    private final String carsCode = "1";
    private final String trucksCode = "2";
    private final String lorriesCode = "3";
    private final String taxisCode = "4";
    private final String busesCode = "5";
    /**
     * Wallet transaction type codes matched against infoBean.txnType. R selects the reload branch,
     * U and E pick their own labels in the deduction branch, and any other value gets the others
     * label.
     */
    private final String reloadTypeCode = "R";
    private final String usageTypeCode = "U";
    private final String replacementTypeCode = "E";
    /**
     * Status values compared against infoBean.status. Only PENDING changes currentStatus, and only
     * SUCCESS triggers the multilingual status text. successfulStatus is used just as the default
     * for that lookup.
     */
    private final String pendingStatus = "PENDING";
    private final String successStatus = "SUCCESS";
    private final String successfulStatus = "SUCCESSFUL";
    /**
     * Card-history txnType values compared verbatim, case and spacing included; a match puts
     * bindCardHistory into the single-location layout.
     */
    private static final String parkingPaymentType = "Parking Payment";
    private static final String parkingCreditType = "Parking Credit";


    private LinearLayout backLayout;
    private FontTextView titleText;
    /**
     * Starts as SUCCESS and is switched to PENDING only by bindCardHistory, where it drives the
     * amount and status colours. Any status other than PENDING keeps SUCCESS here and so gets the
     * success colour.
     */
    private String currentStatus = successStatus;

    /**********
     *  card
     *************/
    private FontTextView cardAmountText;
    private FontTextView cardStatusText;
    private FontTextView cardTransactionTypeText;
    private FontTextView cardDescriptionText;
    private FontTextView cardTransactionTimeText;
    private FontTextView cardHolderNameText;
    private FontTextView cardHolderNumText;
    private FontTextView cardEntryNameText;
    private FontTextView cardEntryTimeText;
    private FontTextView cardExitNameText;
    private FontTextView cardExitTimeText;
    private FontTextView cardTransactionNoText;
    private View cardTransactionNoDivider;
    private View cardTransactionNoLayout;
    private LinearLayout cardBalanceLayout;
    private FontTextView cardBalanceText;
    private FontTextView cardBalanceNeededText;
    private View cardLocationLayout;
    private FontTextView cardLocationText;
    private FontTextView cardWalletRefText;
    private View cardLayout;

    /***********************
     *  wallet
     **********************/
    private View ewalletLayout;
    private FontTextView walletAmountText;
    private FontTextView walletTransactionTypeText;
    private FontTextView walletTransactionTimeText;
    private FontTextView walletEntryLocText;
    private FontTextView walletEntrySpText;
    private FontTextView walletExitLocText;
    private FontTextView walletExitSpText;
    private FontTextView walletCardBalanceText;
    private FontTextView walletVehicleClassText;
    private FontTextView walletTransactionNoText;
    private FontTextView walletDeviceNoText;
    private TextView walletRechargeText;

    private FontTextView transactionTypeLabel;
    private FontTextView transactionInfoLabel;
    private FontTextView dateTimeLabel;
    private FontTextView cardNoLabel;
    private FontTextView actualEntryLabel;
    private FontTextView actualExitLabel;
    private FontTextView walletRefLabel;
    private FontTextView transactionNoLabel;


    private View walletTransactionNoDivider;
    private View walletTransactionNoLayout;
    private View walletRechargeLayout;
    private View walletDeductionLayout;

    @Override
    protected int getLayout() {
        return R.layout.activity_card_histroy_list_info;
    }

    @NonNull
    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    /**
     * Applies copy-writing text to the static labels. Each call gives a lookup key plus a local
     * string resource as its default. It runs last in initViews, after bindCardViews has filled
     * the label fields it targets; the later labels are looked up here by id instead of being kept
     * in fields.
     */
    private void initLanguage() {
        MultilingualHelper.INSTANCE.setStrInMultilingual("pay_direct_detail.text.transaction_type", getString(R.string.transportation_history_transaction_type), transactionTypeLabel);
        MultilingualHelper.INSTANCE.setStrInMultilingual("pay_direct_detail.text.transaction_info", getString(R.string.transportation_history_transaction_info), transactionInfoLabel);
        MultilingualHelper.INSTANCE.setStrInMultilingual("pay_direct_detail.text.date_time", getString(R.string.transportation_history_posting_time), dateTimeLabel);
        MultilingualHelper.INSTANCE.setStrInMultilingual("pay_direct_detail.text.crad_no", getString(R.string.card_no), cardNoLabel);
        MultilingualHelper.INSTANCE.setStrInMultilingual("pay_direct_detail.text.actual_entry", getString(R.string.transportation_history_entry), actualEntryLabel);
        MultilingualHelper.INSTANCE.setStrInMultilingual("pay_direct_detail.text.actual_exit", getString(R.string.transportation_history_exit), actualExitLabel);
        MultilingualHelper.INSTANCE.setStrInMultilingual("pay_direct_detail.text.wallet_Ref", getString(R.string.transportation_history_wallet_ref), walletRefLabel);
        MultilingualHelper.INSTANCE.setStrInMultilingual("pay_direct_detail.text.transaction_no", getString(R.string.transportation_history_transaction_no), transactionNoLabel);


        // Same key and default as transactionTypeLabel above, applied to a second view.
        FontTextView transactionTypel = findViewById(R.id.text_transaction_type);
        MultilingualHelper.INSTANCE.setStrInMultilingual("pay_direct_detail.text.transaction_type", getString(R.string.transportation_history_transaction_type), transactionTypel);

        FontTextView transactionTimel = findViewById(R.id.text_transaction_time);
        MultilingualHelper.INSTANCE.setStrInMultilingual("tngcard_transaction_detail.text.transaction_time", getString(R.string.transaction_time), transactionTimel);
        FontTextView cardBalancel = findViewById(R.id.text_card_balance);
        MultilingualHelper.INSTANCE.setStrInMultilingual("pay_direct_detail.text.card_balance", getString(R.string.card_balance), cardBalancel);
        FontTextView entryLocl = findViewById(R.id.text_entry_loc);

        MultilingualHelper.INSTANCE.setStrInMultilingual("pay_direct_detail.text.entry_loc", getString(R.string.entry_loc), entryLocl);
        FontTextView entrySpl = findViewById(R.id.text_entry_sp);
        MultilingualHelper.INSTANCE.setStrInMultilingual("pay_direct_detail.text.entry_sp", getString(R.string.entry_sp), entrySpl);
        FontTextView exitLocl = findViewById(R.id.text_exit_loc);
        MultilingualHelper.INSTANCE.setStrInMultilingual("pay_direct_detail.text.exit_loc", getString(R.string.exit_loc), exitLocl);
        FontTextView exitSpl = findViewById(R.id.text_exit_sp);
        MultilingualHelper.INSTANCE.setStrInMultilingual("pay_direct_detail.text.exit_sp", getString(R.string.exit_sp), exitSpl);

        FontTextView vehicleClassl = findViewById(R.id.text_vehicle_class);
        MultilingualHelper.INSTANCE.setStrInMultilingual("pay_direct_detail.text.vehicle_class", getString(R.string.vehicle_class), vehicleClassl);
        FontTextView deviceNol = findViewById(R.id.text_device_no);
        MultilingualHelper.INSTANCE.setStrInMultilingual("pay_direct_detail.text.device_no", getString(R.string.device_no), deviceNol);
        FontTextView transactionNol = findViewById(R.id.text_transaction_no);
        MultilingualHelper.INSTANCE.setStrInMultilingual("pay_direct_detail.text.transaction_no", getString(R.string.transportation_history_transaction_no), transactionNol);
    }


    /**
     * Looks up every view field the bind methods use, so it must run before loadIntentData. An id
     * missing from the layout leaves its field null, and the bind step then throws into
     * loadIntentData's catch.
     */
    private void bindCardViews() {
        cardAmountText = findViewById(R.id.tv_card_details_amount);
        cardStatusText = findViewById(R.id.tv_card_details_status);
        cardTransactionTypeText = findViewById(R.id.tv_card_details_transaction_type);
        cardDescriptionText = findViewById(R.id.tv_card_details_transcation_discription);
        cardTransactionTimeText = findViewById(R.id.tv_card_details_transcation_time);
        cardHolderNameText = findViewById(R.id.tv_card_details_holder_name);
        cardHolderNumText = findViewById(R.id.tv_card_details_holder_num);
        cardEntryNameText = findViewById(R.id.tv_card_details_enrty_name);
        cardEntryTimeText = findViewById(R.id.tv_card_details_enrty_time);
        cardExitNameText = findViewById(R.id.tv_card_details_exit_name);
        cardExitTimeText = findViewById(R.id.tv_card_details_exit_time);
        cardTransactionNoText = findViewById(R.id.tv_card_details_transaction_no);
        cardTransactionNoDivider = findViewById(R.id.view_card_details_transaction_no);
        cardTransactionNoLayout = findViewById(R.id.ll_card_details_transaction_no);
        cardBalanceLayout = findViewById(R.id.view_card_details_balance);
        cardBalanceText = findViewById(R.id.tv_card_details_balance);
        cardBalanceNeededText = findViewById(R.id.tv_card_details_balance_needed);

        // The card balance comes from local storage under the balance key, not from the intent,
        // and is shown after the rm string and a space.
        String balance = StorageHelper.getString(this, "balance");
        cardBalanceText.setText(getString(R.string.rm) + " " + balance);

        walletAmountText = findViewById(R.id.tv_wallet_details_amount);
        walletTransactionTypeText = findViewById(R.id.tv_wallet_details_transaction_type);
        walletTransactionTimeText = findViewById(R.id.tv_wallet_details_transcation_time);
        cardLocationLayout = findViewById(R.id.ll_card_details_location);
        cardLocationText = findViewById(R.id.tv_card_details_location);
        walletEntryLocText = findViewById(R.id.tv_wallet_details_entry_loc);
        walletEntrySpText = findViewById(R.id.tv_wallet_details_entry_sp);
        walletExitLocText = findViewById(R.id.tv_wallet_details_exit_loc);
        walletExitSpText = findViewById(R.id.tv_wallet_details_exit_sp);
        walletCardBalanceText = findViewById(R.id.tv_wallet_details_card_balance);
        walletVehicleClassText = findViewById(R.id.tv_wallet_details_vehicle_class);

        transactionTypeLabel = findViewById(R.id.tv_transaction_type);
        transactionInfoLabel = findViewById(R.id.tv_transaction_info);
        dateTimeLabel = findViewById(R.id.tv_date_time);
        cardNoLabel = findViewById(R.id.tv_card_no);
        actualEntryLabel = findViewById(R.id.tv_actual_entry);
        actualExitLabel = findViewById(R.id.tv_actual_exit);
        walletRefLabel = findViewById(R.id.tv_wallet_ref);
        transactionNoLabel = findViewById(R.id.tv_transaction_no);

        walletDeviceNoText = findViewById(R.id.tv_wallet_details_device_no);
        walletTransactionNoText = findViewById(R.id.tv_wallet_details_transation_no);
        walletTransactionNoDivider = findViewById(R.id.view_wallet_details_transaction_no);
        walletTransactionNoLayout = findViewById(R.id.ll_wallet_details_transaction_no);
        walletRechargeText = findViewById(R.id.tv_wallet_details_recharge);
        walletRechargeLayout = findViewById(R.id.ll_wallet_details_recharge);
        walletDeductionLayout = findViewById(R.id.ll_wallet_detail_deduction);
        cardWalletRefText = findViewById(R.id.tv_card_details_wallet_ref);

        ewalletLayout = findViewById(R.id.ll_card_history_ewallet);
        cardLayout = findViewById(R.id.ll_card_history_card);
    }

    /**
     * Fills the wallet-style detail views for a bean whose isTxnCardType is false. Shows
     * cardLayout and hides ewalletLayout, the reverse of what bindCardHistory does.
     */
    private void bindWalletHistory(CardHistoryInfoBean infoBean) {

        ewalletLayout.setVisibility(View.GONE);
        cardLayout.setVisibility(View.VISIBLE);

        // The amount passes through yuanToFen and then fenToYuan before display, whereas
        // bindCardHistory feeds txnAmount straight into fenToYuan.
        String txnAmount = TngMoneyUtils.INSTANCE.yuanToFen(infoBean.txnAmount);
        String amountYuan = TngMoneyUtils.INSTANCE.fenToYuan(txnAmount);
        // Reload gets the add_rm prefix, the blue colour and the recharge block. Every other code
        // gets cut_rm, the details colour and the deduction block.
        if (TextUtils.equals(infoBean.txnType, reloadTypeCode)) { //充值
            walletAmountText.setText(getString(R.string.add_rm) + " " + amountYuan);
            walletTransactionTypeText.setText(R.string.card_reload);
            walletAmountText.setTextColor(ContextCompat.getColor(this, R.color.color_0064FF));
            walletRechargeLayout.setVisibility(View.VISIBLE);
            walletDeductionLayout.setVisibility(View.GONE);
        } else {
            walletAmountText.setText(getString(R.string.cut_rm) + " " + amountYuan);
            walletAmountText.setTextColor(ContextCompat.getColor(this, R.color.details_color));
            walletRechargeLayout.setVisibility(View.GONE);
            walletDeductionLayout.setVisibility(View.VISIBLE);
            if (TextUtils.equals(infoBean.txnType, usageTypeCode)) {
                walletTransactionTypeText.setText(R.string.usage);
            } else if (TextUtils.equals(infoBean.txnType, replacementTypeCode)) {
                walletTransactionTypeText.setText(R.string.replacement);
            } else {
                walletTransactionTypeText.setText(R.string.others);
            }
        }
        // Parses the timestamp, written with milliseconds and a zone offset, and reformats it as
        // day/month/year hours:minutes.
        walletTransactionTimeText.setText(TimeUtils.Companion.format(infoBean.txnDateTime, "yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ", "dd/MM/yyyy HH:mm", ""));
        walletEntryLocText.setText(infoBean.entryLocName);
        walletEntrySpText.setText(infoBean.entrySPName);
        walletExitLocText.setText(infoBean.exitLocName);
        walletExitSpText.setText(infoBean.exitSPName);

        // Codes outside 0 to 5, null included, match no branch and leave the view's text as the
        // layout defines it.
        if (TextUtils.equals(infoBean.vehicleClass, vehicleClassNaCode)) {
            walletVehicleClassText.setText(R.string.na);
        } else if (TextUtils.equals(infoBean.vehicleClass, carsCode)) {
            walletVehicleClassText.setText(R.string.cars);
        } else if (TextUtils.equals(infoBean.vehicleClass, trucksCode)) {
            walletVehicleClassText.setText(R.string.trucks);
        } else if (TextUtils.equals(infoBean.vehicleClass, lorriesCode)) {
            walletVehicleClassText.setText(R.string.lorries);
        } else if (TextUtils.equals(infoBean.vehicleClass, taxisCode)) {
            walletVehicleClassText.setText(R.string.taxis);
        } else if (TextUtils.equals(infoBean.vehicleClass, busesCode)) {
            walletVehicleClassText.setText(R.string.buses);
        }

        // An empty or null serial number hides the transaction-number row and its divider. The
        // text below is set either way, so a non-empty value shows in the row at its layout
        // visibility.
        if (TextUtils.isEmpty(infoBean.serialNumber)) {
            walletTransactionNoDivider.setVisibility(View.GONE);
            walletTransactionNoLayout.setVisibility(View.GONE);
        }
        walletTransactionNoText.setText(infoBean.serialNumber);


        // The device number falls back to the na string when it is empty or null.
        if (TextUtils.isEmpty(infoBean.deviceNo)) {
            walletDeviceNoText.setText(R.string.na);
        } else {
            walletDeviceNoText.setText(infoBean.deviceNo);
        }
        // The balance goes through the same yuanToFen then fenToYuan pair as the amount and is
        // shown after the card_rm string.
        String balance = TngMoneyUtils.INSTANCE.yuanToFen(infoBean.balance);
        String balanceYuan = TngMoneyUtils.INSTANCE.fenToYuan(balance);
        walletCardBalanceText.setText(getString(R.string.card_rm) + " " + balanceYuan);
        walletRechargeText.setText(infoBean.reloadLocation);
    }

    /**
     * Fills the card transaction views for a bean whose isTxnCardType is true. Holder name and
     * number come from the intent extras rather than the bean. Shows ewalletLayout and hides
     * cardLayout.
     */
    private void bindCardHistory(CardHistoryInfoBean infoBean, String cardName, String cardNo) {
        boolean isExitEntry = false;
        // Parking Credit and Parking Payment entries have one location. The location row shows
        // exitLocName and the separate entry and exit names are hidden, while their times are
        // still set.
        if (TextUtils.equals(parkingCreditType, infoBean.txnType) || TextUtils.equals(parkingPaymentType, infoBean.txnType)) {
            isExitEntry = true;
        }
        ewalletLayout.setVisibility(View.VISIBLE);
        cardLayout.setVisibility(View.GONE);
        // Must come before the colour choices below, which read currentStatus. A PENDING entry
        // also makes the balance row visible.
        if (TextUtils.equals(infoBean.status, pendingStatus)) {
            currentStatus = pendingStatus;
            cardBalanceLayout.setVisibility(View.VISIBLE);
        }

        cardTransactionTypeText.setText(infoBean.txnType);
        // Credits, where isDebit is false, are always blue whatever the status. Debits use the
        // dark colour when currentStatus is SUCCESS and the orange one when it is PENDING.
        if (!infoBean.isDebit) {
            cardAmountText.setTextColor(ContextCompat.getColor(this, R.color.color_FF0064FF));
            cardAmountText.setText(getString(R.string.rm_add) + " " + TngMoneyUtils.INSTANCE.fenToYuan(infoBean.txnAmount));

        } else {
            cardAmountText.setText(getString(R.string.rm_cut) + " " + TngMoneyUtils.INSTANCE.fenToYuan(infoBean.txnAmount));
            cardAmountText.setTextColor(TextUtils.equals(successStatus, currentStatus) ? ContextCompat.getColor(this, R.color.color_FF282828) : ContextCompat.getColor(this, R.color.color_FFA530));
        }


        // Example: status PENDING gives orange. Status FAILED leaves currentStatus at SUCCESS and
        // gives the dark colour, and the raw FAILED text is shown below.
        cardStatusText.setTextColor(TextUtils.equals(successStatus, currentStatus) ? ContextCompat.getColor(this, R.color.color_FF282828) : ContextCompat.getColor(this, R.color.color_FFA530));

        // Only SUCCESS uses the multilingual lookup, which defaults to "SUCCESSFUL". Any other
        // status shows its raw text.
        if (TextUtils.equals(infoBean.status, successStatus)) {
            cardStatusText.setText(MultilingualHelper.INSTANCE.getCopyWritingString("pay_direct_detail.text.status", successfulStatus));
        } else {
            cardStatusText.setText(infoBean.status);
        }

        cardDescriptionText.setText(infoBean.txnDesc);
        // Transaction time keeps seconds, unlike the entry and exit times, which stop at minutes.
        cardTransactionTimeText.setText(TimeUtils.Companion.formatTime(infoBean.txnDateTime, "dd/MM/yyyy HH:mm:ss"));
        cardHolderNameText.setText(cardName);
        cardHolderNumText.setText(cardNo);
        if (isExitEntry) {
            cardLocationLayout.setVisibility(View.VISIBLE);
        } else {
            cardLocationLayout.setVisibility(View.GONE);
        }
        cardLocationText.setText(infoBean.exitLocName);
        cardEntryNameText.setText(infoBean.entryLocName);
        if (isExitEntry) {
            cardEntryNameText.setVisibility(View.GONE);
        } else {
            cardEntryNameText.setVisibility(View.VISIBLE);
        }
        cardEntryTimeText.setText(TimeUtils.Companion.formatTime(infoBean.entryDateTime, "dd/MM/yyyy HH:mm"));

        cardExitNameText.setText(infoBean.exitLocName);
        if (isExitEntry) {
            cardExitNameText.setVisibility(View.GONE);
        } else {
            cardExitNameText.setVisibility(View.VISIBLE);
        }
        cardExitTimeText.setText(TimeUtils.Companion.formatTime(infoBean.existDateTime, "dd/MM/yyyy HH:mm"));
        cardWalletRefText.setText(infoBean.txnRefNumber);
        cardTransactionNoText.setText(infoBean.serialNumber);
        // diffBalance goes through fenToYuan and is substituted into the rm_space_param_needed
        // format string.
        cardBalanceNeededText.setText(getString(R.string.rm_space_param_needed, TngMoneyUtils.INSTANCE.fenToYuan(infoBean.diffBalance)));
    }

    /**
     * Reads the extras written by startCardHistroyListInfo. It needs titleText from initTitleBar
     * and the fields from bindCardViews. Any exception, such as a bean of the wrong class or a
     * null view, is only logged at info level, and the screen keeps whatever was bound up to that
     * point.
     */
    private void loadIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            try {
                CardHistoryInfoBean infoBean = (CardHistoryInfoBean) intent.getSerializableExtra("info_bean");
                String cardName = intent.getStringExtra("card_link_name");
                String cardNoString = intent.getStringExtra("card_link_num");
                // A missing type extra defaults to 1. Only 0 gets the transaction-detail title;
                // any other value gets the same pay_direct_detail title that initTitleBar already
                // set.
                int transactionType = intent.getIntExtra("card_transaction_type", 1);
                if (transactionType == 0) {
                    titleText.setText(MultilingualHelper.INSTANCE.getCopyWritingString("pay_direct_detail.title.transaction_detail",
                            getString(R.string.card_detail_transaction_title)));

                } else {
                    titleText.setText(MultilingualHelper.INSTANCE.getCopyWritingString("pay_direct_detail.title",
                            getString(R.string.pay_direct_detail)));

                }
                // A null bean binds nothing, so both containers keep their layout visibility.
                if (null!=infoBean) {
                    if (infoBean.isTxnCardType) {//交通历史
                        bindCardHistory(infoBean, cardName, cardNoString);
                    } else { //钱包交易历史
                        bindWalletHistory(infoBean);
                    }
                }
            } catch (Exception ex) {
                LogUtil.INSTANCE.i(ex.getMessage());
            }
        }
    }

    /**
     * Only the back control is handled here, and it closes the screen. Other ids reach only the
     * base implementation.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
        }
    }

    /**
     * Sets the default title and registers this activity as the back control's click listener,
     * which routes to onClick.
     */
    private void initTitleBar() {
        View topView = findViewById(R.id.title_menu_view);
        backLayout = findViewById(R.id.title_back);
        titleText = findViewById(R.id.tv_title);
        titleText.setText(MultilingualHelper.INSTANCE.getCopyWritingString("pay_direct_detail.title", getString(R.string.pay_direct_detail)));
        backLayout.setOnClickListener(this);
        updateTopMarginDisplayCutout(topView);
    }


    /**
     * Starting an activity from a non-Activity context, such as an application context, requires
     * FLAG_ACTIVITY_NEW_TASK. The bean travels as a serializable extra, and the four keys must
     * stay in step with loadIntentData.
     */
    public static void startCardHistroyListInfo(Context context, CardHistoryInfoBean infoBean, String cardLinkName, String cardLinkNum, int transactionType) {
        Intent intent = new Intent(context, CardHistoryListInfoActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("info_bean", infoBean);
        intent.putExtra("card_link_name", cardLinkName);
        intent.putExtra("card_link_num", cardLinkNum);
        intent.putExtra("card_transaction_type", transactionType);
        context.startActivity(intent);
    }

    /**
     * Order matters: titleText and the view fields must exist before loadIntentData binds data,
     * and initLanguage runs after binding so its label texts are the last ones written.
     */
    @Override
    protected void initViews() {
        initTitleBar();
        bindCardViews();
        loadIntentData();
        initLanguage();
    }
}

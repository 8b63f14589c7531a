/*
 * Shows the detail screen for one transaction-history record, read from the intent extra
 * "historyBean". initViews looks up every view, loads the colours and sign strings, shows sender
 * and recipient rows for wallet transfers, then calls bindData. bindData fills the fields common
 * to all records and then branches on txnType to the Payment, RFID, PayDirect or Top Up sections,
 * the barcode, the bizContext list and the foot note. The barcode bitmap is created in
 * showBarcode, opened full screen through onClick, and recycled in onDestroy.
 */
package my.com.dorrevia.ewallet.ui.newhistory;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alipay.imobile.magenerator.api.IAPMaGenerator;

import java.util.List;

import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;
import com.torlador.uikitsdk.view.FontTextView;
import my.com.dorrevia.ewallet.lib.common.utils.TngDenstityUtils;
import my.com.dorrevia.ewallet.lib.common.utils.TngTimeUtils;
import my.com.dorrevia.ewallet.lib.commonbiz.BaseActivity;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.presenter.IPresenter;
import my.com.dorrevia.ewallet.model.HistoryBean;
import my.com.dorrevia.ewallet.ui.tpa.F2FPayFullscreenDisplayActivity;
import my.com.dorrevia.ewallet.utils.LogUtils;
import my.com.dorrevia.ewallet.view.widget.data.BarCodeConfiguration;
import my.com.dorrevia.ewallet.view.widget.data.PaymentCodeConfiguration;

public class NewHistroyDetailActivity extends BaseActivity {
    /**
     * Deserialized from the launching intent; when it is null, initViews stops before binding, so
     * every row keeps its layout defaults.
     */
    private HistoryBean historyBean;
    /**
     * How many trailing card digits the Auto Reload description keeps.
     */
    private int ccNoDigitCount = 4;
    /**
     * A merchantReference equal to this literal text is treated like an empty one by
     * getReferenceNumber.
     */
    private String nullLiteral = "null";
    private int finalizedColor, otherColor;
    private String plusSymbol, minusSymbol;
    /**
     * Passed, together with Color.BLACK and 0, to the IAPMaGenerator call in showBarcode.
     */
    private static final int BARCODE_WIDTH = 320;
    private static final int BARCODE_HEIGHT = 120;

    // view container
    private FontTextView amountText, typeText, timeText, refNumberText, statusText, senderText, recipientText, descriptionText, footNoteText;
    private LinearLayout senderLayout, recipientLayout, refLayout, noLayout, transactionDetailsLayout, descriptionLayout, merchantLayout;

    private FontTextView merchantText, transactionDetailsText, refText, noText;

    private View barcodeLayout, tagIdLayout, tngCardLayout, entryLayout, exitLayout, locationLayout, exitLine;
    private ImageView barcodeImage;
    private FontTextView barcodeText, tagIdText, tngCardText, locationText, entryTimeText, entryNameText, exitTimeText, exitNameText;
    /**
     * Held so onClick can hand it on and onDestroy can recycle it; it stays null unless
     * showBarcode ran.
     */
    private Bitmap barcodeBitmap;
    private LinearLayout backLayout;
    private CommonTitleView commonTitleView;
    private RecyclerView unifiRecyclerView;
    private NewHistoryUnifiDetailAdapter unifiAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.newactivity_histroy_detail;
    }

    @NonNull
    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void initViews() {
        commonTitleView = findViewById(R.id.commontitleview);
        commonTitleView.setTitleViesibledefault(getResources().getString(R.string.Detail));

        // The title's left button closes the screen even when historyBean is null, because it is
        // wired before the null check.
        commonTitleView.setOnLeftClick(new CommonTitleView.OnleftClick() {
            @Override
            public void onLeftClick(View view) {
                NewHistroyDetailActivity.this.finish();
            }
        });


        historyBean = (HistoryBean) this.getIntent().getSerializableExtra("historyBean");
        backLayout = findView(R.id.titleBack);
        amountText = findView(R.id.tv_details_amount);
        typeText = findView(R.id.tv_transationtype);
        descriptionText = findView(R.id.tv_description);
        timeText = findView(R.id.tv_details_time);
        refNumberText = findView(R.id.preference_no);
        statusText = findView(R.id.detil_status);

        senderLayout = findView(R.id.ll_sender);
        senderText = findView(R.id.tv_sender);

        recipientLayout = findView(R.id.ll_recipient);
        recipientText = findView(R.id.tv_recipient);

        barcodeLayout = findView(R.id.view_barcode);
        footNoteText = findView(R.id.gn_note);
        barcodeImage = findView(R.id.iv_barcode);
        barcodeText = findView(R.id.tv_barcode);

        merchantText = findView(R.id.tv_merchat);
        transactionDetailsText = findView(R.id.tv_Transaction_Details);
        refText = findView(R.id.tv_detil_ref);
        noText = findView(R.id.tv_detil_no);

        transactionDetailsLayout = findView(R.id.ll_Transaction_Details);
        descriptionLayout = findView(R.id.ll_transaction_description);
        merchantLayout = findView(R.id.ll_merchat);
        transactionDetailsLayout = findView(R.id.ll_Transaction_Details);
        refLayout = findView(R.id.ll_transaction_ref);
        noLayout = findView(R.id.ll_transaction_no);

        tagIdLayout = findViewById(R.id.ll_history_tag_id);
        tngCardLayout = findViewById(R.id.ll_history_tng_card);
        entryLayout = findViewById(R.id.ll_history_entry);
        exitLayout = findViewById(R.id.ll_history_exit);
        locationLayout = findView(R.id.ll_history_location);
        exitLine = findViewById(R.id.view_exit_line);

        entryNameText = findViewById(R.id.tv_history_details_entry_name);
        entryTimeText = findViewById(R.id.tv_history_details_entry_time);
        exitNameText = findViewById(R.id.tv_history_details_exit_name);
        exitTimeText = findViewById(R.id.tv_history_details_exit_time);
        tagIdText = findViewById(R.id.tv_history_details_tag_id);
        tngCardText = findViewById(R.id.tv_history_details_tng_card);
        locationText = findView(R.id.tv_history_details_location);


        // Colours and sign strings must be loaded before bindData, which reads them in
        // getAmountText and for the amount colour.
        finalizedColor = ContextCompat.getColor(this, R.color.Histroy_detail_finalized_color);
        otherColor = ContextCompat.getColor(this, R.color.histroy_detail_other_color);
        plusSymbol = getString(R.string.histroy_detail_symbol_plus);
        minusSymbol = getString(R.string.histroy_detail_symbol_minus);

        unifiRecyclerView = findView(R.id.history_detail_unifi_recycle_view);
        // Hidden before the null check, so the barcode area stays hidden when no bean arrives.
        barcodeLayout.setVisibility(View.GONE);


        // Because of this early return bindData never runs, so backLayout gets no click listener
        // here.
        if (historyBean == null) {
            return;
        }


        // Wallet transfers use additionalField1 as the sender and additionalField2 as the
        // recipient. The description set here is overwritten later in bindData with
        // getDescriptionText, which returns remarks when they are non-empty and description
        // otherwise.
        if (TextUtils.equals("Transfer to Wallet", historyBean.txnType)
                || TextUtils.equals("Receive from Wallet", historyBean.txnType)) {
            recipientLayout.setVisibility(View.VISIBLE);
            senderLayout.setVisibility(View.VISIBLE);
            descriptionText.setText(historyBean.remarks);
            String sender = historyBean.additionalField1;
            String recipient = historyBean.additionalField2;
            senderText.setText(sender);
            recipientText.setText(recipient);

        } else {
            recipientLayout.setVisibility(View.GONE);
            senderLayout.setVisibility(View.GONE);
        }

        bindData();
    }

    /**
     * Runs only for txnType "Payment". For that type getDescriptionText takes its default branch,
     * so descriptionText is the remarks whenever the remarks check below passes.
     */
    private void showPaymentDetails(String referenceNumber, String descriptionText) {
        if (TextUtils.equals("Payment", historyBean.txnType)) {

            // A payment shows the reference in the "no" row instead of the ref row, and shows the
            // merchant instead of the description row.
            refLayout.setVisibility(View.GONE);
            descriptionLayout.setVisibility(View.GONE);
            merchantLayout.setVisibility(View.VISIBLE);
            merchantText.setText(historyBean.merchantName);

            noLayout.setVisibility(View.VISIBLE);
            noText.setText(referenceNumber);

            // With empty remarks the transaction-details row keeps its layout visibility.
            if (!TextUtils.isEmpty(historyBean.remarks)) {
                transactionDetailsLayout.setVisibility(View.VISIBLE);
                transactionDetailsText.setText(descriptionText);
            }

        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void bindData() {
        if (historyBean != null) {
            LogUtils.error(historyBean.toString());

            // The local descriptionText hides the field of the same name, so the TextView is
            // reached through this.descriptionText below.
            String referenceNumber = getReferenceNumber();
            String descriptionText = getDescriptionText();

            merchantText.setText(historyBean.merchantName);
            refNumberText.setText(historyBean.txnRefNumber);
            timeText.setText(TngTimeUtils.reformatCompactDate(historyBean.txnDateTime));
            // Known status codes map to localized strings, and any other code is shown as
            // received.
            statusText.setText(getStatusText(historyBean.txnStatusCode));
            // A title replaces the type only for wallet transfers. Otherwise additionalField8 is
            // used when it is non-empty, falling back to txnType; for example, additionalField8
            // "PayDirect Parking" with txnType "PayDirect Payment" shows "PayDirect Parking".
            if (!TextUtils.isEmpty(historyBean.title)
                    && (TextUtils.equals("Receive from Wallet", historyBean.txnType)
                    || TextUtils.equals("Transfer to Wallet", historyBean.txnType))) {
                typeText.setText(historyBean.title);
            } else {
                typeText.setText(TextUtils.isEmpty(historyBean.additionalField8) ? historyBean.txnType : historyBean.additionalField8);
            }

            this.descriptionText.setText(descriptionText);
            // Only FINALIZED amounts get finalizedColor; every other status, null included, gets
            // otherColor.
            amountText.setTextColor(TextUtils.equals("FINALIZED", historyBean.txnStatusCode) ?
                    finalizedColor : otherColor);
            amountText.setText(getAmountText());

            refText.setText(referenceNumber);
            // Called after the common fields so that, for payments, it can hide the ref and
            // description rows filled just above.
            showPaymentDetails(referenceNumber, descriptionText);


            // The RFID and PayDirect branches share the entry, exit and location rows and set
            // their visibility differently. Balance Top Up replaces the description just set with
            // historyBean.description, ignoring remarks.
            if (TextUtils.equals("RFID Payment", historyBean.txnType) || TextUtils.equals("RFID Credit", historyBean.txnType)) {
                showRfidDetails();
            } else if (TextUtils.equals("PayDirect Credit", historyBean.txnType)
                    || TextUtils.equals("PayDirect Payment", historyBean.txnType)) {
                boolean isParkingType = TextUtils.equals("PayDirect Parking", historyBean.additionalField8);
                showPayDirectDetails(isParkingType);
            } else if (TextUtils.equals("Balance Top Up", historyBean.txnType)) {
                this.descriptionText.setText(historyBean.description);
            }

            // The barcode appears only when all three hold: a Payment, FINALIZED, and
            // barcodeRefund exactly "TRUE".
            if (TextUtils.equals("Payment", historyBean.txnType) && TextUtils.equals("FINALIZED", historyBean.txnStatusCode)
                    && TextUtils.equals("TRUE", historyBean.barcodeRefund)) {
                showBarcode();
            } else {
                barcodeLayout.setVisibility(View.GONE);
            }
            setupBizContextList(historyBean.getBizContext());

            // A null foot note hides the view, but an empty string still shows it with no text.
            if (historyBean.footNoteContent != null) {
                footNoteText.setVisibility(View.VISIBLE);
                footNoteText.setText(historyBean.footNoteContent);
            } else {
                footNoteText.setVisibility(View.GONE);
            }
        }
        // Outside the null check; onClick finishes the screen for this view's id.
        registerClickListener(backLayout);
    }

    /**
     * A null or empty list returns early and leaves the list view's visibility as the layout sets
     * it. Otherwise nested scrolling and focus are turned off on the list, and a vertical
     * LinearLayoutManager lays out the rows that NewHistoryUnifiDetailAdapter builds from
     * bizContext.
     */
    private void setupBizContextList(List<HistoryBean.BizContextBean> bizContext) {
        if (bizContext == null || bizContext.size() == 0) {
            return;
        }
        unifiRecyclerView.setVisibility(View.VISIBLE);
        unifiRecyclerView.setNestedScrollingEnabled(false);
        unifiRecyclerView.setFocusable(false);
        unifiAdapter = new NewHistoryUnifiDetailAdapter(this, bizContext);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        unifiRecyclerView.setLayoutManager(linearLayoutManager);
        unifiRecyclerView.setAdapter(unifiAdapter);
    }

    /**
     * A parking record (additionalField8 "PayDirect Parking") shows the location row and hides the
     * entry and exit names; other PayDirect records hide location and show both names.
     * additionalField6 supplies both the location and the exit name.
     */
    private void showPayDirectDetails(boolean isParkingType) {
        tngCardLayout.setVisibility(View.VISIBLE);
        if (isParkingType) {
            locationLayout.setVisibility(View.VISIBLE);
        } else {
            locationLayout.setVisibility(View.GONE);
        }
        entryLayout.setVisibility(View.VISIBLE);
        exitLayout.setVisibility(View.VISIBLE);
        exitLine.setVisibility(View.VISIBLE);

        // Writes the default label back into historyBean, so later reads of additionalField3 see
        // it too.
        if (TextUtils.isEmpty(historyBean.additionalField3)) {
            historyBean.additionalField3 = getString(R.string.tng_card);
        }
        // Card label and additionalField2 on two lines, for example the default label, then a
        // newline, then the card value.
        tngCardText.setText(historyBean.additionalField3 + "\n" + historyBean.additionalField2);
        locationText.setText(historyBean.additionalField6);

        entryTimeText.setText(TngTimeUtils.formatCompactDateTime(historyBean.additionalField5));
        entryNameText.setText(historyBean.additionalField4);
        if (isParkingType) {
            entryNameText.setVisibility(View.GONE);
        } else {
            entryNameText.setVisibility(View.VISIBLE);
        }

        exitTimeText.setText(TngTimeUtils.formatCompactDateTime(historyBean.additionalField7));
        exitNameText.setText(historyBean.additionalField6);
        if (isParkingType) {
            exitNameText.setVisibility(View.GONE);
        } else {
            exitNameText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * RFID shows the tag id from additionalField1, always hides location and always shows both
     * names. Times come from additionalField5 and additionalField7 and names from additionalField4
     * and additionalField6, the same fields PayDirect reads.
     */
    private void showRfidDetails() {
        tagIdLayout.setVisibility(View.VISIBLE);
        locationLayout.setVisibility(View.GONE);
        entryLayout.setVisibility(View.VISIBLE);
        exitLayout.setVisibility(View.VISIBLE);
        exitLine.setVisibility(View.VISIBLE);

        tagIdText.setText(historyBean.additionalField1);

        entryTimeText.setText(TngTimeUtils.formatCompactDateTime(historyBean.additionalField5));
        entryNameText.setText(historyBean.additionalField4);
        entryNameText.setVisibility(View.VISIBLE);

        exitTimeText.setText(TngTimeUtils.formatCompactDateTime(historyBean.additionalField7));
        exitNameText.setText(historyBean.additionalField6);
        exitNameText.setVisibility(View.VISIBLE);
    }


    /**
     * Prefers merchantReference unless it is empty or the text "null"; for example "null" yields
     * txnRefNumber instead.
     */
    public String getReferenceNumber() {
        return !TextUtils.isEmpty(historyBean.merchantReference)
                && !TextUtils.equals(nullLiteral, historyBean.merchantReference) ?
                historyBean.merchantReference : historyBean.txnRefNumber;
    }

    private String getStatusText(String statusCode) {
        if (TextUtils.equals("DISCARDED", statusCode)) {
            return getString(R.string.histroy_detail_failed);
        } else if (TextUtils.equals("FINALIZED", statusCode)) {
            return getString(R.string.histroy_detail_successful);
        } else if (TextUtils.equals("REVERSED", statusCode)) {
            return getString(R.string.histroy_detail_refunded);
        }
        return statusCode;
    }

    /**
     * Only txnDisplayType "I" gets plusSymbol; any other value, null included, gets minusSymbol,
     * so "I" with amount "10.00" gives plusSymbol followed by "10.00".
     */
    private String getAmountText() {
        return TextUtils.equals("I", historyBean.txnDisplayType) ?
                plusSymbol + historyBean.txnAmount : minusSymbol + historyBean.txnAmount;
    }

    private String getDescriptionText() {
        String descriptionText;
        if (TextUtils.equals("Transfer to Card", historyBean.txnType)) {//转到卡
            descriptionText = historyBean.additionalField1;
        } else if (TextUtils.equals("Reload", historyBean.txnType)) {
            descriptionText = historyBean.remarks != null ? historyBean.remarks : "";
        } else if (TextUtils.equals("Auto Reload", historyBean.txnType)) {
            // Short or missing card numbers are shown whole: an empty ccNo gives issuerBank alone,
            // and "123" (3 digits, not over 4) gives issuerBank + " 123".
            if (TextUtils.isEmpty(historyBean.ccNo) || historyBean.ccNo.length() <= ccNoDigitCount) {
                descriptionText = TextUtils.isEmpty(historyBean.ccNo) ?
                        historyBean.issuerBank : historyBean.issuerBank + " " + historyBean.ccNo;
            } else {//取最后4位
                String ccNo = historyBean.ccNo;
                // For a 16-digit ccNo this is substring(12, 16), the last four digits, so
                // "1234567812345678" becomes issuerBank + " 5678".
                String cardDigits = ccNo.substring(ccNo.length() - ccNoDigitCount, ccNo.length());
                descriptionText = historyBean.issuerBank + " " + cardDigits;
            }
        } else if (TextUtils.equals("PAYG_USAGE", historyBean.txnType)) {
            descriptionText = historyBean.description;
        } else {
            // Every type not matched above prefers remarks and falls back to description when
            // remarks are empty.
            descriptionText = TextUtils.isEmpty(historyBean.remarks) ? historyBean.description : historyBean.remarks;
        }
        return descriptionText;
    }

    private void showBarcode() {
        barcodeLayout.setVisibility(View.VISIBLE);

        // The returned bitmap is kept in barcodeBitmap for the full-screen view and for recycling
        // in onDestroy.
        barcodeBitmap = IAPMaGenerator.a().a(historyBean.merchantReference
                , BARCODE_WIDTH
                , BARCODE_HEIGHT
                , Color.BLACK, 0);
        barcodeImage.setImageBitmap(barcodeBitmap);
        barcodeText.setText(historyBean.merchantReference);
        // The image gets its click listener only here, so the iv_barcode case in onClick is
        // reachable only after a barcode was shown.
        registerClickListener(barcodeImage);
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.titleBack:
                finish();
                break;
            case R.id.iv_barcode:
                BarCodeConfiguration barCodeFullScreenConfiguration = new BarCodeConfiguration();
                // Opaque black in ARGB; text size and padding are 14dp and 8dp converted to pixels
                // for this screen's density.
                barCodeFullScreenConfiguration.codeColor = 0xFF000000;
                barCodeFullScreenConfiguration.textSize = TngDenstityUtils.dp2px(this, 14);
                barCodeFullScreenConfiguration.typeface = Typeface.DEFAULT_BOLD;
                barCodeFullScreenConfiguration.textColor = ContextCompat.getColor(this, R.color.reciever_color);
                barCodeFullScreenConfiguration.textPadding = TngDenstityUtils.dp2px(this, 8);
                startFullscreenDisplay(F2FPayFullscreenDisplayActivity.DisplayPattern.Barcode, historyBean.merchantReference, barcodeBitmap, barCodeFullScreenConfiguration);
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Recycled after super.onDestroy, and the reference is then cleared so the recycled bitmap
        // is not touched again.
        if (barcodeBitmap != null) {
            barcodeBitmap.recycle();
            barcodeBitmap = null;
        }
    }

    protected void startFullscreenDisplay(F2FPayFullscreenDisplayActivity.DisplayPattern displayPattern,
                                          String paymentCode, Bitmap bitmap,
                                          PaymentCodeConfiguration configuration) {
        // The full-screen activity reads its display pattern, code text and configuration from
        // these three extra keys.
        Intent intent = new Intent(this, F2FPayFullscreenDisplayActivity.class);
        intent.putExtra("DISPLAY_PATTERN", displayPattern);
        intent.putExtra("PAYMENT_CODE", paymentCode);
        intent.putExtra("BARCODE_CONFIGURATION", configuration);
        this.startActivity(intent);
        if (this instanceof Activity) {
            // Zero enter and exit animations make the full-screen view appear without a
            // transition.
            this.overridePendingTransition(0, 0);
        }
    }
}
